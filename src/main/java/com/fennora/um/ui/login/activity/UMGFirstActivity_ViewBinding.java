/*
 * ButterKnife binding for UMGFirstActivity: it finds tv_into in the source view (the window's
 * decor view by default) and assigns it to target.tvInto, and unbind clears that field again.
 */
package com.fennora.um.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGFirstActivity_ViewBinding implements Unbinder {
    private UMGFirstActivity target;

    @UiThread
    public UMGFirstActivity_ViewBinding(UMGFirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGFirstActivity_ViewBinding(UMGFirstActivity target, View source) {
        this.target = target;

        target.tvInto = Utils.findRequiredViewAsType(source, R.id.tv_into, "field 'tvInto'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGFirstActivity target = this.target;
        // Calling unbind a second time throws, because target has already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInto = null;
    }
}
