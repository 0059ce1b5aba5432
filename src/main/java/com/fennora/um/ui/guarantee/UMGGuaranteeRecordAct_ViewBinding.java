/*
 * ButterKnife binding for UMGGuaranteeRecordAct. The constructor finds the required views under a
 * root view, assigns them to the activity's fields, and routes clicks on all three tab views to
 * onViewClicked through debouncing listeners. The tab views are kept in fields so that unbind can
 * remove their listeners. unbind clears target first, so a second call fails at once.
 */
package com.fennora.um.ui.guarantee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.R;

public class UMGGuaranteeRecordAct_ViewBinding implements Unbinder {
  private UMGGuaranteeRecordAct target;

  private View tvAllView;
  private View tvCompleteNotView;
  private View tvCompleteView;

  @UiThread
  public UMGGuaranteeRecordAct_ViewBinding(UMGGuaranteeRecordAct target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGGuaranteeRecordAct_ViewBinding(final UMGGuaranteeRecordAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // description string is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // Each tab view is looked up once and then used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_not, "field 'tvCompleteNot' and method 'onViewClicked'");
    target.tvCompleteNot = Utils.castView(view, R.id.tv_complete_not, "field 'tvCompleteNot'", TextView.class);
    tvCompleteNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGGuaranteeRecordAct target = this.target;
    // Makes unbind one-shot: calling it after the bindings are cleared throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvAll = null;
    target.tvCompleteNot = null;
    target.tvComplete = null;

    // Removing the listeners means the views no longer hold the inner classes that capture the
    // activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvCompleteNotView.setOnClickListener(null);
    tvCompleteNotView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
