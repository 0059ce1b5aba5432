/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an attachment that is a file: its local path and its URL once uploaded. */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;
    protected String displayName;
    protected String md5;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            o.put("url", url).put("name", displayName).put("md5", md5);
            if (!send) {
                o.put("path", path);
            }
            save(o);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    /** Fills this attachment from what toJson wrote. */
    public void fromJson(JSONObject o) {
        url = o.optString("url", null);
        displayName = o.optString("name", null);
        md5 = o.optString("md5", null);
        path = o.optString("path", null);
        load(o);
    }

    protected void save(JSONObject o) throws JSONException {
    }

    protected void load(JSONObject o) {
    }
}
