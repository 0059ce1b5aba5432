/*
 * Shows a merged-forward chat record in the chat list, reusing the system-item layout. The title
 * and summary come from the MultiRetweetAttachment, and the time slot holds a fixed label.
 */
package com.fennora.um.ui.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;
import com.fennora.um.ui.session.extension.MultiRetweetAttachment;

/**
 * 合并转发的聊天记录: 标题和被转发消息的摘要
 */
public class UMGMsgViewHolderMultiRetweet extends MsgViewHolderBase {
    TextView tv_title, tv_time, tv_content;

    public UMGMsgViewHolderMultiRetweet(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        // The cast requires this holder to be used only for messages whose attachment is a
        // MultiRetweetAttachment; any other attachment throws ClassCastException.
        MultiRetweetAttachment attachment = (MultiRetweetAttachment) message.getAttachment();
        tv_title.setText(attachment.getTitle());
        // The time view gets the fixed text "聊天记录" instead of a time.
        tv_time.setText("聊天记录");
        tv_content.setText(attachment.getContent());
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_system_item;
    }
}
