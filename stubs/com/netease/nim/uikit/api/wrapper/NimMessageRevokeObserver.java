/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): when a message is taken back, puts a tip in its place. */
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

public class NimMessageRevokeObserver implements Observer<RevokeMsgNotification> {

    @Override
    public void onEvent(RevokeMsgNotification notification) {
        IMMessage revoked = notification.getMessage();
        if (revoked == null) {
            return;
        }
        // This names the message's sender, whereas the kit names the account that revoked it,
        // which in a team can be a manager.
        String who = String.valueOf(NimUIKit.getAccount()).equals(revoked.getFromAccount())
                ? "你" : "\"" + UserInfoHelper.getUserDisplayName(revoked.getFromAccount()) + "\"";
        IMMessage tip = MessageBuilder.createTipMessage(revoked.getSessionId(), revoked.getSessionType());
        tip.setContent(who + "撤回了一条消息");
        tip.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).deleteChattingHistory(revoked);
        NIMClient.getService(MsgService.class).saveMessageToLocal(tip, false);
        MessageListPanelHelper.getInstance().notifyDeleteMessage(revoked);
        MessageListPanelHelper.getInstance().notifyAddMessage(tip);
    }
}
