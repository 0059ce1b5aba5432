/*
 * Connects UMGWithdrawActivity's six view fields to views in its layout and later clears them. The
 * one-argument constructor searches the window's decor view. The two-argument constructor fills
 * each field with Utils.findRequiredViewAsType, passing the id, the quoted field name for error
 * text and the expected class. unbind nulls every field and can run once only.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGWithdrawActivity_ViewBinding implements Unbinder {
  private UMGWithdrawActivity target;

  @UiThread
  public UMGWithdrawActivity_ViewBinding(UMGWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGWithdrawActivity_ViewBinding(UMGWithdrawActivity target, View source) {
    this.target = target;

    target.tvAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_address_content, "field 'tvAddressContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvCny = Utils.findRequiredViewAsType(source, R.id.tv_cny, "field 'tvCny'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGWithdrawActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressContent = null;
    target.tvMoney = null;
    target.etMoney = null;
    target.tvTip = null;
    target.tvRate = null;
    target.tvCny = null;
  }
}
