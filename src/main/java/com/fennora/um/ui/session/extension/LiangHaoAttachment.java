/*
 * Holds a gift notice for a special account number as a custom attachment with four strings:
 * title, content, time and url. Each is read and written under its own matching JSON key. There
 * are no setters, so the fields get values only through parseData.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

/**
 * 靓号赠送消息附件类
 */
public class LiangHaoAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_TIME = "time";
    private static final String KEY_URL = "url";

    // 数据
    private String title;
    private String content;
    private String time;
    private String url;

    public LiangHaoAttachment() {
        super(CustomAttachmentType.LiangHao);
    }

    @Override
    protected void parseData(JSONObject data) {
        // optString turns a missing key into an empty string, so after parsing the getters return
        // "" rather than null.
        this.title = data.optString(KEY_TITLE);
        this.content = data.optString(KEY_CONTENT);
        this.time = data.optString(KEY_TIME);
        this.url = data.optString(KEY_URL);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            // Android's org.json removes the mapping when put is given null, so an attachment that
            // was never parsed packs to an empty object.
            data.put(KEY_TITLE, title);
            data.put(KEY_CONTENT, content);
            data.put(KEY_TIME, time);
            data.put(KEY_URL, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
