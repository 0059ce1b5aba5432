/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): a system notice sent to this account (a friend
 * request and the like). */
package com.netease.nimlib.sdk.msg.model;

import org.json.JSONObject;

public class SystemMessage {
    private final String fromAccount;
    private final String content;
    private final int type;

    public SystemMessage(JSONObject o) {
        fromAccount = o.optString("from");
        content = o.optString("content");
        type = o.optInt("type");
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
