/*
 * ButterKnife binder for `UMGGroupAnnouncementAct`. It finds the required announcement `EditText`
 * under the decor view and assigns it to `edtContent`. `unbind` clears that field, and calling
 * `unbind` twice throws `IllegalStateException`.
 */
package com.fennora.um.ui.message.act;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGGroupAnnouncementAct_ViewBinding implements Unbinder {
    private UMGGroupAnnouncementAct target;

    @UiThread
    public UMGGroupAnnouncementAct_ViewBinding(UMGGroupAnnouncementAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGGroupAnnouncementAct_ViewBinding(UMGGroupAnnouncementAct target, View source) {
        this.target = target;

        // `findRequiredViewAsType` fails if the id is missing or the view is not an `EditText`.
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGGroupAnnouncementAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtContent = null;
    }
}
