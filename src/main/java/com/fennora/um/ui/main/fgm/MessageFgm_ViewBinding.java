/*
 * Binds MessageFgm's views from an inflated layout by resource id, writing them straight into the
 * fragment's fields, and wires seven clickable views to the fragment's single onViewClicked(View)
 * handler. The constructor must run on the UI thread after the layout exists. unbind later nulls
 * those fields and detaches every listener it set, and may be called only once per binding.
 */
package com.fennora.um.ui.main.fgm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class MessageFgm_ViewBinding implements Unbinder {
  private MessageFgm target;

  /**
   * Click-bound views are kept here, not just on the fragment, so unbind can remove their
   * listeners; of these, only ivFuli is also exposed as a fragment field.
   */
  private View ivFuliView;

  private View ivMoreView;

  private View llAllView;

  private View llTeamView;

  private View llKfView;

  private View llSearchView;

  private View llPrivateView;

  @UiThread
  public MessageFgm_ViewBinding(final MessageFgm target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if the id is absent from source, using the quoted
    // description in the message; the AsType variants also fail when the view is not of the given
    // class.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.vAll = Utils.findRequiredView(source, R.id.v_all, "field 'vAll'");
    target.vTeam = Utils.findRequiredView(source, R.id.v_team, "field 'vTeam'");
    target.vKefu = Utils.findRequiredView(source, R.id.v_kefu, "field 'vKefu'");
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    target.tvUnreadNumSystem = Utils.findRequiredViewAsType(source, R.id.tv_unread_sytem_num, "field 'tvUnreadNumSystem'", TextView.class);
    target.vPrivate = Utils.findRequiredView(source, R.id.v_private, "field 'vPrivate'");
    // iv_fuli is needed both as the ImageView field and as a click source, so it is looked up once
    // as a plain View and then cast separately.
    view = Utils.findRequiredView(source, R.id.iv_fuli, "field 'ivFuli' and method 'onViewClicked'");
    target.ivFuli = Utils.castView(view, R.id.iv_fuli, "field 'ivFuli'", ImageView.class);
    ivFuliView = view;
    // All seven listeners forward the clicked view to the same onViewClicked, so the fragment
    // tells them apart by the view's id; the debouncing wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.rlNotice = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice'");
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team, "method 'onViewClicked'");
    llTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kf, "method 'onViewClicked'");
    llKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private, "method 'onViewClicked'");
    llPrivateView = view;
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
    MessageFgm target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvTeam = null;
    target.tvKefu = null;
    target.vAll = null;
    target.vTeam = null;
    target.vKefu = null;
    target.tvPrivate = null;
    target.tvUnreadNumSystem = null;
    target.vPrivate = null;
    target.ivFuli = null;
    target.tvNotice = null;
    target.rlNotice = null;

    // Removing the listeners drops each view's reference to its anonymous listener, which captures
    // the fragment, so the views no longer point back to it after unbinding.
    ivFuliView.setOnClickListener(null);
    ivFuliView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llTeamView.setOnClickListener(null);
    llTeamView = null;
    llKfView.setOnClickListener(null);
    llKfView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llPrivateView.setOnClickListener(null);
    llPrivateView = null;
  }
}
