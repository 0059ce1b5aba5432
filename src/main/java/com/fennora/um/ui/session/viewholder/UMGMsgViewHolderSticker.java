/*
 * Shows a sticker message as plain text: a prefix plus the chartlet name from the
 * StickerAttachment, in the same tip layout the unknown-custom holder uses.
 */
package com.fennora.um.ui.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;
import com.fennora.um.ui.session.extension.StickerAttachment;

/**
 * 贴图表情: 以表情名显示
 */
public class UMGMsgViewHolderSticker extends MsgViewHolderBase {
    protected TextView message_item_custom_tip;

    public UMGMsgViewHolderSticker(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        message_item_custom_tip = findViewById(R.id.message_item_custom_tip);
    }

    @Override
    public void bindContentView() {
        // The cast requires the attachment to be a StickerAttachment; any other type throws
        // ClassCastException.
        StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        message_item_custom_tip.setText("[动态表情] " + attachment.getChartlet());
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_custom_tip;
    }
}
