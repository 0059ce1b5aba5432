/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): hands a merged forward to the creator the app registered. */
package com.netease.nim.uikit.business.session.module;

import com.netease.nim.uikit.api.model.CreateMessageCallback;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MultiRetweetMsgCreatorFactory {

    public static void createMsg(List<IMMessage> messages, boolean anonymous, CreateMessageCallback callback) {
        IMultiRetweetMsgCreator creator = NimUIKitImpl.getMultiRetweetMsgCreator();
        if (creator == null) {
            callback.onFailed(-1);
        } else {
            creator.create(messages, anonymous, callback);
        }
    }
}
