/*
 * Binds the friend-request screen's message field and confirm button to the activity, forwarding
 * debounced confirm clicks to onViewClicked. unbind clears both fields and the listener; because
 * it nulls target first, a second call throws.
 */
package com.fennora.um.ui.message.act;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.velmero.core.common.widget.edittext.MyClearEditText;

public class UMGApplicationVerificationAct_ViewBinding implements Unbinder {
  private UMGApplicationVerificationAct target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View btnConfirmView;

  @UiThread
  public UMGApplicationVerificationAct_ViewBinding(UMGApplicationVerificationAct target) {
    // Uses the decor view as the lookup root, which requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGApplicationVerificationAct_ViewBinding(final UMGApplicationVerificationAct target,
      View source) {
    this.target = target;

    View view;
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", MyClearEditText.class);
    // Fetched once to serve both the btnConfirm field and the click listener, which mirrors
    // @OnClick(R.id.btn_confirm).
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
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
    UMGApplicationVerificationAct target = this.target;
    // Nulling target below makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMessage = null;
    target.btnConfirm = null;

    // Removing the listener releases the anonymous class's hold on target.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
