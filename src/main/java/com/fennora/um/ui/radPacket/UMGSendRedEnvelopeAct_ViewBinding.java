/*
 * Binds the activity's annotated views by id to its fields, and routes clicks on the submit button
 * and the root layout to onViewClicked. Each bound view must exist with the declared type. unbind
 * reverses the binding by clearing the fields and the two click listeners.
 */
package com.fennora.um.ui.radPacket;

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

public class UMGSendRedEnvelopeAct_ViewBinding implements Unbinder {
  private UMGSendRedEnvelopeAct target;

  /**
   * Kept so unbind can detach the listeners from the same views that received them.
   */
  private View btnSubmitView;
  private View llRedEnvelopeRootView;

  @UiThread
  public UMGSendRedEnvelopeAct_ViewBinding(UMGSendRedEnvelopeAct target) {
    // The activity form searches the window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGSendRedEnvelopeAct_ViewBinding(final UMGSendRedEnvelopeAct target, View source) {
    this.target = target;

    View view;
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener drops clicks arriving in quick succession, so a double tap
    // does not start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_envelope_root, "field 'llRedEnvelopeRoot' and method 'onViewClicked'");
    target.llRedEnvelopeRoot = Utils.castView(view, R.id.ll_red_envelope_root, "field 'llRedEnvelopeRoot'", LinearLayout.class);
    llRedEnvelopeRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvValuation = Utils.findRequiredViewAsType(source, R.id.tv_valuation, "field 'tvValuation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGSendRedEnvelopeAct target = this.target;
    // Unbinding twice throws; target is cleared first so a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMoney = null;
    target.editName = null;
    target.tvAmount = null;
    target.btnSubmit = null;
    target.llRedEnvelopeRoot = null;
    target.tvBalance = null;
    target.tvRate = null;
    target.tvValuation = null;

    // Detaching the listeners stops the views from calling back into the activity after unbind.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llRedEnvelopeRootView.setOnClickListener(null);
    llRedEnvelopeRootView = null;
  }
}
