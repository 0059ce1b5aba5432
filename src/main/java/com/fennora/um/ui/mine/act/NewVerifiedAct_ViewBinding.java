/*
 * Binds NewVerifiedAct's two input fields and its certification button, and sends clicks on the
 * button to onViewClicked; unbind releases all of these once.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.velmero.core.common.widget.edittext.MyClearEditText;

public class NewVerifiedAct_ViewBinding implements Unbinder {
  private NewVerifiedAct target;

  private View certificationClickView;

  @UiThread
  public NewVerifiedAct_ViewBinding(NewVerifiedAct target) {
    // The lookup root is the decor view, so the layout must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVerifiedAct_ViewBinding(final NewVerifiedAct target, View source) {
    this.target = target;

    View view;
    target.editRealName = Utils.findRequiredViewAsType(source, R.id.edit_realName, "field 'editRealName'", MyClearEditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", MyClearEditText.class);
    // One lookup serves both the button field and its click listener, so a missing view fails for
    // both.
    view = Utils.findRequiredView(source, R.id.btn_certification, "field 'btnCertification' and method 'onViewClicked'");
    target.btnCertification = Utils.castView(view, R.id.btn_certification, "field 'btnCertification'", Button.class);
    // Kept only so unbind can detach the listener, because the activity field is nulled
    // separately.
    certificationClickView = view;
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
    NewVerifiedAct target = this.target;
    // Calling unbind twice throws rather than clearing an already-released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editRealName = null;
    target.editNumber = null;
    target.btnCertification = null;

    // Removing the listener drops its reference to the activity.
    certificationClickView.setOnClickListener(null);
    certificationClickView = null;
  }
}
