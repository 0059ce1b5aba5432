/*
 * ButterKnife binding that fills UMGUserInfoAct's four view fields from the layout and nulls them
 * again on unbind.
 */
package com.fennora.um.ui.common.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.velmero.core.common.widget.imageview.CircleImageView;

public class UMGUserInfoAct_ViewBinding implements Unbinder {
  private UMGUserInfoAct target;

  @UiThread
  public UMGUserInfoAct_ViewBinding(UMGUserInfoAct target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGUserInfoAct_ViewBinding(UMGUserInfoAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type; the quoted field
    // name appears in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNickname'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvAccount'", TextView.class);
    target.ivBorder = Utils.findRequiredViewAsType(source, R.id.iv_border, "field 'ivBorder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGUserInfoAct target = this.target;
    // Target is nulled on the first unbind, so a second call throws; after unbinding, the
    // activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvAccount = null;
    target.ivBorder = null;
  }
}
