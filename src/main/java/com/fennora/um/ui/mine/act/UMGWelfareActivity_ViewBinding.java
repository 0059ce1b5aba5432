/*
 * Connects UMGWelfareActivity's ButterKnife-annotated fields and its click handler to views under
 * a source view, and undoes that on unbind. The constructor looks up each required view by id and
 * casts it into the matching target field. For each id in the activity's @OnClick list, it
 * attaches a debouncing click listener that forwards to target.onClickView. The clicked views are
 * also kept in this object's fields so unbind can detach their listeners. unbind clears the
 * target's view fields and the listeners, and a second call throws.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGWelfareActivity_ViewBinding implements Unbinder {
  private UMGWelfareActivity target;

  private View viewIvMaxLogo;

  private View viewCopyInviteCode;

  private View viewCopyInviteAddress;

  private View viewInviteRecord;

  private View viewAwardRecord;

  private View viewTvDraw;

  @UiThread
  public UMGWelfareActivity_ViewBinding(UMGWelfareActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGWelfareActivity_ViewBinding(final UMGWelfareActivity target, View source) {
    this.target = target;

    View view;
    target.tvWelfareContent = Utils.findRequiredViewAsType(source, R.id.tv_welfare_content, "field 'tvWelfareContent'", TextView.class);
    target.tvDrawNumber = Utils.findRequiredViewAsType(source, R.id.tv_draw_number, "field 'tvDrawNumber'", TextView.class);
    target.tvInviteCodeContent = Utils.findRequiredViewAsType(source, R.id.tv_invite_code_content, "field 'tvInviteCodeContent'", TextView.class);
    target.tvInviteAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_invite_address_content, "field 'tvInviteAddressContent'", TextView.class);
    // findRequiredView throws if the id is missing from the source view, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_max_logo, "field 'ivMaxLogo' and method 'onClickView'");
    target.ivMaxLogo = Utils.castView(view, R.id.iv_max_logo, "field 'ivMaxLogo'", ImageView.class);
    viewIvMaxLogo = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an accepted one, which
    // limits rapid repeated draws through the logo or the draw button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draw, "field 'tvDraw' and method 'onClickView'");
    target.tvDraw = Utils.castView(view, R.id.tv_draw, "field 'tvDraw'", TextView.class);
    viewTvDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.rlInviteCode = Utils.findRequiredViewAsType(source, R.id.rl_invite_code, "field 'rlInviteCode'", RelativeLayout.class);
    // Views used only for clicks are looked up and kept here for unbind, but they are not assigned
    // to any target field.
    view = Utils.findRequiredView(source, R.id.tv_copy_invite_code, "method 'onClickView'");
    viewCopyInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_invite_address, "method 'onClickView'");
    viewCopyInviteAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_record, "method 'onClickView'");
    viewInviteRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_award_record, "method 'onClickView'");
    viewAwardRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGWelfareActivity target = this.target;
    // target is set to null just below, so this check makes a repeated unbind fail instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelfareContent = null;
    target.tvDrawNumber = null;
    target.tvInviteCodeContent = null;
    target.tvInviteAddressContent = null;
    target.ivMaxLogo = null;
    target.tvDraw = null;
    target.rlInviteCode = null;

    // Removing the listeners stops these views from calling onClickView on the activity after
    // unbinding.
    viewIvMaxLogo.setOnClickListener(null);
    viewIvMaxLogo = null;
    viewTvDraw.setOnClickListener(null);
    viewTvDraw = null;
    viewCopyInviteCode.setOnClickListener(null);
    viewCopyInviteCode = null;
    viewCopyInviteAddress.setOnClickListener(null);
    viewCopyInviteAddress = null;
    viewInviteRecord.setOnClickListener(null);
    viewInviteRecord = null;
    viewAwardRecord.setOnClickListener(null);
    viewAwardRecord = null;
  }
}
