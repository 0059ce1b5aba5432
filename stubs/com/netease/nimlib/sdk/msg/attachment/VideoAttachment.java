/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): a video message's attachment. */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAttachment extends AudioAttachment {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** No first-frame picture is made here, so a video has none. */
    public String getThumbUrl() {
        return null;
    }

    @Override
    protected void save(JSONObject o) throws JSONException {
        super.save(o);
        o.put("w", width).put("h", height);
    }

    @Override
    protected void load(JSONObject o) {
        super.load(o);
        width = o.optInt("w");
        height = o.optInt("h");
    }
}
