/*
 * Describes a non-friend reminder as a custom attachment holding the other party's id and name and
 * the sender's id, all strings under fixed JSON keys. Values come in through the setters or
 * through parseData, and packData writes all three back under the same keys.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

/**
 * 非好友提醒消息附件类
 */
public class NotFriendTipAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_NAME = "name";
    private static final String KEY_SEND_ID = "sendId";

    // 数据
    private String userId; //对方
    private String name; //对方名称
    private String sendId; //发送者

    public NotFriendTipAttachment() {
        super(CustomAttachmentType.NotFriendTip);
    }

    @Override
    protected void parseData(JSONObject data) {
        // optString gives "" for any missing key, so parsed fields are never null.
        this.userId = data.optString(KEY_USER_ID);
        this.name = data.optString(KEY_NAME);
        this.sendId = data.optString(KEY_SEND_ID);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_USER_ID, userId);
            data.put(KEY_NAME, name);
            data.put(KEY_SEND_ID, sendId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * sendId has a setter but no getter, so in this class it is only carried through packData and
     * parseData.
     */
    public void setSendId(String sendId) {
        this.sendId = sendId;
    }
}
