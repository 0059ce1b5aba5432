/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): what the app says and hears about the recent-contacts
 * list. */
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    /** The unread count of all sessions. */
    void onUnreadCountChange(int unreadCount);

    /** The unread count of the customer-service session. */
    void onUnreadSystemCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** The digest of a custom message, or null for the default one. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** The digest of a tip message, or null for the default one. */
    String getDigestOfTipMsg(RecentContact recent);
}
