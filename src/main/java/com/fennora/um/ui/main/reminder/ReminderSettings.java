/*
 * Caps an unread count for display: 150 becomes 99, while 5 stays 5.
 */
package com.fennora.um.ui.main.reminder;

public class ReminderSettings {

    public static final int MAX_UNREAD_SHOW_NUMBER = 99;

    public static int unreadMessageShowRule(int unreadNumber) {
        return Math.min(MAX_UNREAD_SHOW_NUMBER, unreadNumber);
    }

}
