/*
 * Binds the registration screen's views to fields of UMGRegisterActivity and sends clicks from six
 * views to its onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * required view by id under a root view, casts it to the field's type, and keeps each clickable
 * view in a private field. unbind uses those fields to detach the listeners. Clicks pass through
 * DebouncingOnClickListener, so rapid repeats are dropped. unbind works once; a second call
 * throws.
 */
package com.fennora.um.ui.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGRegisterActivity_ViewBinding implements Unbinder {
  private UMGRegisterActivity target;

  /**
   * Each of these six fields holds a view that got a click listener, so unbind can remove it
   * later; the target's own fields are not enough, since four of these views have no field there.
   */
  private View ivImageCodeView;

  private View tvSendCodeView;

  private View tvServiceAgreementView;

  private View tvImmediatelyRegisterView;

  private View tvHasAccountView;

  private View tvPrivacyAgreementView;

  @UiThread
  public UMGRegisterActivity_ViewBinding(UMGRegisterActivity target) {
    // Uses the window's decor view as the root so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGRegisterActivity_ViewBinding(final UMGRegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    target.etImageCode = Utils.findRequiredViewAsType(source, R.id.et_image_code, "field 'etImageCode'", EditText.class);
    View view;
    // Looked up once as a plain View because the same view is both a field and a click target;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.iv_image_code, "field 'ivImageCode' and method 'onViewClicked'");
    target.ivImageCode = Utils.castView(view, R.id.iv_image_code, "field 'ivImageCode'", ImageView.class);
    ivImageCodeView = view;
    // The debouncing listener ignores further clicks until the pending one has run, so a double
    // tap triggers a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked with the clicked view, so the activity must
        // tell the cases apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etAgainPassword = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'etAgainPassword'", EditText.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    // These four views only take clicks and have no field on the target, so they are found but
    // never cast.
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onViewClicked'");
    tvServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_immediately_register, "method 'onViewClicked'");
    tvImmediatelyRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_account, "method 'onViewClicked'");
    tvHasAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
    tvPrivacyAgreementView = view;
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
    UMGRegisterActivity target = this.target;
    // Clearing target just below makes any second call fail here instead of touching
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields keeps the activity from holding views once binding ends.
    target.etMobileNumber = null;
    target.etImageCode = null;
    target.ivImageCode = null;
    target.tvSendCode = null;
    target.etCode = null;
    target.etPassword = null;
    target.etAgainPassword = null;
    target.cbProtocol = null;
    target.etInviteCode = null;

    // Removing each listener also drops the anonymous listener, which holds a reference to target.
    ivImageCodeView.setOnClickListener(null);
    ivImageCodeView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvServiceAgreementView.setOnClickListener(null);
    tvServiceAgreementView = null;
    tvImmediatelyRegisterView.setOnClickListener(null);
    tvImmediatelyRegisterView = null;
    tvHasAccountView.setOnClickListener(null);
    tvHasAccountView = null;
    tvPrivacyAgreementView.setOnClickListener(null);
    tvPrivacyAgreementView = null;
  }
}
