/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the input panel's "picture" button. */
package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class ImageAction extends PickMediaAction {

    public ImageAction() {
        super(R.string.nim_action_image, "image/*", 11);
    }

    @Override
    protected IMMessage buildMessage(File file) {
        return MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
    }
}
