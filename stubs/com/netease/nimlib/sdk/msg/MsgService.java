/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): messages and sessions. The work is done by
 * NimCore against the stand-in server. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.List;

public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend);

    /** Keeps the message in this account's history only; notify tells the observers. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify);

    /** Up to limit messages of the session older than anchor (null: the newest), oldest first. */
    InvocationFuture<List<IMMessage>> queryMessageList(String sessionId, SessionTypeEnum sessionType, IMMessage anchor, int limit);

    /** Up to limit messages of the anchor's session in the cloud older than the anchor (time 0: the newest), oldest first. */
    InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist, boolean persistClear);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    InvocationFuture<List<IMMessage>> searchAllMessageHistory(String keyword, List<String> fromAccounts, long time, int limit);

    InvocationFuture<List<IMMessage>> searchMessageHistory(String keyword, List<String> fromAccounts, IMMessage anchor, int limit);

    void deleteChattingHistory(IMMessage msg);

    void clearChattingHistory(String sessionId, SessionTypeEnum sessionType);

    void clearChattingHistory(String sessionId, SessionTypeEnum sessionType, boolean ignore);

    void clearServerHistory(String sessionId, SessionTypeEnum sessionType);

    void clearServerHistory(String sessionId, SessionTypeEnum sessionType, boolean sync);

    void clearMsgDatabase(boolean clearRecent);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    RecentContact queryRecentContact(String sessionId, SessionTypeEnum sessionType);

    RecentContact createEmptyRecentContact(String sessionId, SessionTypeEnum sessionType, long tag, long time, boolean saveToDb);

    void updateRecentAndNotify(RecentContact recent);

    void deleteRecentContact2(String sessionId, SessionTypeEnum sessionType);

    /** Marks the session's messages read. */
    void clearUnreadCount(String sessionId, SessionTypeEnum sessionType);

    InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext);

    InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext);

    boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement);

    /** Takes a message of this account back: the server drops it and tells the session's other accounts. */
    InvocationFuture<Void> revokeMessage(IMMessage msg);
}
