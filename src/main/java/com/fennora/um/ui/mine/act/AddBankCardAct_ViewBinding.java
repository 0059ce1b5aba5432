/*
 * Connects AddBankCardAct's fields and clicks to its layout. The constructor looks up each view by
 * id, assigns it to the activity's package-private fields, and routes clicks on btn_finish,
 * tv_protocol, tv_state and ll_bank_name to onViewClicked. It keeps those four clickable views so
 * unbind can detach their listeners later. unbind may run only once, since a second call throws.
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

public class AddBankCardAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null doubles as the already-unbound check.
   */
  private AddBankCardAct target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View viewBtnFinish;

  private View viewTvProtocol;

  private View viewTvState;

  private View viewLlBankName;

  @UiThread
  public AddBankCardAct_ViewBinding(AddBankCardAct target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardAct_ViewBinding(final AddBankCardAct target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is absent or the view has the wrong type, and name
    // the field in the message.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editBankName = Utils.findRequiredViewAsType(source, R.id.edit_bank_name, "field 'editBankName'", TextView.class);
    target.editBankBranchName = Utils.findRequiredViewAsType(source, R.id.edit_bank_branch_name, "field 'editBankBranchName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    viewBtnFinish = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which limits
    // duplicate submits from the finish button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.viewLine0 = Utils.findRequiredView(source, R.id.view_line_0, "field 'viewLine0'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    viewTvState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_bank_name has no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_bank_name, "method 'onViewClicked'");
    viewLlBankName = view;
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
    AddBankCardAct target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editNumber = null;
    target.editBankName = null;
    target.editBankBranchName = null;
    target.btnFinish = null;
    target.tvProtocol = null;
    target.editIdCard = null;
    target.editMobile = null;
    target.llName = null;
    target.viewLine0 = null;
    target.viewLine1 = null;
    target.llIdCard = null;
    target.tvState = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewTvState.setOnClickListener(null);
    viewTvState = null;
    viewLlBankName.setOnClickListener(null);
    viewLlBankName = null;
  }
}
