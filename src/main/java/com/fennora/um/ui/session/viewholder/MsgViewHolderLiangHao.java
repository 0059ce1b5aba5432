/*
 * Renders a special-number gift notice as a centered system-style row with no bubble or avatar,
 * showing the attachment's title, formatted time and content. inflateContentView caches the three
 * text views from layout_system_item, and bindContentView relies on them, so it must run first.
 * Tapping the row opens a web page at the attachment's URL. Both bindContentView and onItemClick
 * cast the message attachment to LiangHaoAttachment, so this holder must only be used for messages
 * carrying that attachment type.
 */
package com.fennora.um.ui.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;
import com.fennora.um.ui.common.act.UMGSimpleWebAct;
import com.fennora.um.ui.session.extension.LiangHaoAttachment;
import com.fennora.um.utils.MyTimeUtil;

/**
 * 靓号赠送
 */
public class MsgViewHolderLiangHao extends MsgViewHolderBase {

    TextView tv_title, tv_time, tv_content;

    public MsgViewHolderLiangHao(BaseMultiItemFetchLoadAdapter adapter) {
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
        // A message with any other attachment type makes this cast throw ClassCastException.
        LiangHaoAttachment attachment = (LiangHaoAttachment) message.getAttachment();
        tv_title.setText(attachment.getTitle());
        // The raw attachment time is turned into a display string by MyTimeUtil, the same
        // formatter the welfare notice uses.
        tv_time.setText(MyTimeUtil.timeStampToFormatyMdHmsStr(attachment.getTime()));
        tv_content.setText(attachment.getContent());
    }

    @Override
    public void onItemClick() {
        LiangHaoAttachment attachment = (LiangHaoAttachment) message.getAttachment();
        // The page title is fixed and does not come from the attachment; only the URL varies per
        // message.
        UMGSimpleWebAct.startAction(view.getContext(), "靓号赠送", attachment.getUrl(), true);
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

    /**
     * A middle item is laid out in the center of the list rather than on a sender or receiver
     * side.
     */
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
