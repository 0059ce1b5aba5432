/*
 * Connects the layout's views to the members activity: the recycler view goes into its field, and
 * the add row forwards clicks to onViewClicked through a debouncing listener. unbind reverses both
 * steps and can run only once.
 */
package com.fennora.um.ui.message.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGGroupMembersAct_ViewBinding implements Unbinder {
    private UMGGroupMembersAct target;

    private View llAddView;

    @UiThread
    public UMGGroupMembersAct_ViewBinding(UMGGroupMembersAct target) {
        // The window's decor view is used as the root for view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGGroupMembersAct_ViewBinding(final UMGGroupMembersAct target, View source) {
        this.target = target;

        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
        // A required view missing from the layout makes the lookup throw, naming the bound method
        // in the message.
        llAddView = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        llAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGGroupMembersAct target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewContent = null;

        llAddView.setOnClickListener(null);
        llAddView = null;
    }
}
