/*
 * Binds the views of the group member detail screen into fields of UMGGroupMemberDetailAct and
 * sends clicks on twelve of them to the activity's single onViewClicked handler. The constructor
 * looks up each view by id inside a source view and fails at once if one is missing or has the
 * wrong type. Every clickable view is also kept in a private field so that unbind can detach its
 * listener later. Because all listeners call the same handler, the View passed in is the only
 * thing that tells the clicks apart. unbind may run only once: it nulls the activity's view
 * fields, and a second call throws.
 */
package com.fennora.um.ui.message.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.velmero.core.common.widget.imageview.CircleImageView;

public class UMGGroupMemberDetailAct_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields get filled. unbind sets it back to null, and that is how a
     * repeated unbind is detected.
     */
    private UMGGroupMemberDetailAct target;

    /**
     * Each of these fields holds one clickable view so that unbind can clear its listener. For
     * views with no matching activity field, such as btn_search, ll_del or ll_more, this is the
     * only reference kept.
     */
    private View view2131298029;
    private View view2131298030;
    private View view2131298026;
    private View view2131298027;
    private View view2131298021;
    private View view2131297996;
    private View view2131297998;
    private View view2131298019;
    private View view2131298022;
    private View view2131298024;
    private View view2131298028;
    private View view2131298000;

    /**
     * Uses the activity's decor view as the root, so every id must exist somewhere in the
     * activity's window content.
     */
    @UiThread
    public UMGGroupMemberDetailAct_ViewBinding(UMGGroupMemberDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A single local, view, is reused for every lookup. Each clickable view is found, optionally
     * cast into its field, stored and given its listener before the next lookup overwrites view.
     */
    @UiThread
    public UMGGroupMemberDetailAct_ViewBinding(final UMGGroupMemberDetailAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field in its message,
        // when the id is absent from source or the view is not of the given class. A layout that
        // drops an id therefore fails here rather than later with a NullPointerException.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvInviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'tvInviter'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.ivBorder = Utils.findRequiredViewAsType(source, R.id.iv_border, "field 'ivBorder'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        // The description names both the field and the method, so a missing btn_chat reports both
        // uses. The view is found once and cast separately, so the field and the listener refer to
        // the same instance.
        view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
        target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", TextView.class);
        view2131298029 = view;
        // DebouncingOnClickListener uses a flag shared by all such listeners. It drops a click
        // that arrives before the previous debounced click has re-enabled the flag through a post
        // on the view, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
        view2131298030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llFriend and llManeger2 are plain View fields, so findRequiredView is enough and no cast
        // is done.
        target.llFriend = Utils.findRequiredView(source, R.id.ll_friend, "field 'llFriend'");
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'ivTop'", ImageView.class);
        target.ivNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'ivNotice'", ImageView.class);
        target.ivBlack = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'ivBlack'", ImageView.class);
        target.ivNoRedPack = Utils.findRequiredViewAsType(source, R.id.iv_no_red_pack, "field 'ivNoRedPack'", ImageView.class);
        target.ivSpeaking = Utils.findRequiredViewAsType(source, R.id.iv_speaking, "field 'ivSpeaking'", ImageView.class);
        target.llManeger2 = Utils.findRequiredView(source, R.id.ll_maneger2, "field 'llManeger2'");
        // ll_pop is both a field and clickable. Its field type is View, so the found view is
        // assigned directly without castView.
        view = Utils.findRequiredView(source, R.id.ll_pop, "field 'vPop' and method 'onViewClicked'");
        target.vPop = view;
        view2131298026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views are only clickable and have no activity field. The private field
        // assigned next is their sole reference.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        view2131298027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_del, "method 'onViewClicked'");
        view2131298021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_top, "method 'onViewClicked'");
        view2131297996 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
        view2131297998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_black, "method 'onViewClicked'");
        view2131298019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_speaking, "method 'onViewClicked'");
        view2131298022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_no_red_pack, "method 'onViewClicked'");
        view2131298024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
        view2131298028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
        view2131298000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * CallSuper requires any override of unbind to call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        UMGGroupMemberDetailAct target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these activity fields fails with a NullPointerException instead
        // of reaching views from this binding.
        target.tvName = null;
        target.tvNick = null;
        target.tvInviter = null;
        target.tvId = null;
        target.ivBorder = null;
        target.ivHead = null;
        target.btnChat = null;
        target.btnAdd = null;
        target.llFriend = null;
        target.ivTop = null;
        target.ivNotice = null;
        target.ivBlack = null;
        target.ivNoRedPack = null;
        target.ivSpeaking = null;
        target.llManeger2 = null;
        target.vPop = null;

        // Each anonymous listener captures target. Clearing it breaks the link from the view back
        // to the activity, and nulling the field leaves this binding holding no views.
        view2131298029.setOnClickListener(null);
        view2131298029 = null;
        view2131298030.setOnClickListener(null);
        view2131298030 = null;
        view2131298026.setOnClickListener(null);
        view2131298026 = null;
        view2131298027.setOnClickListener(null);
        view2131298027 = null;
        view2131298021.setOnClickListener(null);
        view2131298021 = null;
        view2131297996.setOnClickListener(null);
        view2131297996 = null;
        view2131297998.setOnClickListener(null);
        view2131297998 = null;
        view2131298019.setOnClickListener(null);
        view2131298019 = null;
        view2131298022.setOnClickListener(null);
        view2131298022 = null;
        view2131298024.setOnClickListener(null);
        view2131298024 = null;
        view2131298028.setOnClickListener(null);
        view2131298028 = null;
        view2131298000.setOnClickListener(null);
        view2131298000 = null;
    }
}
