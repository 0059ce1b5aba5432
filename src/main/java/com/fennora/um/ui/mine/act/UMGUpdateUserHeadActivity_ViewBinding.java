/*
 * Butter Knife binding for UMGUpdateUserHeadActivity: assigns its ivHead ImageView from the layout
 * and clears it on unbind.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGUpdateUserHeadActivity_ViewBinding implements Unbinder {
    private UMGUpdateUserHeadActivity target;

    @UiThread
    public UMGUpdateUserHeadActivity_ViewBinding(UMGUpdateUserHeadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGUpdateUserHeadActivity_ViewBinding(UMGUpdateUserHeadActivity target, View source) {
        this.target = target;

        // Fails with an exception naming ivHead when the layout lacks iv_head or that view is not
        // an ImageView.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGUpdateUserHeadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field, so a repeated unbind throws rather than running
        // twice.
        this.target = null;

        target.ivHead = null;
    }
}
