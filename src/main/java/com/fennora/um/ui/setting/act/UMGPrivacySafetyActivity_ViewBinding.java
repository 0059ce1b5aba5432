/*
 * Binds the activity's ten switch-row fields to their views by id, and clears them again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws when a view with
 * that id is missing or has another type; the quoted field name is what it reports in that case.
 * unbind may run only once, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.fennora.um.ui.setting.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.norvilia.newui.widget.item.UMGPrivacySafetyItemLayout;

public class UMGPrivacySafetyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled in unbind; null means the bindings have been cleared.
   */
  private UMGPrivacySafetyActivity target;

  @UiThread
  public UMGPrivacySafetyActivity_ViewBinding(UMGPrivacySafetyActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGPrivacySafetyActivity_ViewBinding(UMGPrivacySafetyActivity target, View source) {
    this.target = target;

    // Each field's id and type must match the layout, or the lookup throws during construction.
    target.llSearchById = Utils.findRequiredViewAsType(source, R.id.ll_search_by_id, "field 'llSearchById'", UMGPrivacySafetyItemLayout.class);
    target.llSearchByPhone = Utils.findRequiredViewAsType(source, R.id.ll_search_by_phone, "field 'llSearchByPhone'", UMGPrivacySafetyItemLayout.class);
    target.llSearchByCard = Utils.findRequiredViewAsType(source, R.id.ll_search_by_card, "field 'llSearchByCard'", UMGPrivacySafetyItemLayout.class);
    target.llSearchByQrcode = Utils.findRequiredViewAsType(source, R.id.ll_search_by_qrcode, "field 'llSearchByQrcode'", UMGPrivacySafetyItemLayout.class);
    target.llEncrypt = Utils.findRequiredViewAsType(source, R.id.ll_encrypt, "field 'llEncrypt'", UMGPrivacySafetyItemLayout.class);
    target.llCodeVerify = Utils.findRequiredViewAsType(source, R.id.ll_code_verify, "field 'llCodeVerify'", UMGPrivacySafetyItemLayout.class);
    target.llProactivelyAddFriends = Utils.findRequiredViewAsType(source, R.id.ll_proactively_add_friends, "field 'llProactivelyAddFriends'", UMGPrivacySafetyItemLayout.class);
    target.llAddingFriendsPassively = Utils.findRequiredViewAsType(source, R.id.ll_adding_friends_passively, "field 'llAddingFriendsPassively'", UMGPrivacySafetyItemLayout.class);
    target.llJoinGroupChat = Utils.findRequiredViewAsType(source, R.id.ll_join_group_chat, "field 'llJoinGroupChat'", UMGPrivacySafetyItemLayout.class);
    target.llInvitedGroup = Utils.findRequiredViewAsType(source, R.id.ll_invited_group, "field 'llInvitedGroup'", UMGPrivacySafetyItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGPrivacySafetyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above catches a repeated call.
    this.target = null;

    // Drops every view reference so the activity no longer holds the rows after unbind.
    target.llSearchById = null;
    target.llSearchByPhone = null;
    target.llSearchByCard = null;
    target.llSearchByQrcode = null;
    target.llEncrypt = null;
    target.llCodeVerify = null;
    target.llProactivelyAddFriends = null;
    target.llAddingFriendsPassively = null;
    target.llJoinGroupChat = null;
    target.llInvitedGroup = null;
  }
}
