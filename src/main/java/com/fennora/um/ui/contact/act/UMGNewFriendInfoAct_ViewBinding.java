/*
 * Wires the activity's view fields and the add-button click, then clears them again on unbind. The
 * one-argument constructor searches from the window's decor view. Each id is looked up in source,
 * and the lookup fails if the view is absent or of the wrong type. Clicks pass through a
 * debouncing listener to onViewClicked, and unbind nulls every field and the listener so the
 * activity can be released.
 */
package com.fennora.um.ui.contact.act;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.velmero.core.common.widget.imageview.CircleImageView;

public class UMGNewFriendInfoAct_ViewBinding implements Unbinder {
  private UMGNewFriendInfoAct target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View btnAddFriendView;

  @UiThread
  public UMGNewFriendInfoAct_ViewBinding(UMGNewFriendInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGNewFriendInfoAct_ViewBinding(final UMGNewFriendInfoAct target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNickname'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_friend, "field 'btnAddFriend' and method 'onViewClicked'");
    target.btnAddFriend = Utils.castView(view, R.id.btn_add_friend, "field 'btnAddFriend'", Button.class);
    btnAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGNewFriendInfoAct target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvNo = null;
    target.btnAddFriend = null;

    btnAddFriendView.setOnClickListener(null);
    btnAddFriendView = null;
  }
}
