/*
 * Displays a store order notice with status, time, detail text, a product image and an optional
 * refund reason, centered with no bubble or avatar. When the attachment is flagged as a lucky draw
 * and has a non-null draw URL, both the image and a separate draw button open that URL in a web
 * page. A tap anywhere else on the item opens the order's detail URL instead. Because one holder
 * can be bound to different messages in turn, bindContentView resets the image listener, the
 * button visibility and the reason text before applying this message's state.
 */
package com.fennora.um.ui.session.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;
import com.fennora.um.ui.common.act.UMGSimpleWebAct;
import com.fennora.um.ui.session.extension.ShopMessageAttachment;
import com.fennora.um.utils.GlideUtil;

/**
 * 商城消息
 */
public class MsgViewHolderShopMessage extends MsgViewHolderBase {

    private TextView tvOrderStatus, tvOrderTime, tvOrderDetail, tvOrderReason;
    private ImageView civShop;
    /**
     * Unlike the other view fields this one is public, so code holding the instance can reach the
     * draw button.
     */
    public ImageView ivImmediatelyDraw;

    public MsgViewHolderShopMessage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tvOrderStatus = view.findViewById(R.id.tv_order_status);
        tvOrderTime = view.findViewById(R.id.tv_order_time);
        civShop =  view.findViewById(R.id.civ_shop);
        tvOrderDetail = view.findViewById(R.id.tv_order_detail);
        tvOrderReason = view.findViewById(R.id.tv_order_reason);
        ivImmediatelyDraw = view.findViewById(R.id.img_immediately_draw);
    }

    @Override
    public void bindContentView() {
        // Declared final so the anonymous click listeners below can capture it.
        final ShopMessageAttachment attachment = (ShopMessageAttachment) this.message.getAttachment();
        tvOrderStatus.setText(attachment.getOrderStatusDesc());
        tvOrderTime.setText(attachment.getTime());
        tvOrderDetail.setText(attachment.getContent());
        GlideUtil.loadImageAppUrl(view.getContext(), attachment.getImage(), civShop);
        // Clearing the listener alone is not enough: View.setOnClickListener marks a view
        // clickable even when given null, so setClickable(false) is needed to leave the image
        // inert after a lucky-draw message used this holder.
        civShop.setOnClickListener(null);
        civShop.setClickable(false);
        // The draw link needs both the lucky-draw flag and a non-null URL; a flagged message
        // without a URL keeps the image unclickable.
        if (attachment.isLuckyDraw() &&attachment.getLuckyDrawUrl()!=null){
            civShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMGSimpleWebAct.startAction(context,"商城",attachment.getLuckyDrawUrl(),true);
                }
            });
        }
        // Hidden by default so a holder rebound from a lucky-draw message does not keep showing
        // the button.
        ivImmediatelyDraw.setVisibility(View.GONE);
        if (attachment.isLuckyDraw() &&attachment.getLuckyDrawUrl()!=null){
            ivImmediatelyDraw.setVisibility(View.VISIBLE);
            ivImmediatelyDraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMGSimpleWebAct.startAction(context,"商城",attachment.getLuckyDrawUrl(),true);
                }
            });
        }
        // Cleared first so a reason from an earlier message does not remain.
        tvOrderReason.setText("");
        // Null and empty reasons both leave the text blank; a reason such as "damaged" is shown as
        // "退款原因:damaged".
        if (attachment.getReason()!=null && attachment.getReason().length()>0){
            tvOrderReason.setText("退款原因:"+attachment.getReason());
        }



    }

    @Override
    public void onItemClick() {
        ShopMessageAttachment attachment = (ShopMessageAttachment) this.message.getAttachment();
        // The item tap always goes to the detail URL, separate from the lucky-draw URL used by the
        // image and button.
        UMGSimpleWebAct.startAction(context,"商城",attachment.getDetailUrl(),true);
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_shop_message;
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
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }

    /**
     * Returning true reports the long press as handled for this row.
     */
    @Override
    protected boolean onItemLongClick() {
        return true;
    }
}
