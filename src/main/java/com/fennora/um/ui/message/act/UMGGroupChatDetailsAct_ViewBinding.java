/*
 * Looks up views in the activity's layout, assigns them to the activity's fields, and sends taps
 * on eight row containers to the activity's single onViewClicked method, following ButterKnife's
 * Unbinder contract. The constructor searches the given root for each required view and writes the
 * typed views straight onto the activity. It also keeps its own references to the clickable rows
 * so their listeners can be removed later. unbind may run only once; afterwards the activity's
 * bound fields and this object's row references are all null.
 */
package com.fennora.um.ui.message.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.velmero.core.common.widget.imageview.CircleImageView;

public class UMGGroupChatDetailsAct_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. It is set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    private UMGGroupChatDetailsAct target;

    /**
     * Row views are kept here only so unbind can clear their click listeners; the activity has no
     * field for any of them.
     */
    private View viewCheck;
    private View viewGroupNotice;
    private View viewSearch;
    private View viewTop;
    private View viewNotice;
    private View viewQRcode;
    private View viewMyGroupNick;
    private View viewMore;

    @UiThread
    public UMGGroupChatDetailsAct_ViewBinding(UMGGroupChatDetailsAct target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set before this constructor runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGGroupChatDetailsAct_ViewBinding(final UMGGroupChatDetailsAct target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. The quoted text only names the field in that error message.
        target.recyclerViewHeadList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewHeadList'", RecyclerView.class);
        target.tvGroupMember = Utils.findRequiredViewAsType(source, R.id.tv_group_member, "field 'tvGroupMember'", TextView.class);
        target.ivGroupHead = Utils.findRequiredViewAsType(source, R.id.iv_groupHead, "field 'ivGroupHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMyGroupNick = Utils.findRequiredViewAsType(source, R.id.tv_my_group_nick, "field 'tvMyGroupNick'", TextView.class);
        target.tvMyGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_my_group_notice, "field 'tvMyGroupNotice'", TextView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'ivTop'", ImageView.class);
        target.ivNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'ivNotice'", ImageView.class);
        // One local is reused for every row: find it, remember it in its field, then attach a
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_check, "method 'onViewClicked'");
        viewCheck = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread runs its posted reset. A quick double tap therefore reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every row passes the clicked view to the same method, so the activity must tell
                // the rows apart by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_notice, "method 'onViewClicked'");
        viewGroupNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_top, "method 'onViewClicked'");
        viewTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
        viewNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_QRcode, "method 'onViewClicked'");
        viewQRcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_group_nick, "method 'onViewClicked'");
        viewMyGroupNick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
        viewMore = view;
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
        UMGGroupChatDetailsAct target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work so the check above catches any later call.
        this.target = null;

        // After this the activity must not use these fields, because they no longer point at the
        // layout's views.
        target.recyclerViewHeadList = null;
        target.tvGroupMember = null;
        target.ivGroupHead = null;
        target.tvName = null;
        target.tvMyGroupNick = null;
        target.tvMyGroupNotice = null;

        target.ivTop = null;
        target.ivNotice = null;

        // Each listener holds the activity, so it is removed before the row reference is dropped;
        // otherwise a still-attached row could call back into an unbound activity.
        viewCheck.setOnClickListener(null);
        this.viewCheck = null;
        viewGroupNotice.setOnClickListener(null);
        this.viewGroupNotice = null;
        viewSearch.setOnClickListener(null);
        this.viewSearch = null;
        viewTop.setOnClickListener(null);
        this.viewTop = null;
        viewNotice.setOnClickListener(null);
        this.viewNotice = null;
        viewQRcode.setOnClickListener(null);
        this.viewQRcode = null;
        viewMyGroupNick.setOnClickListener(null);
        this.viewMyGroupNick = null;
        viewMore.setOnClickListener(null);
        this.viewMore = null;
    }
}
