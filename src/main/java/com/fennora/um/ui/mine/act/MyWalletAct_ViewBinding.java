/*
 * Connects MyWalletAct's layout views to the activity's fields and sends clicks on six views to
 * its single onViewClicked(View) handler, which then tells them apart by view id. The constructor
 * looks up each view by id under a root view, and ButterKnife's Utils throws if a required view is
 * missing or has the wrong type. Each view that gets a click listener is also kept in a private
 * field, so that unbind can detach it later. unbind nulls the activity's view fields and these
 * listeners, and it may run only once per binding.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class MyWalletAct_ViewBinding implements Unbinder {
  private MyWalletAct target;

  /**
   * These six views are held only so unbind can clear their click listeners; the activity fields
   * alone would not cover ll_my_back, which has no field.
   */
  private View walletDetailsClickView;

  private View myPswClickView;

  private View rechargeClickView;

  private View withdrawClickView;

  private View switchClickView;

  private View llBackClickView;

  @UiThread
  public MyWalletAct_ViewBinding(MyWalletAct target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletAct_ViewBinding(final MyWalletAct target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used in the exception message when the view is missing or is
    // not a TextView.
    target.tvSmallChange = Utils.findRequiredViewAsType(source, R.id.tv_smallChange, "field 'tvSmallChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet_details, "field 'tvWalletDetails' and method 'onViewClicked'");
    target.tvWalletDetails = Utils.castView(view, R.id.tv_wallet_details, "field 'tvWalletDetails'", TextView.class);
    walletDetailsClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
    // forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_psw, "field 'tvMyPsw' and method 'onViewClicked'");
    target.tvMyPsw = Utils.castView(view, R.id.tv_my_psw, "field 'tvMyPsw'", TextView.class);
    myPswClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyCard = Utils.findRequiredViewAsType(source, R.id.tv_my_card, "field 'tvMyCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    rechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    withdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBindBank = Utils.findRequiredViewAsType(source, R.id.tv_bind_bank, "field 'tvBindBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    switchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back container is bound for its click only, so no activity field is assigned here.
    view = Utils.findRequiredView(source, R.id.ll_my_back, "method 'onViewClicked'");
    llBackClickView = view;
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
    MyWalletAct target = this.target;
    // A second unbind, or one after a failed construction, ends here with an exception instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as released before any field is touched.
    this.target = null;

    target.tvSmallChange = null;
    target.tvWalletDetails = null;
    target.tvMyPsw = null;
    target.tvMyCard = null;
    target.btnRecharge = null;
    target.btnWithdraw = null;
    target.tvBindBank = null;
    target.ivSwitch = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and the
    // view reference is then released too.
    walletDetailsClickView.setOnClickListener(null);
    walletDetailsClickView = null;
    myPswClickView.setOnClickListener(null);
    myPswClickView = null;
    rechargeClickView.setOnClickListener(null);
    rechargeClickView = null;
    withdrawClickView.setOnClickListener(null);
    withdrawClickView = null;
    switchClickView.setOnClickListener(null);
    switchClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
