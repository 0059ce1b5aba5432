/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): told when a message has been built (e.g. a merged forward). */
package com.netease.nim.uikit.api.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface CreateMessageCallback {
    void onFinished(IMMessage message);

    void onFailed(int code);

    void onException(Throwable exception);
}
