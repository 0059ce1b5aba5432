/*
 * Connects the add-friend screen's layout to its fields and handlers. The constructor finds each
 * required view under source and writes it into the activity's fields. It forwards the search
 * box's after-text-changed events to afterTextChanged and routes debounced clicks on the user row
 * to onViewClicked. It keeps the search view, its watcher and the user row so that unbind can
 * detach them. unbind then nulls every field, and a second call throws.
 */
package com.fennora.um.ui.contact.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.velmero.core.common.widget.imageview.CircleImageView;

/**
 * 功能描述：添加好友
 */
public class UMGAddFriendAct_ViewBinding implements Unbinder {
  private UMGAddFriendAct target;

  private View editSearchView;
  private TextWatcher editSearchTextWatcher;
  private View llUserInfoView;

  @UiThread
  public UMGAddFriendAct_ViewBinding(UMGAddFriendAct target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGAddFriendAct_ViewBinding(final UMGAddFriendAct target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw, with this description naming both the field and
    // the method that depend on it.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'afterTextChanged'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    editSearchView = view;
    // Only the after-change callback is forwarded; the other two are empty because the activity
    // binds only AFTER_TEXT_CHANGED.
    editSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(editSearchTextWatcher);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
    target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    llUserInfoView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // cannot open verification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotResult = Utils.findRequiredViewAsType(source, R.id.tv_not_result, "field 'tvNotResult'", TextView.class);
    target.llNotResult = Utils.findRequiredViewAsType(source, R.id.ll_not_result, "field 'llNotResult'", RelativeLayout.class);
    target.tvNotResultEnd = Utils.findRequiredViewAsType(source, R.id.tv_not_result_end, "field 'tvNotResultEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGAddFriendAct target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.ivHead = null;
    target.tvName = null;
    target.llUserInfo = null;
    target.tvNotResult = null;
    target.llNotResult = null;
    target.tvNotResultEnd = null;

    ((TextView) editSearchView).removeTextChangedListener(editSearchTextWatcher);
    editSearchTextWatcher = null;
    editSearchView = null;

    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
  }
}
