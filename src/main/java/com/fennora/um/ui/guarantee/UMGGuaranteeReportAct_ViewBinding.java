/*
 * Binds the report screen's views into the fields of UMGGuaranteeReportAct and sends taps on the
 * commit button and the reason chooser to the activity's one onViewClicked handler. The
 * constructor assigns every field, and unbind clears them all again. The extra View fields keep
 * the two clicked views so their listeners can still be removed after the activity's own fields
 * are set to null.
 */
package com.fennora.um.ui.guarantee;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.velmero.core.common.widget.scrollview.NoScrollRecyclerView;

public class UMGGuaranteeReportAct_ViewBinding implements Unbinder {
  private UMGGuaranteeReportAct target;

  private View btnCommitView;

  private View tvChooseView;

  @UiThread
  public UMGGuaranteeReportAct_ViewBinding(UMGGuaranteeReportAct target) {
    // With no root given, views are looked up under the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGGuaranteeReportAct_ViewBinding(final UMGGuaranteeReportAct target, View source) {
    this.target = target;

    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerView_photo, "field 'recyclerViewPhoto'", NoScrollRecyclerView.class);
    View view;
    // findRequiredView fails with this description when the layout lacks the id; the same view is
    // then kept in btnCommitView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener passes on one click of a rapid burst, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    tvChooseView = view;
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
    UMGGuaranteeReportAct target = this.target;
    // A second call finds target null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPhoto = null;
    target.btnCommit = null;
    target.editContent = null;
    target.tvChoose = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
  }
}
