/*
 * Binds UMGFeedBackActivity's two text fields and photo grid by id and routes submit-button clicks
 * to onViewClicked. unbind clears those fields and the listener, and a second call throws because
 * target is already null.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.norvilia.newui.widget.UMGNoScrollRecyclerView;

public class UMGFeedBackActivity_ViewBinding implements Unbinder {
  private UMGFeedBackActivity target;

  /**
   * Kept so that unbind can detach the click listener from the submit button.
   */
  private View tvSubmitView;

  @UiThread
  public UMGFeedBackActivity_ViewBinding(UMGFeedBackActivity target) {
    // Searches for the ids from the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGFeedBackActivity_ViewBinding(final UMGFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", UMGNoScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    // The debouncing listener ignores further clicks until a reset posted to the view has run, so
    // a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.etMobileNumber = null;
    target.rvPhoto = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
