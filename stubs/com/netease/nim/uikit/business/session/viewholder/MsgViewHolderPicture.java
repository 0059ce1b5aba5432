/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): a picture message, shown by its digest; a tap opens the
 * picture large. */
package com.netease.nim.uikit.business.session.viewholder;

import android.app.Activity;

import com.netease.nim.uikit.business.session.activity.WatchMessagePictureActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

public class MsgViewHolderPicture extends MsgViewHolderText {

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void onItemClick() {
        WatchMessagePictureActivity.start((Activity) context, (ImageAttachment) message.getAttachment());
    }
}
