/*
 * Looks up six required views of UMGBillingDetailsActivity under a root view and stores them in
 * the activity's fields. Clicks on ll_choose_type go to onClickView through a debouncing listener.
 * The constructor is the only setup step. unbind must be called once afterwards to clear every
 * field and detach the click listener, and a second call throws.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.R;

public class UMGBillingDetailsActivity_ViewBinding implements Unbinder {
    private UMGBillingDetailsActivity target;

    /**
     * Holds the clickable view apart from target.llChooseType so unbind can still remove its
     * listener after the activity field is nulled.
     */
    private View llChooseTypeView;

    @UiThread
    public UMGBillingDetailsActivity_ViewBinding(UMGBillingDetailsActivity target) {
        // With no explicit root, the window's decor view is searched, so any view in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGBillingDetailsActivity_ViewBinding(final UMGBillingDetailsActivity target, View source) {
        this.target = target;

        target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
        // Looked up as a plain View first because the same view serves both the field and the
        // click binding; castView then checks that it is a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.ll_choose_type, "field 'llChooseType' and method 'onClickView'");
        target.llChooseType = Utils.castView(view, R.id.ll_choose_type, "field 'llChooseType'", LinearLayout.class);
        llChooseTypeView = view;
        // The debouncing listener passes the clicked view on to onClickView and suppresses rapid
        // repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGBillingDetailsActivity target = this.target;
        // A null target marks bindings already released, so a second unbind fails at once instead
        // of touching stale fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectDate = null;
        target.rvContent = null;
        target.srfLayout = null;
        target.llChooseType = null;
        target.tvDate = null;
        target.rvType = null;
        // Detaching the listener drops the anonymous class's reference to target, so the activity
        // is no longer reachable through this view.
        llChooseTypeView.setOnClickListener(null);
        llChooseTypeView = null;
    }
}
