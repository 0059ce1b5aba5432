/*
 * Binds the send-group-red-envelope form: input fields, labels, a recipient list and four
 * clickable areas found under a source view. All four listeners call the activity's onViewClicked
 * with the clicked view, so the activity must tell the submit button, the root layout, the user
 * row and the type row apart by the view it receives. Three of the clickable views are also stored
 * as fields; the red-type row is kept only for its listener. unbind nulls every field, detaches
 * all four listeners, and may run only once.
 */
package com.fennora.um.ui.radPacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

/**
 * 用于发送群红包的界面
 */
public class UMGSendGroupRedEnvelopeAct_ViewBinding implements Unbinder {
  private UMGSendGroupRedEnvelopeAct target;

  /**
   * Each of these four references exists only so that unbind can detach the matching listener,
   * even after the activity's fields are cleared.
   */
  private View btnSubmitView;

  private View llRedEnvelopeRootView;

  private View llUserView;

  private View llRedTypeView;

  @UiThread
  public UMGSendGroupRedEnvelopeAct_ViewBinding(UMGSendGroupRedEnvelopeAct target) {
    // The decor view is the default search root, covering the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGSendGroupRedEnvelopeAct_ViewBinding(final UMGSendGroupRedEnvelopeAct target,
      View source) {
    this.target = target;

    target.mEditNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEditNum'", EditText.class);
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditMoney'", EditText.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
    target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    View view;
    // Found untyped once, because the same view is cast for the field and also given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Passing p0 lets the one shared handler tell which of the four views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout is also clickable and reaches the same handler as the submit button.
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
    target.tvRedType = Utils.findRequiredViewAsType(source, R.id.tv_red_type, "field 'tvRedType'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvValuation = Utils.findRequiredViewAsType(source, R.id.tv_valuation, "field 'tvValuation'", TextView.class);
    target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recyclerView_user, "field 'recyclerViewUser'", RecyclerView.class);
    // The user row is the third view that routes to onViewClicked; the recycler above it is bound
    // as a plain field.
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    // Field name and id are used exactly as the activity declares them.
    target.tv_groupNum = Utils.findRequiredViewAsType(source, R.id.tv_groupNum, "field 'tv_groupNum'", TextView.class);
    // No field is bound for the red-type row; it is looked up only to attach the listener, and its
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_red_type, "method 'onViewClicked'");
    llRedTypeView = view;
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
    UMGSendGroupRedEnvelopeAct target = this.target;
    // A null target means the bindings were already cleared, so this call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditNum = null;
    target.mEditMoney = null;
    target.mTvTip1 = null;
    target.mTvTip2 = null;
    target.mEditContent = null;
    target.mTvMoney = null;
    target.btnSubmit = null;
    target.llRedEnvelopeRoot = null;
    target.tvBalance = null;
    target.tvRedType = null;
    target.tvRate = null;
    target.tvValuation = null;
    target.recyclerViewUser = null;
    target.llUser = null;
    target.llMoney = null;
    target.llNum = null;
    target.tv_groupNum = null;

    // Each clickable view loses its listener, so no captured activity reference outlives the
    // binding.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llRedEnvelopeRootView.setOnClickListener(null);
    llRedEnvelopeRootView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llRedTypeView.setOnClickListener(null);
    llRedTypeView = null;
  }
}
