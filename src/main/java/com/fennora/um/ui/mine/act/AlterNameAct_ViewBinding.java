/*
 * Binds AlterNameAct's nickname EditText by id and clears it on unbind; a second unbind throws
 * IllegalStateException because the target is nulled first.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class AlterNameAct_ViewBinding implements Unbinder {
  private AlterNameAct target;

  @UiThread
  public AlterNameAct_ViewBinding(AlterNameAct target) {
    // Looks the view up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterNameAct_ViewBinding(AlterNameAct target, View source) {
    this.target = target;

    target.editNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'editNickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterNameAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNickName = null;
  }
}
