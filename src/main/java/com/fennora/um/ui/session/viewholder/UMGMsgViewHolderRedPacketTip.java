/*
 * Renders a centred notice that a red packet was claimed, and records the claim locally.
 * bindContentView first marks the order number as claimed in the "RedEnvelopeId" store when the
 * current account is the claimer, or is the sender in a one-to-one chat; this is the same key
 * UMGMsgViewHolderRedPacket reads to show a packet as claimed. It then builds the sentence with
 * UMGSpannableBuilder, or, when the current account is neither sender nor claimer, schedules the
 * message's deletion from local history. onItemClick opens the private or group detail screen
 * depending on the session type.
 */
package com.fennora.um.ui.session.viewholder;

import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fennora.um.R;
import com.fennora.um.ui.radPacket.UMGCheckGroupRedEnvelopeAct;
import com.fennora.um.ui.radPacket.UMGCheckPrivateRedEnvelopeAct;
import com.fennora.um.ui.session.extension.RedPacketTipAttachment;
import com.fennora.um.utils.MoreClickUtils;
import com.fennora.um.utils.UMGSpannableBuilder;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.core.common.tools.base.SharedPreferencesTool;

/**
 * 自己领取红包/别人领取红包消息
 */
public class UMGMsgViewHolderRedPacketTip extends MsgViewHolderBase {

    TextView last;
    TextView name;
    TextView tvType;
    ImageView ivType;
    /**
     * Reassigned from the current message on every bind and click, so it always matches the
     * message last bound.
     */
    RedPacketTipAttachment attachment;

    public UMGMsgViewHolderRedPacketTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Together with the next three overrides, this drops the avatar, bubble and read receipt and
     * marks the item as a middle item.
     */
    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_receive_red_envelope;
    }

    @Override
    public void inflateContentView() {
        last = findViewById(R.id.tv_last);
        name = findViewById(R.id.tv_name);
        tvType = findViewById(R.id.tv_type);
        ivType = findViewById(R.id.iv_type);
        // Adds the underline flag to the paint's existing flags. This runs
        // once per inflated view.
        tvType.getPaint().setFlags(tvType.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected boolean onItemLongClick() {
        // Returns true to report the long press as handled.
        return true;
    }

    @Override
    public void bindContentView() {
        attachment = (RedPacketTipAttachment) message.getAttachment();
        tvType.setText("红包");
        ivType.setImageResource(R.drawable.redenvelope_small);
        SharedPreferencesTool sharedPreferencesTool = new SharedPreferencesTool(view.getContext(), "RedEnvelopeId");
        String redOrderNo = attachment.getRedOrderNo();
        //自己领取红包
        if (attachment.getReceiveAccid().equals(NimUIKit.getAccount())) {
            // The flag is written during binding, so it is set when this tip is rendered, not when
            // the claim happens.
            sharedPreferencesTool.setParam(redOrderNo, true);
        } else if (attachment.getSendAccid().equals(NimUIKit.getAccount()) && message.getSessionType() == SessionTypeEnum.P2P) {
            //单聊中有人领取自己发的红包，直接标记该红包为已领取
            sharedPreferencesTool.setParam(redOrderNo, true);
        }
        // Name lookups and comparisons run inside this try; any exception is only logged, leaving
        // the text views as they were.
        try {
            UMGSpannableBuilder umgSpannableBuilder = UMGSpannableBuilder.create(context);
            //自己领取了红包
            if (attachment.getReceiveAccid().equals(NimUIKit.getAccount())) {
                umgSpannableBuilder.append("你领取了",
                        0xFFFFFFFF, "#3C3C43");
                //自己领取了自己的红包
                if (attachment.getSendAccid().equals(NimUIKit.getAccount())) {
                    umgSpannableBuilder.append("\"自己\"", 0xFFFFFFFF, "#000000");
                } else {
                    umgSpannableBuilder.append("\"" + MyRongIMUtil.getInstance(context).getUserShowName(attachment.getSendAccid()) + "\"",
                            0xFFFFFFFF, "#000000");
                }
                umgSpannableBuilder.append("的", 0xFFFFFFFF, "#3C3C43");

                name.setText(umgSpannableBuilder.build());
            } else if (attachment.getSendAccid().equals(NimUIKit.getAccount())) {
                //自己领取了自己的红包
                if (attachment.getReceiveAccid().equals(NimUIKit.getAccount())) {
                    umgSpannableBuilder.append("你领取了",
                            0xFFFFFFFF, "#3C3C43");
                    umgSpannableBuilder.append("\"自己\"", 0xFFFFFFFF, "#000000");
                    umgSpannableBuilder.append("的", 0xFFFFFFFF, "#3C3C43");
                } else {
                    //别人领取了自己的红包
                    umgSpannableBuilder.append("\"" + MyRongIMUtil.getInstance(context).getUserShowName(attachment.getReceiveAccid()) + "\"",
                            0xFFFFFFFF, "#000000");
                    umgSpannableBuilder.append("领取了您的", 0xFFFFFFFF, "#3C3C43");
                }
                name.setText(umgSpannableBuilder.build());
            } else {
                //与自己无关的领取消息，延时删除
                final IMMessage boundMessage = message;
                // A no-argument Handler posts to the looper of the calling thread, which is the
                // thread doing the binding.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NIMClient.getService(MsgService.class).deleteChattingHistory(boundMessage);
                    }
                }, 300);
            }
            // The "last" label shows only to the sender when the attachment's isLast flag is set;
            // String.valueOf turns a null account into "null" instead of throwing.
            if (attachment.getSendAccid().equals(String.valueOf(NimUIKit.getAccount())) && attachment.getIsLast()) {
                last.setVisibility(View.VISIBLE);
            } else {
                last.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick() {
        attachment = (RedPacketTipAttachment) message.getAttachment();
        if (!MoreClickUtils.isFastDoubleClick()) {
            String redOrderNo = attachment.getRedOrderNo();
            // Session types other than P2P and Team open nothing.
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                UMGCheckPrivateRedEnvelopeAct.actionStart(view.getContext(),redOrderNo);
            } else if (message.getSessionType() == SessionTypeEnum.Team) {
                UMGCheckGroupRedEnvelopeAct.actionStart(view.getContext(),redOrderNo);
            }
        }
    }

}
