/*
 * Shows a centred, bubble-less notice about a request to join a group. The applicant's display
 * name loads asynchronously, and the content line is formatted with the attachment's number.
 * Either a "go confirm" or a "confirmed" label is shown. Whether the request counts as handled is
 * read on every bind from a SharedPreferences file named JoinGroupTipMsg, keyed by the
 * attachment's no. That read overwrites any state already held by the attachment. Tapping the
 * confirm label opens the group review list and flips the labels for the current view.
 */
package com.fennora.um.ui.session.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;
import com.fennora.um.ui.contact.act.UMGGroupReviewListAct;
import com.fennora.um.ui.session.extension.JoinGroupTipAttachment;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.core.common.tools.base.SharedPreferencesTool;
import com.velmero.core.common.tools.base.StringUtil;

/**
 * 入群申请
 */

public class UMGMsgViewHolderJoinGroupTip extends MsgViewHolderBase {
    TextView nick;
    TextView tvContent,tvGoConfirm,tvConfirmed;

    public UMGMsgViewHolderJoinGroupTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        nick= (TextView) findViewById(R.id.tv_nick);
        tvContent= (TextView) findViewById(R.id.tv_content);
        tvGoConfirm= (TextView) findViewById(R.id.tv_go_confirm);
        tvConfirmed= (TextView) findViewById(R.id.tv_confirmed);
    }

    @Override
    public void bindContentView() {
        final JoinGroupTipAttachment attachment= (JoinGroupTipAttachment) message.getAttachment();
        // The name is fetched asynchronously and written into the nick view, so the text may
        // appear after this bind has returned.
        MyRongIMUtil.getInstance(view.getContext()).getUserShowNameAsync(attachment.getAccid(),nick);
        tvContent.setText(String.format(view.getContext().getResources().getString(R.string.text_group_is_join_content),attachment.getNumber()));

        SharedPreferencesTool spTool=new SharedPreferencesTool(view.getContext(),"JoinGroupTipMsg");
        // An empty or missing stored value under "JoinGroupTipMsg=" plus the attachment's no means
        // unconfirmed (state 0), and any non-empty value means confirmed (state 1). For example,
        // no "A1" is looked up under the key "JoinGroupTipMsg=A1".
        if (StringUtil.isEmpty((String) spTool.getParam("JoinGroupTipMsg="+attachment.getNo(),""))){
            attachment.setState(0);
        }else {
            attachment.setState(1);
        }
        // Exactly one of the two labels is visible after every bind, because each branch sets both
        // views.
        if (attachment.getState() == 0){
            tvGoConfirm.setVisibility(View.VISIBLE);
            tvConfirmed.setVisibility(View.GONE);
        }else {
            tvConfirmed.setVisibility(View.VISIBLE);
            tvGoConfirm.setVisibility(View.GONE);
        }
        // The listener is recreated on each bind so it captures the current attachment. It changes
        // only the attachment state and the labels and writes nothing to the preference file, so a
        // later bind shows whatever the file holds.
        tvGoConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMGGroupReviewListAct.actionStart(context);
                attachment.setState(1);
                tvConfirmed.setVisibility(View.VISIBLE);
                tvGoConfirm.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemClick() {
    }

    /**
     * Returns true to report the long press as handled.
     */
    @Override
    protected boolean onItemLongClick() {
        return true;
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_join_group_tip_msg;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }
}
