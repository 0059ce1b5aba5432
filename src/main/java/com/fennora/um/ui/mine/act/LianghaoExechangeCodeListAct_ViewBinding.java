/*
 * Binds the activity's two view fields to views found by id. Each view is required and checked
 * against its expected type. Unbinding nulls both fields. A second unbind throws, because the
 * target reference is cleared on the first.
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

public class LianghaoExechangeCodeListAct_ViewBinding implements Unbinder {
  private LianghaoExechangeCodeListAct target;

  @UiThread
  public LianghaoExechangeCodeListAct_ViewBinding(LianghaoExechangeCodeListAct target) {
    // Uses the window's decor view as the root to search for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LianghaoExechangeCodeListAct_ViewBinding(LianghaoExechangeCodeListAct target, View source) {
    this.target = target;

    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianghaoExechangeCodeListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat unbind fail at the null check above.
    this.target = null;

    target.recyclerViewContent = null;
    target.smartRefreshLayout = null;
  }
}
