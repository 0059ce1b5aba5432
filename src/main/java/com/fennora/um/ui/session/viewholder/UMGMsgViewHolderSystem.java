/*
 * Draws a system message as a centred card filled with the title, formatted time and content of a
 * SystemAttachment. The overrides turn off the bubble and avatar and set both side backgrounds to
 * transparent. As a result, incoming and outgoing system messages look the same.
 */
package com.fennora.um.ui.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;
import com.fennora.um.ui.session.extension.SystemAttachment;
import com.fennora.um.utils.MyTimeUtil;

/**
 * 系统消息
 */
public class UMGMsgViewHolderSystem extends MsgViewHolderBase {
    TextView tv_title, tv_time, tv_content;

    public UMGMsgViewHolderSystem(BaseMultiItemFetchLoadAdapter adapter) {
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
        // The cast requires the attachment to be a SystemAttachment; any other type throws
        // ClassCastException.
        SystemAttachment attachment = (SystemAttachment) message.getAttachment();
        tv_title.setText(attachment.getTitle());
        // The attachment's time goes through MyTimeUtil to become the displayed text.
        tv_time.setText(MyTimeUtil.timeStampToFormatyMdHmsStr(attachment.getTime()));
        tv_content.setText(attachment.getContent());
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_system_item;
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
        // Together with the two transparent backgrounds below, this places the card in the middle
        // with no side colouring.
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

    @Override
    protected boolean onItemLongClick() {
        return true;
    }
}
