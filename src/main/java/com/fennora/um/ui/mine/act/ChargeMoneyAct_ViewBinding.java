/*
 * Connects a ChargeMoneyAct screen's views to its fields and listeners, and undoes both on unbind.
 * The constructor looks up each required view by id under the source view. It casts each one to
 * the field's declared type and stores it on the activity. Clicks on the four payment option
 * containers and the confirm button all go to the activity's one onViewClicked handler, which has
 * to tell them apart by view id. Edits to the amount field go to afterTextChanged. The views that
 * got listeners are kept here so unbind can detach exactly those listeners; unbind may run only
 * once.
 */
package com.fennora.um.ui.mine.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class ChargeMoneyAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private ChargeMoneyAct target;

  /**
   * The amount field and its watcher are both kept because removing a TextWatcher needs the same
   * instance that was added.
   */
  private View editMoneyView;

  private TextWatcher editMoneyTextWatcher;

  /**
   * Each listener-bearing view is kept so unbind can clear its click listener without looking the
   * view up again.
   */
  private View flAliPayView;

  private View flWechatPayView;

  private View flPayTianxiaView;

  private View flUnionPayView;

  private View btnConfirmRechargeView;

  @UiThread
  public ChargeMoneyAct_ViewBinding(ChargeMoneyAct target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeMoneyAct_ViewBinding(final ChargeMoneyAct target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.edit_money, "field 'editMoney' and method 'afterTextChanged'");
    target.editMoney = Utils.castView(view, R.id.edit_money, "field 'editMoney'", EditText.class);
    editMoneyView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are required by the
    // interface and left empty.
    editMoneyTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(editMoneyTextWatcher);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_ali_pay, "field 'flAliPay' and method 'onViewClicked'");
    target.flAliPay = Utils.castView(view, R.id.fl_ali_pay, "field 'flAliPay'", FrameLayout.class);
    flAliPayView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables on the next
    // frame, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_wechat_pay, "field 'flWechatPay' and method 'onViewClicked'");
    target.flWechatPay = Utils.castView(view, R.id.fl_wechat_pay, "field 'flWechatPay'", FrameLayout.class);
    flWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPayTianxia = Utils.findRequiredViewAsType(source, R.id.iv_pay_tianxia, "field 'ivPayTianxia'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_pay_tianxia, "field 'flPayTianxia' and method 'onViewClicked'");
    target.flPayTianxia = Utils.castView(view, R.id.fl_pay_tianxia, "field 'flPayTianxia'", FrameLayout.class);
    flPayTianxiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUnionPay = Utils.findRequiredViewAsType(source, R.id.iv_union_pay, "field 'ivUnionPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_union_pay, "field 'flUnionPay' and method 'onViewClicked'");
    // Unlike the other three payment options, this container is cast to RelativeLayout, so the
    // layout must declare it with that type or the cast fails.
    target.flUnionPay = Utils.castView(view, R.id.fl_union_pay, "field 'flUnionPay'", RelativeLayout.class);
    flUnionPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUnionTip = Utils.findRequiredViewAsType(source, R.id.rl_union_tip, "field 'rlUnionTip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_recharge, "field 'btnConfirmRecharge' and method 'onViewClicked'");
    target.btnConfirmRecharge = Utils.castView(view, R.id.btn_confirm_recharge, "field 'btnConfirmRecharge'", Button.class);
    btnConfirmRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBbcRecharge = Utils.findRequiredViewAsType(source, R.id.ll_bbc_recharge, "field 'llBbcRecharge'", LinearLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvAlipayTitle = Utils.findRequiredViewAsType(source, R.id.tv_alipay_title, "field 'tvAlipayTitle'", TextView.class);
    target.tvWxpayTitle = Utils.findRequiredViewAsType(source, R.id.tv_wxpay_title, "field 'tvWxpayTitle'", TextView.class);
    target.tvPayTianxia = Utils.findRequiredViewAsType(source, R.id.tv_pay_tianxia, "field 'tvPayTianxia'", TextView.class);
    target.llRechargeRoot = Utils.findRequiredViewAsType(source, R.id.ll_recharge_root, "field 'llRechargeRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeMoneyAct target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, so the field clearing below works on a local reference.
    this.target = null;

    target.editMoney = null;
    target.tvMoney = null;
    target.ivAliPay = null;
    target.flAliPay = null;
    target.ivWechatPay = null;
    target.flWechatPay = null;
    target.ivPayTianxia = null;
    target.flPayTianxia = null;
    target.ivUnionPay = null;
    target.flUnionPay = null;
    target.rlUnionTip = null;
    target.btnConfirmRecharge = null;
    target.llBbcRecharge = null;
    target.tvBankName = null;
    target.tvAlipayTitle = null;
    target.tvWxpayTitle = null;
    target.tvPayTianxia = null;
    target.llRechargeRoot = null;

    ((TextView) editMoneyView).removeTextChangedListener(editMoneyTextWatcher);
    // The watcher reference is dropped only after its removal from the edit text, since removal
    // needs this exact object.
    editMoneyTextWatcher = null;
    editMoneyView = null;
    // Clearing the click listeners stops these views from holding the activity through the
    // anonymous listener classes after unbind.
    flAliPayView.setOnClickListener(null);
    flAliPayView = null;
    flWechatPayView.setOnClickListener(null);
    flWechatPayView = null;
    flPayTianxiaView.setOnClickListener(null);
    flPayTianxiaView = null;
    flUnionPayView.setOnClickListener(null);
    flUnionPayView = null;
    btnConfirmRechargeView.setOnClickListener(null);
    btnConfirmRechargeView = null;
  }
}
