/*
 * Butterknife binding for UMGGroupManagersAct: it finds the required recyclerView_content and
 * ll_add views, failing if either is missing, and routes debounced ll_add clicks to onViewClicked.
 * unbind clears the field and listener, and throws if it is called twice.
 */
package com.fennora.um.ui.message.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGGroupManagersAct_ViewBinding implements Unbinder {
  private UMGGroupManagersAct target;

  private View view7f080458;

  @UiThread
  public UMGGroupManagersAct_ViewBinding(UMGGroupManagersAct target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGGroupManagersAct_ViewBinding(final UMGGroupManagersAct target, View source) {
    this.target = target;

    View view;
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    // The ll_add view is kept only so that unbind can detach its listener.
    view7f080458 = view;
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
    UMGGroupManagersAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;

    view7f080458.setOnClickListener(null);
    view7f080458 = null;
  }
}
