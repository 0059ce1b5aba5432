/*
 * Renders a custom message that the app does not recognise as a one-line tip: the label "[自定义消息]"
 * followed by the message's content.
 */
package com.fennora.um.ui.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;

/**
 * 未识别的自定义消息: 显示消息的推送文字
 */
public class UMGMsgViewHolderDefCustom extends MsgViewHolderBase {
    protected TextView message_item_custom_tip;

    public UMGMsgViewHolderDefCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        message_item_custom_tip = findViewById(R.id.message_item_custom_tip);
    }

    @Override
    public void bindContentView() {
        // Null content is replaced by "" so the tip never shows the text null.
        message_item_custom_tip.setText("[自定义消息] " + (message.getContent() == null ? "" : message.getContent()));
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_custom_tip;
    }
}
