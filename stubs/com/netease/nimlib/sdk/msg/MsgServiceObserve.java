/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): observers of messages and sessions; they are
 * called on the main thread. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.List;

public interface MsgServiceObserve {
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);

    /** Sessions removed from the recent list. */
    void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register);

    void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register);

    /** Notifications the server sends to this account (not messages: nothing is kept). */
    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);

    /** Messages deleted on this device (MsgService.deleteChattingHistory); the open chat drops them. */
    void observeMessageDelete(Observer<IMMessage> observer, boolean register);
}
