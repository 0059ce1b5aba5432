/*
 * Shows a centred notice that the other party is not a friend, built from a string resource filled
 * with the attachment's name. The phrase after "。" in "。发送好友验证" is coloured and made clickable. A
 * tap first checks the local contact provider, and an existing friend only gets a toast. Otherwise
 * a request for the user is sent through XPFansModuleUtil, and on success the reply's "response"
 * field is passed to the application verification screen.
 */
package com.fennora.um.ui.session.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;
import com.fennora.um.ui.message.act.UMGApplicationVerificationAct;
import com.fennora.um.ui.message.util.XPFansModuleUtil;
import com.fennora.um.ui.session.extension.NotFriendTipAttachment;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.utils.TextSetColorAndClickUtil;

import org.json.JSONObject;

/**
 * 对方不是自己好友提醒
 */

public class UMGMsgViewHolderNotFriendTip extends MsgViewHolderBase {

    TextView tvContent;
    private XPFansModuleUtil xpFansModuleUtil;

    public UMGMsgViewHolderNotFriendTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tvContent = view.findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        final NotFriendTipAttachment attachment = (NotFriendTipAttachment) message.getAttachment();

        String str = view.getContext().getString(R.string.tv_not_friend_msg_content,attachment.getName());
        tvContent.setText(str);

        // The span starts one character past the index of "。发送好友验证", skipping the full stop, and
        // ends after the seven-character phrase. For example, a phrase found at index 10 styles
        // from 11 up to 17. If the phrase is absent, indexOf gives -1 and the range becomes 0 to
        // 6.
        new TextSetColorAndClickUtil(tvContent, str).setColorAndClick(
                str.indexOf("。发送好友验证")+1, str.indexOf("。发送好友验证")+"。发送好友验证".length(),
                ContextCompat.getColor(view.getContext(),R.color.colorFF4B91F4),
                new TextSetColorAndClickUtil.TextClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Friendship is checked when the link is tapped, not at bind time, so a
                        // friend added after the message appeared gets the toast.
                        if (NimUIKit.getContactProvider().isMyFriend(attachment.getUserId())){
                            ToastHelper.showToast(view.getContext(),"该用户已经是你的好友");
                        } else{
                            // A new helper is created on each tap and stored in the field,
                            // replacing any earlier one.
                            xpFansModuleUtil=new XPFansModuleUtil(view.getContext());
                            xpFansModuleUtil.httpUserFormerFriend(attachment.getUserId(),new RequestCallBack() {
                                @Override
                                public void success(Object response) {
                                    JSONObject jsonObject= (JSONObject) response;
                                    String fullName=jsonObject.optString("response");
                                    UMGApplicationVerificationAct.actionStart(view.getContext(),fullName);
                                }
                            });

                        }
                    }
                });
    }

    @Override
    public void onItemClick() {
    }

    @Override
    protected boolean onItemLongClick() {
        return true;
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_not_friend_tip_msg;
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
