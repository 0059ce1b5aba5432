/*
 * Connects UMGSetPayPswActivity's fields and click handler to its layout. The constructor finds
 * each view by id under the source view and assigns it to the activity's field. It gives the
 * send-code and confirm views debouncing listeners that both call onViewClicked. unbind reverses
 * this by clearing the fields and listeners, and it works only once.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGSetPayPswActivity_ViewBinding implements Unbinder {
  private UMGSetPayPswActivity target;

  private View tvSendCodeView;

  private View tvConfirmModifyView;

  @UiThread
  public UMGSetPayPswActivity_ViewBinding(UMGSetPayPswActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGSetPayPswActivity_ViewBinding(final UMGSetPayPswActivity target, View source) {
    this.target = target;

    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tvMobileNumber'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    // findRequiredView throws if the id is missing, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    // Kept separately so unbind can still detach the listener after the activity's fields are
    // nulled.
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etAgainPassword = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'etAgainPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_modify, "field 'tvConfirmModify' and method 'onViewClicked'");
    target.tvConfirmModify = Utils.castView(view, R.id.tv_confirm_modify, "field 'tvConfirmModify'", TextView.class);
    tvConfirmModifyView = view;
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
    UMGSetPayPswActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobileNumber = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPassword = null;
    target.etAgainPassword = null;
    target.tvConfirmModify = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvConfirmModifyView.setOnClickListener(null);
    tvConfirmModifyView = null;
  }
}
