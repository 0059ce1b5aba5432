/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): a team notification or a tip as a line in the middle
 * of the message list (tips go to the app's tip holder when it registered one). */
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderNotification extends MsgViewHolderBase {
    private TextView label;

    public MsgViewHolderNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    public void inflateContentView() {
        label = findViewById(R.id.message_item_notification_label);
    }

    @Override
    public void bindContentView() {
        label.setText(adapter.getDigest(message));
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
