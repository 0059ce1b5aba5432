/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): what an app sets for its chat screens: the input
 * panel's actions, the title buttons, the background, and hooks the screens call. */
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {

    /** The chat's background: a file:// or android.resource:// uri, or null. */
    public String backgroundUri;

    /** The input panel's action buttons, in this order. */
    public ArrayList<BaseAction> actions;

    /** The buttons at the right of the title bar. */
    public ArrayList<OptionsButton> buttons;

    /** Whether the input panel offers stickers. */
    public boolean withSticker;

    /** Whether the chat offers the trade record (goGuaranteeRecord) in its title bar. */
    public boolean needSaleRecord;

    public abstract static class OptionsButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** Asked before each message goes out; false keeps it back. */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    /** The text that stands for a message where it has no view of its own: text, tips and notifications as
     * themselves, other kinds by their name. */
    public String getMessageDigest(IMMessage message) {
        switch (message.getMsgType()) {
            case text:
            case tip:
                return message.getContent();
            case notification:
                return TeamNotificationHelper.getTeamNotificationText(message.getSessionId(), message.getFromAccount(),
                        (NotificationAttachment) message.getAttachment());
            default:
                return "[" + message.getMsgType().name() + "]";
        }
    }

    public void startEmojiManagementAct() {
    }

    public void saveBrow(Context context, String url, InputPanel inputPanel) {
    }

    public void goGuaranteeRecord(Context context) {
    }

    /** Called when "@" is typed in a team chat. */
    public void showAitContact(Context context, String teamId) {
    }

    public void httpExitGroup(Context context, String groupId, boolean isClear) {
    }
}
