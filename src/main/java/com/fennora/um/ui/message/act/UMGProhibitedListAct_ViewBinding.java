/*
 * Assigns the muted-member list screen's recycler view from the layout and clears it again on
 * unbind, which throws if the binding was already cleared.
 */
package com.fennora.um.ui.message.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGProhibitedListAct_ViewBinding implements Unbinder {
    private UMGProhibitedListAct target;

    @UiThread
    public UMGProhibitedListAct_ViewBinding(UMGProhibitedListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGProhibitedListAct_ViewBinding(UMGProhibitedListAct target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the layout has no view with this id or
        // that view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGProhibitedListAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
