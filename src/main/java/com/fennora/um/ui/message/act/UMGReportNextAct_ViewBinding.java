/*
 * Binds the activity's recycler view, commit button and edit text from a source view, and sends
 * commit-button clicks through a debouncing listener to onViewClicked. The one-argument
 * constructor uses the window's decor view as the source. unbind clears those fields and the click
 * listener and may run only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.fennora.um.ui.message.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.velmero.core.common.widget.scrollview.NoScrollRecyclerView;

public class UMGReportNextAct_ViewBinding implements Unbinder {
  private UMGReportNextAct target;

  /**
   * Kept so unbind can still detach the click listener after the target's field has been nulled.
   */
  private View btnCommitView;

  @UiThread
  public UMGReportNextAct_ViewBinding(UMGReportNextAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGReportNextAct_ViewBinding(final UMGReportNextAct target, View source) {
    this.target = target;

    View view;
    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerView_photo, "field 'recyclerViewPhoto'", NoScrollRecyclerView.class);
    // Fails with the given message if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGReportNextAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPhoto = null;
    target.btnCommit = null;
    target.editContent = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
