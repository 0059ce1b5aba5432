/*
 * Finds five required views of UMGBlackListAct under a root view and stores them in its @BindView
 * fields. No click listeners are attached, so unbind only nulls the fields, and calling it a
 * second time throws IllegalStateException.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.R;
import com.fennora.um.widget.IndexBar;
import com.velmero.core.common.widget.edittext.MyClearEditText;

public class UMGBlackListAct_ViewBinding implements Unbinder {
    private UMGBlackListAct target;

    @UiThread
    public UMGBlackListAct_ViewBinding(UMGBlackListAct target) {
        // Uses the window's decor view as the search root, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGBlackListAct_ViewBinding(UMGBlackListAct target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", MyClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGBlackListAct target = this.target;
        // A cleared target means unbind has already run; failing here keeps a double release from
        // going unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.indexBar = null;
        target.tvSideBarHint = null;
        target.editSearch = null;
    }
}
