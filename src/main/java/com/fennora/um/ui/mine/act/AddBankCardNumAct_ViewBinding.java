/*
 * Binds AddBankCardNumAct's views by id and routes clicks on the Next button, the protocol link
 * and the supported-banks link to its onViewClicked. Each listener is a DebouncingOnClickListener,
 * so rapid repeated taps are collapsed. The clicked views are kept in fields so that unbind can
 * detach their listeners, and unbind also clears the activity's view fields; a second call throws
 * IllegalStateException.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class AddBankCardNumAct_ViewBinding implements Unbinder {
  private AddBankCardNumAct target;

  private View btnNextView;

  private View protocolView;

  private View supportBankCardView;

  @UiThread
  public AddBankCardNumAct_ViewBinding(AddBankCardNumAct target) {
    // The one-argument form looks views up from the window's decor view, so it must run after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardNumAct_ViewBinding(final AddBankCardNumAct target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing from the layout or has the wrong type,
    // and the quoted text names the field or method in the error.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_support_bank_card, "method 'onViewClicked'");
    supportBankCardView = view;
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
    AddBankCardNumAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail fast.
    this.target = null;

    target.editContent = null;
    target.btnNext = null;
    target.editUserName = null;
    target.llUserName = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    supportBankCardView.setOnClickListener(null);
    supportBankCardView = null;
  }
}
