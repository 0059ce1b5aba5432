/*
 * Binds a chat-details activity to its layout: the constructor looks up views in a source
 * hierarchy, assigns ten of them to the activity's fields, and gives ten clickable views a
 * debounced listener that forwards to the activity's single onViewClicked handler. The clickable
 * views are also kept in this object's own fields, because eight of them are never assigned to the
 * activity and unbind still needs them to detach the listeners. unbind reverses both steps and may
 * run only once per binding; a second call throws.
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

public class UMGPrivateChatDetailsAct_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private UMGPrivateChatDetailsAct target;

    /**
     * Clickable views kept only so unbind can remove their listeners; eight of them have no
     * activity field to reach them through.
     */
    private View llPopBound;
    private View btnChatBound;
    private View llTopBound;
    private View llNoticeBound;
    private View llBlackBound;
    private View btnSearchBound;
    private View llMoreBound;
    private View btnClearBound;
    private View llDelBound;
    private View btnReportBound;

    @UiThread
    public UMGPrivateChatDetailsAct_ViewBinding(UMGPrivateChatDetailsAct target) {
        // Searches the whole window from the decor view, so the content view must already be set,
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGPrivateChatDetailsAct_ViewBinding(final UMGPrivateChatDetailsAct target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException, with the quoted description in its
        // message, when the id is missing from the hierarchy or the view is not of the requested
        // class. Binding therefore fails at once rather than leaving a null field.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'ivTop'", ImageView.class);
        target.ivNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'ivNotice'", ImageView.class);
        target.ivBlack = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'ivBlack'", ImageView.class);
        // The pop area is stored uncast and also kept for unbind; one lookup serves both the field
        // and the listener.
        View vPop = Utils.findRequiredView(source, R.id.ll_pop, "field 'vPop' and method 'onViewClicked'");
        target.vPop = vPop;
        llPopBound = vPop;
        // The debouncing listener drops clicks that arrive before a runnable it posts to the view
        // has re-enabled it, so a fast double tap reaches onViewClicked once.
        vPop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same handler, which must tell the sources apart by the
                // view's id.
                target.onViewClicked(v);
            }
        });
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        View btnChat = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
        // castView checks the already-found view against TextView instead of searching again.
        target.btnChat = Utils.castView(btnChat, R.id.btn_chat, "field 'btnChat'", TextView.class);
        btnChatBound = btnChat;
        btnChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBorder = Utils.findRequiredViewAsType(source, R.id.iv_border, "field 'ivBorder'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        // ll_top gets a handler only. The description names just the method, so a missing id is
        // reported against onViewClicked.
        View topView = Utils.findRequiredView(source, R.id.ll_top, "method 'onViewClicked'");
        llTopBound = topView;
        topView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View noticeView = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
        llNoticeBound = noticeView;
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View blackView = Utils.findRequiredView(source, R.id.ll_black, "method 'onViewClicked'");
        llBlackBound = blackView;
        blackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View searchView = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        btnSearchBound = searchView;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View moreView = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
        llMoreBound = moreView;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View clearView = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
        btnClearBound = clearView;
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View delView = Utils.findRequiredView(source, R.id.ll_del, "method 'onViewClicked'");
        llDelBound = delView;
        delView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View reportView = Utils.findRequiredView(source, R.id.btn_report, "method 'onViewClicked'");
        btnReportBound = reportView;
        reportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field before clearing anything makes a second
        // call throw instead of touching released views.
        UMGPrivateChatDetailsAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops it from using views of a destroyed layout through
        // stale references.
        target.ivHead = null;
        target.tvName = null;
        target.ivTop = null;
        target.ivNotice = null;
        target.ivBlack = null;
        target.vPop = null;
        target.tvId = null;
        target.btnChat = null;
        target.ivBorder = null;
        target.tvNick = null;

        // Each listener captures the activity, so removing them keeps a view that outlives the
        // screen from holding the activity in memory.
        llPopBound.setOnClickListener(null);
        llPopBound = null;
        btnChatBound.setOnClickListener(null);
        btnChatBound = null;
        llTopBound.setOnClickListener(null);
        llTopBound = null;
        llNoticeBound.setOnClickListener(null);
        llNoticeBound = null;
        llBlackBound.setOnClickListener(null);
        llBlackBound = null;
        btnSearchBound.setOnClickListener(null);
        btnSearchBound = null;
        llMoreBound.setOnClickListener(null);
        llMoreBound = null;
        btnClearBound.setOnClickListener(null);
        btnClearBound = null;
        llDelBound.setOnClickListener(null);
        llDelBound = null;
        btnReportBound.setOnClickListener(null);
        btnReportBound = null;
    }
}
