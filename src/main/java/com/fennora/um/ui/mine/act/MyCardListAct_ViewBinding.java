/*
 * Binds MyCardListAct's RecyclerView into its field from the activity's window, and clears it on
 * unbind. The lookup throws if the id is missing or the view is not a RecyclerView. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class MyCardListAct_ViewBinding implements Unbinder {
    private MyCardListAct target;

    @UiThread
    public MyCardListAct_ViewBinding(MyCardListAct target) {
        // The decor view is the root used for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCardListAct_ViewBinding(MyCardListAct target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCardListAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's recyclerView field is null.
        target.recyclerView = null;
    }
}
