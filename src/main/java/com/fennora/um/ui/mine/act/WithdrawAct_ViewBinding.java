/*
 * Connects WithdrawAct's fields and click handler to its layout. The constructor looks up each
 * required view, assigns the activity fields, and attaches debouncing listeners on five ids, all
 * forwarding to onViewClicked. unbind reverses this by clearing the fields and detaching those
 * listeners.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class WithdrawAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind call then fails the null check.
   */
  private WithdrawAct target;

  /**
   * Clickable views kept here so unbind can detach their listeners, including the three that have
   * no activity field.
   */
  private View viewSelectBank;
  private View viewConfirmWithdraw;
  private View viewAllAmount;
  private View viewProtocol;
  private View viewSelectDetail;

  @UiThread
  public WithdrawAct_ViewBinding(WithdrawAct target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAct_ViewBinding(final WithdrawAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, with the
    // quoted field name in the message.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    // This view is both stored in a field and wired to the click handler, so it is looked up once
    // and then cast to its type.
    view = Utils.findRequiredView(source, R.id.ll_select_bank, "field 'llSelectBank' and method 'onViewClicked'");
    target.llSelectBank = Utils.castView(view, R.id.ll_select_bank, "field 'llSelectBank'", LinearLayout.class);
    viewSelectBank = view;
    // The debouncing listener drops repeated taps in quick succession, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_withdraw, "field 'btnConfirmWithdraw' and method 'onViewClicked'");
    target.btnConfirmWithdraw = Utils.castView(view, R.id.btn_confirm_withdraw, "field 'btnConfirmWithdraw'", Button.class);
    viewConfirmWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBbcRecharge = Utils.findRequiredViewAsType(source, R.id.ll_bbc_recharge, "field 'llBbcRecharge'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    // Views bound only to the click method are not stored in activity fields; only this class
    // keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.tv_all_amount, "method 'onViewClicked'");
    viewAllAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_detail, "method 'onViewClicked'");
    viewSelectDetail = view;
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
    WithdrawAct target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvRemain = null;
    target.llSelectBank = null;
    target.editMoney = null;
    target.btnConfirmWithdraw = null;
    target.llBbcRecharge = null;
    target.llParent = null;
    target.tvPayMethod = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    viewSelectBank.setOnClickListener(null);
    viewSelectBank = null;
    viewConfirmWithdraw.setOnClickListener(null);
    viewConfirmWithdraw = null;
    viewAllAmount.setOnClickListener(null);
    viewAllAmount = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewSelectDetail.setOnClickListener(null);
    viewSelectDetail = null;
  }
}
