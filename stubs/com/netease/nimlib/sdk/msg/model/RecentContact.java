/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): one entry of the recent sessions list: the
 * session, its latest message and its unread count, as the stand-in server keeps them. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONObject;

/**
 * RecentContact is a class here, read once from server JSON, while the NetEase SDK declares an
 * interface; this stub gives only part of its getters, with no message status or extension map.
 */
public class RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final IMMessage last;
    private final int unreadCount;
    private final long time;
    private long tag;

    public RecentContact(JSONObject o, String me) {
        contactId = o.optString("contactId");
        sessionType = SessionTypeEnum.typeOfValue(o.optInt("sessionType"));
        JSONObject msg = o.optJSONObject("msg");
        last = msg == null ? null : new IMMessage(msg, me);
        unreadCount = o.optInt("unread");
        time = o.optLong("time");
        tag = o.optLong("tag");
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return last == null ? "" : last.getUuid();
    }

    public String getFromAccount() {
        return last == null ? null : last.getFromAccount();
    }

    public MsgTypeEnum getMsgType() {
        return last == null ? MsgTypeEnum.undef : last.getMsgType();
    }

    public MsgAttachment getAttachment() {
        return last == null ? null : last.getAttachment();
    }

    public String getContent() {
        return last == null ? "" : last.getContent();
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }
}
