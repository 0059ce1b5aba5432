/*
 * Looks up ShopFgm's web container layout by id into the fragment's field, and clears it again on
 * unbind, which may run only once.
 */
package com.fennora.um.ui.main.fgm;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class ShopFgm_ViewBinding implements Unbinder {
  private ShopFgm target;

  @UiThread
  public ShopFgm_ViewBinding(ShopFgm target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view is not a LinearLayout.
    target.mldzChufanginfoWeblayout = Utils.findRequiredViewAsType(source, R.id.mldz_chufanginfo_weblayout, "field 'mldzChufanginfoWeblayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mldzChufanginfoWeblayout = null;
  }
}
