/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the news that a message was taken back. */
package com.netease.nimlib.sdk.msg.model;

public class RevokeMsgNotification {
    private final IMMessage message;

    public RevokeMsgNotification(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }
}
