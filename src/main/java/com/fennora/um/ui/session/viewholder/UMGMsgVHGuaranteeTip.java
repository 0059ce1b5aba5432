/*
 * Builds one centered tip line for guarantee business from colored segments. bindContentView walks
 * the attachment's ListBean list in order, appending each segment's content with its own rgb color
 * to a UMGSpannableBuilder, and sets the built text on the single tip view.
 */
package com.fennora.um.ui.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;
import com.fennora.um.ui.session.extension.UMGGuaranteeTipAttachment;
import com.fennora.um.utils.UMGSpannableBuilder;

import java.util.List;

/**
 * 担保业务提醒item
 */
public class UMGMsgVHGuaranteeTip extends MsgViewHolderBase {
    protected TextView message_item_custom_tip;

    public UMGMsgVHGuaranteeTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        message_item_custom_tip = view.findViewById(R.id.message_item_custom_tip);
    }

    @Override
    public void bindContentView() {
        UMGGuaranteeTipAttachment attachment = (UMGGuaranteeTipAttachment) this.message.getAttachment();
        // The list must be non-null, because the for-each loop below throws NullPointerException
        // on null.
        List<UMGGuaranteeTipAttachment.ListBean> msg = attachment.getMsg();
        UMGSpannableBuilder builder = UMGSpannableBuilder.create(context);
        // Segments are appended in list order, so the list order is the reading order of the tip.
        for (UMGGuaranteeTipAttachment.ListBean listBean : msg) {
            builder.append(listBean.getContent(), -1, listBean.getRgb());
        }
        message_item_custom_tip.setText(builder.build());
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_custom_tip;
    }

    /**
     * Centers the tip in the list instead of attaching it to a sender or receiver side.
     */
    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
