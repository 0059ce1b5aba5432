/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the extras a chat screen is started with. */
package com.netease.nim.uikit.business.session.constant;

public interface Extras {
    /** The session: the peer's account or the team id. */
    String EXTRA_ACCOUNT = "account";
    /** SessionTypeEnum */
    String EXTRA_TYPE = "type";
    /** SessionCustomization */
    String EXTRA_CUSTOMIZATION = "customization";
    /** The activity to go back to when the chat is left. */
    String EXTRA_BACK_TO_CLASS = "backToClass";
    /** IMMessage: the message the chat opens at. */
    String EXTRA_ANCHOR = "anchor";
}
