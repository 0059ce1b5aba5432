package com.fennora.um.ui.main.helper;

import com.fennora.um.ui.session.extension.MultiRetweetAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.CreateMessageCallback;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 消息的组装
 */
public class MessageHelper {

    /**
     * 合并转发：把选中的消息做成一条“聊天记录”消息，标题说明是谁的记录，内容每条一行
     *
     * @param anonymous true 时每行不带发送人
     */
    public static void createMultiRetweet(List<IMMessage> messages, boolean anonymous, CreateMessageCallback callback) {
        if (messages == null || messages.isEmpty()) {
            callback.onFailed(-1);
            return;
        }
        IMMessage first = messages.get(0);
        boolean isTeam = first.getSessionType() == SessionTypeEnum.Team;
        SessionCustomization customization = isTeam ? NimUIKitImpl.getCommonTeamSessionCustomization()
                : NimUIKitImpl.getCommonP2PSessionCustomization();
        StringBuilder content = new StringBuilder();
        for (IMMessage message : messages) {
            String digest = customization != null ? customization.getMessageDigest(message) : message.getContent();
            if (content.length() > 0) {
                content.append('\n');
            }
            if (!anonymous) {
                content.append(UserInfoHelper.getUserName(message.getFromAccount())).append("：");
            }
            content.append(digest);
        }
        MultiRetweetAttachment attachment = new MultiRetweetAttachment();
        attachment.setTitle(isTeam ? "群聊的聊天记录"
                : UserInfoHelper.getUserName(NimUIKit.getAccount()) + "和" + UserInfoHelper.getUserName(first.getSessionId()) + "的聊天记录");
        attachment.setContent(content.toString());
        callback.onFinished(MessageBuilder.createCustomMessage(first.getSessionId(), first.getSessionType(), attachment));
    }
}
