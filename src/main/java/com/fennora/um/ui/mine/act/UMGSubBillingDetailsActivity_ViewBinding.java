/*
 * Wires UMGSubBillingDetailsActivity's views. It looks up the price text, the billing RecyclerView
 * and the check button in the given root view, and stores them in the activity's fields. It routes
 * the check button's clicks to onViewClicked through a debouncing listener. unbind reverses this
 * by nulling the fields and detaching the listener, and it can run only once.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGSubBillingDetailsActivity_ViewBinding implements Unbinder {
  private UMGSubBillingDetailsActivity target;

  private View tvCheckClickView;

  @UiThread
  public UMGSubBillingDetailsActivity_ViewBinding(UMGSubBillingDetailsActivity target) {
    // With no root given, the activity window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGSubBillingDetailsActivity_ViewBinding(final UMGSubBillingDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rvBillingDetail = Utils.findRequiredViewAsType(source, R.id.rv_billing_detail, "field 'rvBillingDetail'", RecyclerView.class);
    // One lookup serves both the tvCheck field and the click hookup; tvCheckClickView keeps that
    // view so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    tvCheckClickView = view;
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
    UMGSubBillingDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.rvBillingDetail = null;
    target.tvCheck = null;

    tvCheckClickView.setOnClickListener(null);
    tvCheckClickView = null;
  }
}
