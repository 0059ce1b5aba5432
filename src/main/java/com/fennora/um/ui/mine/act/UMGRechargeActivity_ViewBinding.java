/*
 * Finds UMGRechargeActivity's six annotated views in a layout root and assigns them to the
 * activity's fields, typed as declared. unbind clears those fields and can run only once. No click
 * handlers are wired here; the activity sets its own listeners.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.norvilia.newui.widget.UMGMarqueeTextView;

public class UMGRechargeActivity_ViewBinding implements Unbinder {
  private UMGRechargeActivity target;

  @UiThread
  public UMGRechargeActivity_ViewBinding(UMGRechargeActivity target) {
    // Searches from the activity's decor view, so all six ids must be in its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGRechargeActivity_ViewBinding(UMGRechargeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type.
    target.tvAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_address_content, "field 'tvAddressContent'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", UMGMarqueeTextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGRechargeActivity target = this.target;
    // A repeat unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressContent = null;
    target.ivQrCode = null;
    target.tvTip = null;
    target.tvRate = null;
    target.tvMarquee = null;
    target.tvTip2 = null;
  }
}
