/*
 * Binds the two views of UMGStarDetailAct to its fields by id from a root view, using the window's
 * decor view when none is given. unbind clears both fields and drops its activity reference. A
 * second unbind call throws IllegalStateException.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.R;

public class UMGStarDetailAct_ViewBinding implements Unbinder {
  private UMGStarDetailAct target;

  @UiThread
  public UMGStarDetailAct_ViewBinding(UMGStarDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGStarDetailAct_ViewBinding(UMGStarDetailAct target, View source) {
    this.target = target;

    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGStarDetailAct target = this.target;
    // Clearing target right after the check makes a repeated unbind fail fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.smartRefreshLayout = null;
  }
}
