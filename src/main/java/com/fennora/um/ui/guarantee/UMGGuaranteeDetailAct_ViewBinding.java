/*
 * Wires the detail activity to its layout. The constructor looks up every bound view by id under
 * the source view, which is the window's decor view when only the activity is given. It stores
 * each view in the activity's fields and routes taps on tv_yes and tv_shensu to onViewClicked.
 * unbind reverses all of this, and it may run only once.
 */
package com.fennora.um.ui.guarantee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGGuaranteeDetailAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is also how a second unbind is detected.
   */
  private UMGGuaranteeDetailAct target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View tvYesClickView;
  private View tvShensuClickView;

  @UiThread
  public UMGGuaranteeDetailAct_ViewBinding(UMGGuaranteeDetailAct target) {
    // Binds against the whole window content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGGuaranteeDetailAct_ViewBinding(final UMGGuaranteeDetailAct target, View source) {
    this.target = target;

    View view;
    target.rlYes = Utils.findRequiredView(source, R.id.rl_yes, "field 'rlYes'");
    target.rlShensu = Utils.findRequiredView(source, R.id.rl_shensu, "field 'rlShensu'");
    // findRequiredView throws if the id is absent, using the description string in its message;
    // this view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    tvYesClickView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step posted to the main
    // looper runs, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shensu, "field 'tvShensu' and method 'onViewClicked'");
    target.tvShensu = Utils.castView(view, R.id.tv_shensu, "field 'tvShensu'", TextView.class);
    tvShensuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType also checks that the view is a TextView and throws otherwise.
    target.tvIdBuy = Utils.findRequiredViewAsType(source, R.id.tv_id_buy, "field 'tvIdBuy'", TextView.class);
    target.tvIdSell = Utils.findRequiredViewAsType(source, R.id.tv_id_sell, "field 'tvIdSell'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvStatusOrder = Utils.findRequiredViewAsType(source, R.id.tv_status_order, "field 'tvStatusOrder'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvTotalBuy = Utils.findRequiredViewAsType(source, R.id.tv_total_buy, "field 'tvTotalBuy'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.tvNameSell = Utils.findRequiredViewAsType(source, R.id.tv_name_sell, "field 'tvNameSell'", TextView.class);
    target.tvNameBuy = Utils.findRequiredViewAsType(source, R.id.tv_name_buy, "field 'tvNameBuy'", TextView.class);
    target.llCountdown = Utils.findRequiredView(source, R.id.ll_countdown, "field 'llCountdown'");
    target.tvGuzhiBuy = Utils.findRequiredViewAsType(source, R.id.tv_guzhi_buy, "field 'tvGuzhiBuy'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    UMGGuaranteeDetailAct target = this.target;
    // A second call finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlYes = null;
    target.rlShensu = null;
    target.tvYes = null;
    target.tvShensu = null;
    target.tvIdBuy = null;
    target.tvIdSell = null;
    target.tvMoney = null;
    target.tvStatus = null;
    target.tvOrder = null;
    target.tvStatusOrder = null;
    target.tvTime = null;
    target.tvRate = null;
    target.tvFee = null;
    target.tvTotalBuy = null;
    target.tvCountdown = null;
    target.llBottom = null;
    target.llRoot = null;
    target.tvNameSell = null;
    target.tvNameBuy = null;
    target.llCountdown = null;
    target.tvGuzhiBuy = null;

    // Removing the listeners drops the inner classes that hold the activity, so the views no
    // longer keep it reachable.
    tvYesClickView.setOnClickListener(null);
    tvYesClickView = null;
    tvShensuClickView.setOnClickListener(null);
    tvShensuClickView = null;
  }
}
