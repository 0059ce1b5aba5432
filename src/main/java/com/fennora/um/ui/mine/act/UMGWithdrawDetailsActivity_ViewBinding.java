/*
 * Connects UMGWithdrawDetailsActivity's nine view fields to views in its layout and later clears
 * them. The one-argument constructor searches the window's decor view. The other constructor looks
 * up each id with Utils.findRequiredViewAsType, passing the quoted field name for error text and
 * the class to cast to. unbind nulls every field and may run only once.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGWithdrawDetailsActivity_ViewBinding implements Unbinder {
  private UMGWithdrawDetailsActivity target;

  @UiThread
  public UMGWithdrawDetailsActivity_ViewBinding(UMGWithdrawDetailsActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGWithdrawDetailsActivity_ViewBinding(UMGWithdrawDetailsActivity target, View source) {
    this.target = target;

    target.tvWithDrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithDrawMoney'", TextView.class);
    target.ivBeingProcessedStatus = Utils.findRequiredViewAsType(source, R.id.iv_being_processed_status, "field 'ivBeingProcessedStatus'", ImageView.class);
    target.ivEndTimeStatus = Utils.findRequiredViewAsType(source, R.id.iv_end_time_status, "field 'ivEndTimeStatus'", ImageView.class);
    target.tvBeginWithdrawTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_withdraw_time, "field 'tvBeginWithdrawTime'", TextView.class);
    target.tvEndStatus = Utils.findRequiredViewAsType(source, R.id.tv_end_status, "field 'tvEndStatus'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rvWithdrawDetail = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_detail, "field 'rvWithdrawDetail'", RecyclerView.class);
    target.tvBeingProcessed = Utils.findRequiredViewAsType(source, R.id.tv_being_processed, "field 'tvBeingProcessed'", TextView.class);
    // vGreen2 is a plain View, so it uses findRequiredView with no type cast.
    target.vGreen2 = Utils.findRequiredView(source, R.id.v_green_2, "field 'vGreen2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGWithdrawDetailsActivity target = this.target;
    // If unbind already ran, target is null and this throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithDrawMoney = null;
    target.ivBeingProcessedStatus = null;
    target.ivEndTimeStatus = null;
    target.tvBeginWithdrawTime = null;
    target.tvEndStatus = null;
    target.tvEndTime = null;
    target.rvWithdrawDetail = null;
    target.tvBeingProcessed = null;
    target.vGreen2 = null;
  }
}
