/*
 * ButterKnife binding for UMGCheckViewAct. The constructor finds the back view and attaches a
 * debouncing listener that calls onViewClicked, and unbind detaches that listener and drops both
 * references.
 */
package com.fennora.um.ui.common.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGCheckViewAct_ViewBinding implements Unbinder {
  private UMGCheckViewAct target;

  private View llClickBackView;

  @UiThread
  public UMGCheckViewAct_ViewBinding(UMGCheckViewAct target) {
    // Uses the window's decor view as the root for view lookup, so the activity's content view has
    // to be in place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGCheckViewAct_ViewBinding(final UMGCheckViewAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_click_back is absent; the quoted text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.ll_click_back, "method 'onViewClicked'");
    llClickBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGCheckViewAct target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    llClickBackView.setOnClickListener(null);
    llClickBackView = null;
  }
}
