/*
 * Maps each read-receipt tab to its position, a reminder id and its label string resource.
 */
package com.fennora.um.ui.session.model;

import com.fennora.um.R;

/**
 * 消息已读回执的页签: 未读 / 已读
 */
public enum AckMsgTab {
    UNREAD(0, AckMsgReminderId.UNREAD, R.string.ack_msg_unread),
    READ(1, AckMsgReminderId.READ, R.string.ack_msg_read);

    public final int tabIndex;
    public final int reminderId;
    public final int resId;

    AckMsgTab(int tabIndex, int reminderId, int resId) {
        this.tabIndex = tabIndex;
        this.reminderId = reminderId;
        this.resId = resId;
    }

    /**
     * Linear search over the two values; any index other than 0 or 1 returns null, so callers must
     * handle a tab that does not exist.
     */
    public static AckMsgTab fromTabIndex(int tabIndex) {
        for (AckMsgTab value : AckMsgTab.values()) {
            if (value.tabIndex == tabIndex) {
                return value;
            }
        }
        return null;
    }
}
