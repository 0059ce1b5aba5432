/*
 * Connects UMGMyPropertyActivity to its layout: five fields are filled with their views by id, and
 * eight views get click listeners that forward to onViewClicked, with iv_switch serving both
 * roles. Each view with a listener is also kept in a field of this binder, so that unbind can
 * detach its listener. unbind clears the activity's fields and listeners, and it may run only
 * once.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGMyPropertyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks a binding that is already
   * cleared.
   */
  private UMGMyPropertyActivity target;

  /**
   * These are kept only so unbind can remove the click listeners; the activity has a field for
   * none of these views except ivSwitch.
   */
  private View ivSwitchView;
  private View llRechargeView;
  private View llPayPswView;
  private View llConsumerBillView;
  private View tvCopyView;
  private View llWithdrawView;
  private View llUsdtBindView;
  private View llAddressView;

  @UiThread
  public UMGMyPropertyActivity_ViewBinding(UMGMyPropertyActivity target) {
    // When no root is given, the ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGMyPropertyActivity_ViewBinding(final UMGMyPropertyActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // iv_switch is found once as a plain view, then cast to ImageView for the field and reused for
    // its click listener.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so rapid taps are not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTrcLink = Utils.findRequiredViewAsType(source, R.id.tv_trc_link, "field 'tvTrcLink'", TextView.class);
    target.tvPropertyRate = Utils.findRequiredViewAsType(source, R.id.tv_property_rate, "field 'tvPropertyRate'", TextView.class);
    target.tvBalanceAbout = Utils.findRequiredViewAsType(source, R.id.tv_balance_about, "field 'tvBalanceAbout'", TextView.class);
    // Views without a field are looked up only to attach their click listener, and a missing id
    // makes the lookup throw instead of returning null.
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onViewClicked'");
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_psw, "method 'onViewClicked'");
    llPayPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consumer_bill, "method 'onViewClicked'");
    llConsumerBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw, "method 'onViewClicked'");
    llWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_usdt_bind, "method 'onViewClicked'");
    llUsdtBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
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
    UMGMyPropertyActivity target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.ivSwitch = null;
    target.tvTrcLink = null;
    target.tvPropertyRate = null;
    target.tvBalanceAbout = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    llPayPswView.setOnClickListener(null);
    llPayPswView = null;
    llConsumerBillView.setOnClickListener(null);
    llConsumerBillView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    llWithdrawView.setOnClickListener(null);
    llWithdrawView = null;
    llUsdtBindView.setOnClickListener(null);
    llUsdtBindView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
