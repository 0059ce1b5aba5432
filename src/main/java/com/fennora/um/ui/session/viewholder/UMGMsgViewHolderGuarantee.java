/*
 * Renders a chat message carrying a GuaranteeAttachment as a trade-order card. inflateContentView
 * looks up the views once and wires the tip icon to a protocol dialog. bindContentView fills the
 * price line, the subtitle, a status colour and the sender's avatar from the current message.
 * onItemClick opens the order detail screen. The attachment is kept in a field by bindContentView
 * so the click can read its order number, so a click relies on an earlier bind.
 */
package com.fennora.um.ui.session.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;
import com.fennora.um.ui.guarantee.UMGGuaranteeDetailAct;
import com.fennora.um.ui.session.extension.GuaranteeAttachment;
import com.fennora.um.utils.MoreClickUtils;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.dialog.UMGProtocalDialog;

/**
 * 交易
 */

public class UMGMsgViewHolderGuarantee extends MsgViewHolderBase {
    TextView tvName;
    TextView tvStatus;
    TextView tvDetail;
    ImageView imageHead;
    ImageView imageTip;
    /**
     * Set on every bind and read by onItemClick, so it always holds the attachment of the message
     * last bound to this holder.
     */
    GuaranteeAttachment guaranteeAttachment;
    public UMGMsgViewHolderGuarantee(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tvName= (TextView) findViewById(R.id.tv_name);
        tvStatus= (TextView) findViewById(R.id.tv_status);
        tvDetail= (TextView) findViewById(R.id.tv_detail);
        imageHead= (ImageView) findViewById(R.id.iv_head);
        imageTip= (ImageView) findViewById(R.id.iv_tip);
        // The tip listener is set once at inflation and captures no message data, so it stays
        // valid when the holder is rebound.
        imageTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMGProtocalDialog umgProtocalDialog = new UMGProtocalDialog(context);
                umgProtocalDialog.showDialog( 4);
            }
        });
    }

    @Override
    public void bindContentView() {


       guaranteeAttachment = (GuaranteeAttachment) message.getAttachment();
        // The price is inserted as returned, e.g. a price of 50 gives "已发起50元交易单".
        tvName.setText("已发起"+guaranteeAttachment.getPrice()+"元交易单");
        tvStatus.setText(guaranteeAttachment.getSubTitle());
        // Status colour is chosen by order status. Statuses 1 and any value outside 1 to 4 share
        // one colour, and 2, 3 and 4 each get their own. Every bind sets a colour, so a recycled
        // view never keeps the colour of an earlier message.
        if (guaranteeAttachment.getOrderStatus() == 3 ){
            tvStatus.setTextColor(0xFF34C759);
        }else if (guaranteeAttachment.getOrderStatus() == 4 ){
            tvStatus.setTextColor(0x993C3C43);
        }else if (guaranteeAttachment.getOrderStatus() == 1 ){
            tvStatus.setTextColor(0xFF037EE5);
        }else if (guaranteeAttachment.getOrderStatus() == 2 ){
            tvStatus.setTextColor(0xFFFFC52F);
        }else {
            tvStatus.setTextColor(0xFF037EE5);
        }
        MyRongIMUtil.getInstance(context).setUserIcon(context,guaranteeAttachment.getOpenId(),imageHead);
    }

    @Override
    public void onItemClick() {
        // A rapid second tap is ignored, so the detail screen is not opened twice.
        if (!MoreClickUtils.isFastDoubleClick()) {
            UMGGuaranteeDetailAct.actionStart(context,guaranteeAttachment.getOrderNo());
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_guarantee;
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
