/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): a custom notification the server sent to this
 * account; its content is the sender's text (here a JSON text). */
package com.netease.nimlib.sdk.msg.model;

import org.json.JSONObject;

public class CustomNotification {
    private final String content;

    public CustomNotification(JSONObject o) {
        content = o.optString("content");
    }

    public String getContent() {
        return content;
    }
}
