/*
 * Carries a merged-forward chat record as a custom attachment: a title plus a summary text. The
 * values are set through the setters when the record is built and restored by parseData when it
 * arrives. packData and parseData use the same two keys, so a packed object parses back to the
 * same values.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

/**
 * 合并转发(聊天记录)消息附件类
 */
public class MultiRetweetAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";

    // 数据
    private String title; //聊天记录标题
    private String content; //被转发消息的摘要, 每条一行

    public MultiRetweetAttachment() {
        super(CustomAttachmentType.MultiRetweet);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Missing keys become empty strings, which the retweet view holder then shows as blank
        // text.
        this.title = data.optString(KEY_TITLE);
        this.content = data.optString(KEY_CONTENT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_TITLE, title);
            data.put(KEY_CONTENT, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
