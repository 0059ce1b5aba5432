/*
 * Adds a contact-card input-panel button that opens the user picker to send a card into this
 * conversation.
 */
package com.fennora.um.ui.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.fennora.um.R;
import com.fennora.um.ui.message.act.UMGSelectUsersAct;

/**
 * 联系人 - 名片
 */

public class MyCardAction extends BaseAction {

    public MyCardAction() {
        super(R.drawable.um_lianxiren, R.string.input_panel_mycard);
    }

    /**
     * One-to-one chats use the single-user card mode; any other session type gets the group card
     * mode.
     */
    @Override
    public void onClick() {
        // 938: 单聊, 981: 群聊
        UMGSelectUsersAct.sendCardActionStart(getActivity(), getSessionType() == SessionTypeEnum.P2P ? UMGSelectUsersAct.SEND_CARD_USERS : UMGSelectUsersAct.SEND_GROUP_CARD_USERS, getAccount());
    }
}
