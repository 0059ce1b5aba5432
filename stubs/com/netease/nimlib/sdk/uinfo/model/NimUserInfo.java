/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): a user's info with its extension (a JSON text). */
package com.netease.nimlib.sdk.uinfo.model;

import org.json.JSONObject;

public class NimUserInfo extends UserInfo {
    private final String extension;

    public NimUserInfo(JSONObject o) {
        super(o);
        extension = o.optString("extension", null);
    }

    public String getExtension() {
        return extension;
    }
}
