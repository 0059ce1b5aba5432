/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): builds the one message that carries several (merged forward). */
package com.netease.nim.uikit.business.session.module;

import com.netease.nim.uikit.api.model.CreateMessageCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface IMultiRetweetMsgCreator {
    void create(List<IMMessage> messages, boolean anonymous, CreateMessageCallback callback);
}
