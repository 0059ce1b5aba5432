/*
 * Binds the result screen's views into the fields of UMGGuaranteeReportResultAct and sends taps on
 * tv_sall, tv_buy and btn_commit to its onViewClicked, where a switch on the view id tells them
 * apart. unbind clears every field set here and removes the three click listeners attached here,
 * and it may run only once.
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
import com.velmero.core.common.widget.scrollview.NoScrollRecyclerView;

public class UMGGuaranteeReportResultAct_ViewBinding implements Unbinder {
  private UMGGuaranteeReportResultAct target;

  private View tvSallView;

  private View tvBuyView;

  private View btnCommitView;

  @UiThread
  public UMGGuaranteeReportResultAct_ViewBinding(UMGGuaranteeReportResultAct target) {
    // Looks views up under the window's decor view, so the activity's layout must be inflated
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGGuaranteeReportResultAct_ViewBinding(final UMGGuaranteeReportResultAct target,
      View source) {
    this.target = target;

    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerView_photo, "field 'recyclerViewPhoto'", NoScrollRecyclerView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    View view;
    // findRequiredView fails with the given description when the layout has no such id, so every
    // id bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_sall, "field 'tvSall' and method 'onViewClicked'");
    target.tvSall = Utils.castView(view, R.id.tv_sall, "field 'tvSall'", TextView.class);
    tvSallView = view;
    // The debouncing listener passes on one click of a rapid burst, so a double tap on a tab does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vSall = Utils.findRequiredView(source, R.id.v_sall, "field 'vSall'");
    target.vBuy = Utils.findRequiredView(source, R.id.v_buy, "field 'vBuy'");
    target.llData = Utils.findRequiredView(source, R.id.ll_data, "field 'llData'");
    target.llDataNot = Utils.findRequiredView(source, R.id.ll_data_not, "field 'llDataNot'");
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    // The activity declares btnCommit as a plain View, so it is assigned without a cast.
    target.btnCommit = view;
    btnCommitView = view;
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
    UMGGuaranteeReportResultAct target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPhoto = null;
    target.editContent = null;
    target.tvChoose = null;
    target.tvSall = null;
    target.tvBuy = null;
    target.vSall = null;
    target.vBuy = null;
    target.llData = null;
    target.llDataNot = null;
    target.tvRight = null;
    target.btnCommit = null;

    // The kept View references let the listeners be removed even though the activity's fields are
    // already null; this also stops the views from keeping the activity alive.
    tvSallView.setOnClickListener(null);
    tvSallView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
