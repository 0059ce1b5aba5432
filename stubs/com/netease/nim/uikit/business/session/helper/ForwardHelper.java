/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): forwarding. The message menu's "转发" and the selection's
 * "合并转发" ask here whom to send to (a friend or a team, in a list); the chosen session gets a copy of the message.
 * What the app's forward filter ignores is not offered. */
package com.netease.nim.uikit.business.session.helper;

import android.content.Context;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public class ForwardHelper {

    /** Whether the message may be forwarded: no tip or notification, nothing the app's filter ignores. */
    public static boolean canForward(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip || message.getMsgType() == MsgTypeEnum.notification) {
            return false;
        }
        return NimUIKitImpl.getMsgForwardFilter() == null || !NimUIKitImpl.getMsgForwardFilter().shouldIgnore(message);
    }

    /** Lists the friends and teams; the one tapped gets a copy of the message, then done runs (if any). */
    public static void forward(final Context context, final IMMessage message, final Runnable done) {
        final CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setTitle("转发给");
        for (final String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
            dialog.addItem(UserInfoHelper.getUserDisplayName(account), () -> send(context, message, account, SessionTypeEnum.P2P, done));
        }
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> teams, Throwable exception) {
                for (int i = 0; teams != null && i < teams.size(); i++) {
                    final Team team = teams.get(i);
                    dialog.addItem(team.getName(), () -> send(context, message, team.getId(), SessionTypeEnum.Team, done));
                }
            }
        });
        dialog.show();
    }

    private static void send(final Context context, IMMessage message, String sessionId, SessionTypeEnum sessionType, final Runnable done) {
        final IMMessage copy = MessageBuilder.createForwardMessage(message, sessionId, sessionType);
        NIMClient.getService(MsgService.class).sendMessage(copy, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code == ResponseCode.RES_SUCCESS) {
                    MessageListPanelHelper.getInstance().notifyAddMessage(copy);
                } else {
                    ToastHelper.showToast(context, "转发失败");
                }
                if (done != null) {
                    done.run();
                }
            }
        });
    }
}
