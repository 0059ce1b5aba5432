/*
 * Connects CreateOldWalletAccountAct's fields to views found by id under a source view. Clicks on
 * the finish button and the get-code text both go to its onViewClicked, which separates them by
 * view id. unbind clears the fields and those two click listeners; a second call throws.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.velmero.core.common.widget.edittext.MyClearEditText;

public class CreateOldWalletAccountAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CreateOldWalletAccountAct target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View btnFinishView;

  private View tvGetCodeView;

  @UiThread
  public CreateOldWalletAccountAct_ViewBinding(CreateOldWalletAccountAct target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOldWalletAccountAct_ViewBinding(final CreateOldWalletAccountAct target,
      View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    // Debouncing drops repeat taps until the next frame, so a double tap on finish submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view must be declared as MyClearEditText in the layout, or the typed lookup fails.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", MyClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOldWalletAccountAct target = this.target;
    // A second unbind throws rather than clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.btnFinish = null;
    target.editIdCard = null;
    target.llName = null;
    target.llIdCard = null;
    target.tvGetCode = null;
    target.etCode = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
