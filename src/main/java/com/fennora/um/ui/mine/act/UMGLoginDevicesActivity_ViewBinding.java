/*
 * Butter Knife view binding for UMGLoginDevicesActivity: the constructor assigns rvContent from
 * the layout, and unbind clears it once.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGLoginDevicesActivity_ViewBinding implements Unbinder {
    private UMGLoginDevicesActivity target;

    @UiThread
    public UMGLoginDevicesActivity_ViewBinding(UMGLoginDevicesActivity target) {
        // Activities bind against their window's decor view, so rv_content is searched in the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGLoginDevicesActivity_ViewBinding(UMGLoginDevicesActivity target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGLoginDevicesActivity target = this.target;
        // A second unbind throws, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
    }
}
