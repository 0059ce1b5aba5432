package com.fennora.um.ui.contact.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UMGGroupListAct_ViewBinding implements Unbinder {
    private UMGGroupListAct target;

    @UiThread
    public UMGGroupListAct_ViewBinding(UMGGroupListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGGroupListAct_ViewBinding(UMGGroupListAct target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGGroupListAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
