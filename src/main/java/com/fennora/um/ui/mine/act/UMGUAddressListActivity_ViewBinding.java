/*
 * Looks up the swipe RecyclerView by its id in the root view and assigns it to
 * UMGUAddressListActivity.rvContent; the one-argument constructor uses the activity window's decor
 * view as that root. unbind nulls the field and throws IllegalStateException if it is called a
 * second time.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.norvilia.newui.widget.UMGSlideRecyclerView;

public class UMGUAddressListActivity_ViewBinding implements Unbinder {
  private UMGUAddressListActivity target;

  @UiThread
  public UMGUAddressListActivity_ViewBinding(UMGUAddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGUAddressListActivity_ViewBinding(UMGUAddressListActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", UMGSlideRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGUAddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
