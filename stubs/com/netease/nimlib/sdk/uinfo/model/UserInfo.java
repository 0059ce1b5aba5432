/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): what is shown of a user: account, name, avatar. */
package com.netease.nimlib.sdk.uinfo.model;

import org.json.JSONObject;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private final String account;
    private final String name;
    private final String avatar;

    public UserInfo(JSONObject o) {
        account = o.optString("account");
        name = o.optString("name");
        avatar = o.optString("avatar", null);
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
