/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): one chat message. It travels to and from the
 * stand-in server as JSON (toJson / the JSON constructor). */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.NimCore;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

/**
 * IMMessage here is a concrete class, built directly or from the server's JSON, unlike the SDK,
 * where IMMessage is an interface whose instances come from MessageBuilder or from queries.
 */
public class IMMessage implements Serializable {
    private String uuid = UUID.randomUUID().toString().replace("-", "");
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private String fromAccount;
    private String fromNick;
    private String content;
    private MsgAttachment attachment;
    private long time = System.currentTimeMillis();
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private Map<String, Object> remoteExtension;
    private MemberPushOption memberPushOption;
    private boolean clientAntiSpam;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = NimCore.account();
    }

    /** A message as the server keeps it, seen by the account me. */
    public IMMessage(JSONObject o, String me) {
        uuid = o.optString("uuid");
        fromAccount = o.optString("from");
        fromNick = o.optString("fromNick", null);
        sessionType = SessionTypeEnum.typeOfValue(o.optInt("sessionType"));
        boolean in = sessionType == SessionTypeEnum.P2P && !fromAccount.equals(me);
        sessionId = in ? fromAccount : o.optString("to");
        msgType = MsgTypeEnum.typeOfValue(o.optInt("msgType"));
        content = o.optString("content", null);
        attachment = NimCore.parseAttachment(msgType, o.optString("attach", null));
        time = o.optLong("time");
        status = MsgStatusEnum.success;
        remoteExtension = NimCore.toMap(o.optString("ext", null));
        clientAntiSpam = o.optBoolean("antiSpam");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("uuid", uuid).put("from", fromAccount).put("to", sessionId)
                .put("sessionType", sessionType.getValue()).put("msgType", msgType.getValue())
                .put("content", content).put("time", time).put("antiSpam", clientAntiSpam);
        if (attachment != null) {
            o.put("attach", attachment.toJson(true));
        }
        if (remoteExtension != null) {
            o.put("ext", new JSONObject(remoteExtension).toString());
        }
        return o;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    /** The sender's name when it was sent. */
    public String getFromNick() {
        return fromNick;
    }

    public MsgDirectionEnum getDirect() {
        return fromAccount != null && fromAccount.equals(NimCore.account()) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public void setMemberPushOption(MemberPushOption memberPushOption) {
        this.memberPushOption = memberPushOption;
    }

    public void setClientAntiSpam(boolean clientAntiSpam) {
        this.clientAntiSpam = clientAntiSpam;
    }
}
