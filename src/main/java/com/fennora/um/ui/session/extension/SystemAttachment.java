/*
 * Carries a custom system message of content, title and time, read from and written to a JSON
 * object under the same three keys for the CustomAttachment base, which gets 11.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

/**
 * 自定义系统消息
 */
public class SystemAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_CONTENT = "content";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TIME = "time";

    // 数据
    private String content;
    private String title ;
    private String time;

    public SystemAttachment() {
        super(11);
    }


    @Override
    protected void parseData(JSONObject data) {
        // Missing keys become empty strings, so after parseData none of the three fields is null.
        this.content = data.optString(KEY_CONTENT);
        this.title = data.optString(KEY_TITLE);
        this.time= data.optString(KEY_TIME);

    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            // A field set to null through a setter has its key removed here instead of being
            // written as JSON null.
            data.put(KEY_CONTENT, content);
            data.put(KEY_TITLE, title);
            data.put(KEY_TIME, time);
        } catch (Exception e) {
            // Exceptions are printed, and the object built so far is returned.
            e.printStackTrace();
        }
        return data;
    }


    public void setContent(String content) {
        this.content = content;
    }


    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
