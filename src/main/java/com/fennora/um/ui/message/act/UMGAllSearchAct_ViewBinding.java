/*
 * Binds the search screen's views to the activity's fields by id, and routes clicks on the cancel
 * and search text views to onViewClicked. Lookups go through Butter Knife's required-view helpers,
 * which throw when an id is missing or the view has the wrong type. The binding keeps the target
 * and both clickable views so that unbind can null every field and detach the listeners. Because
 * unbind clears target first, a second call throws instead of running twice.
 */
package com.fennora.um.ui.message.act;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.fennora.um.R;

public class UMGAllSearchAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; it serves as the already-unbound marker.
   */
  private UMGAllSearchAct target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View tvCancelView;

  private View tvSearchView;

  @UiThread
  public UMGAllSearchAct_ViewBinding(UMGAllSearchAct target) {
    // The window's decor view is used as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGAllSearchAct_ViewBinding(final UMGAllSearchAct target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message when the view is missing or of the
    // wrong type.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Looked up once as a plain View because it feeds both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops repeat clicks that arrive before the current one finishes
    // posting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // Both clickable views share onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flSearchBarParent = Utils.findRequiredViewAsType(source, R.id.fl_search_bar_parent, "field 'flSearchBarParent'", FrameLayout.class);
    target.tvNotResult = Utils.findRequiredViewAsType(source, R.id.tv_not_result, "field 'tvNotResult'", TextView.class);
    target.recyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recyclerView_group, "field 'recyclerViewGroup'", AutoRefreshListView.class);
    target.llNotResult = Utils.findRequiredViewAsType(source, R.id.ll_not_result, "field 'llNotResult'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGAllSearchAct target = this.target;
    // Guards against a second unbind, since target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.llSearch = null;
    target.tvCancel = null;
    target.tvSearch = null;
    target.flSearchBarParent = null;
    target.tvNotResult = null;
    target.recyclerViewGroup = null;
    target.llNotResult = null;

    // Detaching the listeners drops the anonymous classes' captured reference to target, so the
    // views no longer hold the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
