/*
 * Looks up the two switch views of UMGMessageNoticeActivity by id, assigns them to its swSy and
 * swZd fields, and clears those fields again on unbind.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.norvilia.newui.widget.iv.UMGSwitchButton;

public class UMGMessageNoticeActivity_ViewBinding implements Unbinder {
  private UMGMessageNoticeActivity target;

  @UiThread
  public UMGMessageNoticeActivity_ViewBinding(UMGMessageNoticeActivity target) {
    // When no root is given, the ids are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGMessageNoticeActivity_ViewBinding(UMGMessageNoticeActivity target, View source) {
    this.target = target;

    target.swSy = Utils.findRequiredViewAsType(source, R.id.sw_sy, "field 'swSy'", UMGSwitchButton.class);
    target.swZd = Utils.findRequiredViewAsType(source, R.id.sw_zd, "field 'swZd'", UMGSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGMessageNoticeActivity target = this.target;
    // A second call to unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swSy = null;
    target.swZd = null;
  }
}
