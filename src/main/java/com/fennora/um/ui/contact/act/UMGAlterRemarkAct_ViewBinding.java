/*
 * Binds the remark screen's single EditText from source into the activity. It registers no
 * listeners, so unbind only nulls the field, and a second unbind throws.
 */
package com.fennora.um.ui.contact.act;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

/**
 * 功能描述：修改备注
 */
public class UMGAlterRemarkAct_ViewBinding implements Unbinder {
  private UMGAlterRemarkAct target;

  @UiThread
  public UMGAlterRemarkAct_ViewBinding(UMGAlterRemarkAct target) {
    // Uses the window's decor view as root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGAlterRemarkAct_ViewBinding(UMGAlterRemarkAct target, View source) {
    this.target = target;

    target.editNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'editNickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGAlterRemarkAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNickName = null;

  }
}
