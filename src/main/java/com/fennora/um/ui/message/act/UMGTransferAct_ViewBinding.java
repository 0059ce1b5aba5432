/*
 * Connects UMGTransferAct's view fields to the widgets in its layout. Clicks on both the submit
 * button and the remark label go to the activity's onViewClicked, which tells them apart by view
 * id. Fields are filled in the constructor and cleared in unbind, which may run only once.
 */
package com.fennora.um.ui.message.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class UMGTransferAct_ViewBinding implements Unbinder {
  private UMGTransferAct target;

  /**
   * Both clickable views are kept apart from the activity's fields so that unbind can detach their
   * listeners after those fields are nulled.
   */
  private View btnSubmitView;

  private View tvMarkView;

  @UiThread
  public UMGTransferAct_ViewBinding(UMGTransferAct target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGTransferAct_ViewBinding(final UMGTransferAct target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at once, so the activity never sees a null or
    // wrongly typed field after binding.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops rapid repeat taps, which limits a quick double tap to a single
    // call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llTransferRoot = Utils.findRequiredViewAsType(source, R.id.ll_transfer_root, "field 'llTransferRoot'", LinearLayout.class);
    target.tvRemarkInfo = Utils.findRequiredViewAsType(source, R.id.tv_remark_info, "field 'tvRemarkInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mark, "field 'tvMark' and method 'onViewClicked'");
    target.tvMark = Utils.castView(view, R.id.tv_mark, "field 'tvMark'", TextView.class);
    tvMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // viewBlank is used only for its visibility, so it stays a plain View with no cast.
    target.viewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivBorder = Utils.findRequiredViewAsType(source, R.id.iv_border, "field 'ivBorder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGTransferAct target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.etNum = null;
    target.btnSubmit = null;
    target.llTransferRoot = null;
    target.tvRemarkInfo = null;
    target.tvMark = null;
    target.viewBlank = null;
    target.tvName = null;
    target.ivBorder = null;

    // Detaching the listeners ends the two views' hold on the activity through the anonymous
    // listeners.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvMarkView.setOnClickListener(null);
    tvMarkView = null;
  }
}
