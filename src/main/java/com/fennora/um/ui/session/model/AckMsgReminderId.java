/*
 * Gives the two int codes that tell unread messages from read ones.
 */
package com.fennora.um.ui.session.model;

public class AckMsgReminderId {
    //消息未读
    public static final int UNREAD = 0;
    //消息已读
    public static final int READ = 1;
}
