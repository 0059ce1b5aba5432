/*
 * Binds the private red-envelope viewing screen by finding each required id under a source view
 * and storing it in the matching activity field. It also wires the go-to-wallet text to the
 * activity's onViewClicked through a debounced listener. The lookups throw on a missing id or
 * wrong type, so the activity's layout must contain every one of these ids. unbind clears all the
 * fields and the listener, and fails if it is called a second time.
 */
package com.fennora.um.ui.radPacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.velmero.core.common.widget.imageview.CircleImageView;

/**
 * 查看私聊红包界面
 */
public class UMGCheckPrivateRedEnvelopeAct_ViewBinding implements Unbinder {
  private UMGCheckPrivateRedEnvelopeAct target;

  /**
   * Held here because unbind nulls the activity's tvReceiverGoWallet field before it removes the
   * listener, and needs another reference for that step.
   */
  private View tvReceiverGoWalletView;

  @UiThread
  public UMGCheckPrivateRedEnvelopeAct_ViewBinding(UMGCheckPrivateRedEnvelopeAct target) {
    // Defaults the search root to the window's decor view, so ids anywhere in the activity window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGCheckPrivateRedEnvelopeAct_ViewBinding(final UMGCheckPrivateRedEnvelopeAct target,
      View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.ivSendBorder = Utils.findRequiredViewAsType(source, R.id.iv_send_border, "field 'ivSendBorder'", ImageView.class);
    target.ivBorder = Utils.findRequiredViewAsType(source, R.id.iv_border, "field 'ivBorder'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvMsgTotal = Utils.findRequiredViewAsType(source, R.id.tv_msg_total, "field 'tvMsgTotal'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Cast to TextView to match how the field is declared in the activity.
    target.ivMax = Utils.findRequiredViewAsType(source, R.id.iv_max, "field 'ivMax'", TextView.class);
    // The field is a plain View, so the found view is assigned with no cast.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.llItemCheckRedEnvelope = Utils.findRequiredViewAsType(source, R.id.ll_item_check_red_envelope, "field 'llItemCheckRedEnvelope'", LinearLayout.class);
    target.tvReceiverMoney = Utils.findRequiredViewAsType(source, R.id.tv_receiver_money, "field 'tvReceiverMoney'", TextView.class);
    View view;
    // The description names both the field and the handler, so a missing id reports every place
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_receiver_go_wallet, "field 'tvReceiverGoWallet' and method 'onViewClicked'");
    target.tvReceiverGoWallet = Utils.castView(view, R.id.tv_receiver_go_wallet, "field 'tvReceiverGoWallet'", TextView.class);
    tvReceiverGoWalletView = view;
    // Quick repeat taps are debounced, so onViewClicked is not called twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGCheckPrivateRedEnvelopeAct target = this.target;
    // Clearing target first means a repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.ivSendBorder = null;
    target.ivBorder = null;
    target.tvName = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.tvMsg = null;
    target.tvMsgTotal = null;
    target.ivHead = null;
    target.tvTime = null;
    target.tvNum = null;
    target.ivMax = null;
    target.viewDivider = null;
    target.llItemCheckRedEnvelope = null;
    target.tvReceiverMoney = null;
    target.tvReceiverGoWallet = null;

    // Dropping the listener releases its captured reference to the activity.
    tvReceiverGoWalletView.setOnClickListener(null);
    tvReceiverGoWalletView = null;
  }
}
