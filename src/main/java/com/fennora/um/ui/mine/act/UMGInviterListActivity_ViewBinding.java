/*
 * Looks up the inviter list screen's refresh layout, recycler view and empty-state layout by id
 * under a root view and stores them in the activity's fields, then clears those fields again on
 * unbind.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.R;

public class UMGInviterListActivity_ViewBinding implements Unbinder {
    private UMGInviterListActivity target;

    @UiThread
    public UMGInviterListActivity_ViewBinding(UMGInviterListActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGInviterListActivity_ViewBinding(UMGInviterListActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view has another type, and the
        // message names the field.
        target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGInviterListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srfLayout = null;
        target.rvContent = null;
        target.rlEmpty = null;
    }
}
