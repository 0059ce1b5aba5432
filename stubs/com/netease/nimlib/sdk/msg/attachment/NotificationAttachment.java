/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): a team notification's attachment: what happened and to whom. */
package com.netease.nimlib.sdk.msg.attachment;

public class NotificationAttachment implements MsgAttachment {
    private final String json;

    public NotificationAttachment(String json) {
        this.json = json == null ? "{}" : json;
    }

    @Override
    public String toJson(boolean send) {
        return json;
    }
}
