/*
 * Connects UMGTransferMsgAct's annotated fields to the views of its layout and routes taps on the
 * confirm button to onViewClicked; unbind later undoes both. The one-argument constructor looks
 * the views up under the activity window's decor view. Every lookup uses the required-view
 * helpers, which throw if an id is missing or has the wrong view type.
 */
package com.fennora.um.ui.message.act;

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

public class UMGTransferMsgAct_ViewBinding implements Unbinder {
  private UMGTransferMsgAct target;

  /**
   * Kept separately so that unbind can still detach the click listener after the target's field
   * has been set to null.
   */
  private View btnConfirmView;

  @UiThread
  public UMGTransferMsgAct_ViewBinding(UMGTransferMsgAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGTransferMsgAct_ViewBinding(final UMGTransferMsgAct target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not post the receipt twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivBorder = Utils.findRequiredViewAsType(source, R.id.iv_border, "field 'ivBorder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGTransferMsgAct target = this.target;
    // unbind may run only once per binding; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvWait = null;
    target.tvMoney = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.btnConfirm = null;
    target.tvTip = null;
    target.ivHead = null;
    target.ivBorder = null;

    // Removing the listener drops the anonymous class's reference to the target activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
