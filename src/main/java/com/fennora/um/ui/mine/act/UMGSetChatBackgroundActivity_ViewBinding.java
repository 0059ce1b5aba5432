/*
 * Connects the three option rows of UMGSetChatBackgroundActivity to its onViewClicked handler.
 * Each row is found in the layout root and given a debouncing listener that forwards the clicked
 * view. unbind detaches those listeners once and drops the references.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGSetChatBackgroundActivity_ViewBinding implements Unbinder {
  private UMGSetChatBackgroundActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View llAlbum;

  private View llPhoto;

  private View llClear;

  @UiThread
  public UMGSetChatBackgroundActivity_ViewBinding(UMGSetChatBackgroundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGSetChatBackgroundActivity_ViewBinding(final UMGSetChatBackgroundActivity target,
      View source) {
    this.target = target;

    View view;
    // Each row id must exist under the source view, or the lookup fails and names onViewClicked in
    // the error.
    view = Utils.findRequiredView(source, R.id.ll_album, "method 'onViewClicked'");
    llAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onViewClicked'");
    llPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onViewClicked'");
    llClear = view;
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
    UMGSetChatBackgroundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw.
    this.target = null;

    // Detaching removes the listeners' hold on the activity before the row references are dropped.
    llAlbum.setOnClickListener(null);
    llAlbum = null;
    llPhoto.setOnClickListener(null);
    llPhoto = null;
    llClear.setOnClickListener(null);
    llClear = null;
  }
}
