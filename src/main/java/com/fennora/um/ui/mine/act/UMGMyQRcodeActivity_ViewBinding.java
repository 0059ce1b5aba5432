/*
 * Wires UMGMyQRcodeActivity's annotated fields and click handler to views found in a layout root,
 * and undoes that wiring on unbind. The constructor looks up six typed views into the activity's
 * fields. It then attaches a debouncing listener to six clickable views, each forwarding to
 * onViewClicked. unbind nulls the fields and detaches every listener, and it may run only once.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.norvilia.newui.widget.iv.UMGCircleImageView;

public class UMGMyQRcodeActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is set to null on unbind, which marks the
   * binding as spent.
   */
  private UMGMyQRcodeActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View flBack;

  private View ivGre;

  private View ivBlue;

  private View ivPink;

  private View ivRed;

  private View tvSaveQrcode;

  @UiThread
  public UMGMyQRcodeActivity_ViewBinding(UMGMyQRcodeActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGMyQRcodeActivity_ViewBinding(final UMGMyQRcodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is of another type, using the
    // quoted field name in the message.
    target.cHead = Utils.findRequiredViewAsType(source, R.id.c_head, "field 'cHead'", UMGCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_QRCode, "field 'ivQRCode'", ImageView.class);
    target.clContentImage = Utils.findRequiredViewAsType(source, R.id.cl_content_image, "field 'clContentImage'", ConstraintLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    // The description string names the handler method for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBack = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap on save runs
    // the permission flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gre, "method 'onViewClicked'");
    ivGre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue, "method 'onViewClicked'");
    ivBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pink, "method 'onViewClicked'");
    ivPink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red, "method 'onViewClicked'");
    ivRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_qrcode, "method 'onViewClicked'");
    tvSaveQrcode = view;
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
    UMGMyQRcodeActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding never touches the activity again.
    this.target = null;

    target.cHead = null;
    target.tvName = null;
    target.ivQRCode = null;
    target.clContentImage = null;
    target.tvTip = null;
    target.tvId = null;

    // Removing the listeners drops their references to the activity, and each click-view field is
    // then cleared.
    flBack.setOnClickListener(null);
    flBack = null;
    ivGre.setOnClickListener(null);
    ivGre = null;
    ivBlue.setOnClickListener(null);
    ivBlue = null;
    ivPink.setOnClickListener(null);
    ivPink = null;
    ivRed.setOnClickListener(null);
    ivRed = null;
    tvSaveQrcode.setOnClickListener(null);
    tvSaveQrcode = null;
  }
}
