/*
 * Shows a centered tip line in a chat session. bindContentView picks the text: the extension's
 * "content" entry when the message body is empty, or the body itself. For team-change extensions,
 * the body is replaced by a sentence built from the operator and the affected members, using group
 * nicknames from MyRongIMUtil before the nicknames carried in the extension.
 * handleTextNotification then renders the chosen text with emoji and tag spans and makes those
 * spans tappable.
 */
package com.fennora.um.ui.session.viewholder;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.fennora.um.R;
import com.fennora.um.m_enum.TipExtTypeEnum;
import com.fennora.um.utils.rongIM.MyRongIMUtil;

import java.util.List;
import java.util.Map;

public class UMGMsgViewHolderTip  extends MsgViewHolderBase {
    protected TextView notificationTextView;

    public UMGMsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    public void bindContentView() {
        // This fallback text stays when the body is empty and the extension map is null or empty.
        String content = "未知通知提醒";
        if (TextUtils.isEmpty(message.getContent())){
            Map<String, Object> mapObject = message.getRemoteExtension();
            if (mapObject!=null&&!mapObject.isEmpty()){
                content = (String) mapObject.get("content");
            }
        }else {
            //直接获取通知内容
            content = message.getContent();
            // The body text is already assigned, so any exception below (a missing key, a value of
            // another type, a nick list shorter than the accid list) leaves the raw body text in
            // place instead of failing the bind.
            try {
                Map<String, Object> mapObject = message.getRemoteExtension();
                if (mapObject!=null&&mapObject.size() != 0) {
                    // Unboxing requires ExtType to be present as an Integer; otherwise the catch
                    // below keeps the body text.
                    int extType = (Integer) mapObject.get("ExtType");
                    Log.e("um", "ExtType=" + extType);
                    List<String> byOperatedAccidList = (List<String>) mapObject.get("byOperatedAccid");
                    List<String> byOperatedNickList = (List<String>) mapObject.get("byOperatedNick");
                    String byOperatedNickText = "";
                    String operatorNickText = "";
                    // Accids and nicks are paired by index. Each name is the group nickname, or
                    // the extension's nick at the same index when that is empty, and names are
                    // joined with a full-width comma. For example, accids [a, b] with no group
                    // nicknames and nicks [Ann, Bo] give "Ann，Bo".
                    for (int i = 0; i < byOperatedAccidList.size(); i++) {
                        String accid = byOperatedAccidList.get(i);
                        String nick = MyRongIMUtil.getInstance(notificationTextView.getContext())
                                .getGroupUserNickName(message.getSessionId(), accid);
                        if (TextUtils.isEmpty(nick)){
                            nick = byOperatedNickList.get(i);
                        }
                        if (TextUtils.isEmpty(byOperatedNickText)) {
                            byOperatedNickText += nick;
                        } else {
                            byOperatedNickText += "，" + nick;
                        }
                        Log.e("um", "byOperatedAccid=");
                    }
                    // The operator's name follows the same order: group nickname first, then the
                    // extension's operatorNick.
                    String operatorAccid = (String) mapObject.get("operatorAccid");
                    operatorNickText = MyRongIMUtil.getInstance(notificationTextView.getContext())
                            .getGroupUserNickName(message.getSessionId(), operatorAccid);
                    if (TextUtils.isEmpty(operatorNickText)){
                        operatorNickText = (String) mapObject.get("operatorNick");
                    }

                    if (extType == TipExtTypeEnum.TipExtTypeKickOutTeam.getValue()) {
                        content = byOperatedNickText + "被" + operatorNickText + "移出群聊";
                    } else if (extType == TipExtTypeEnum.TipExtTypeJoinTeam.getValue()
                            || extType == TipExtTypeEnum.TipExtTypeQrCodeJoinTeam.getValue()
                            || extType == TipExtTypeEnum.TipExtTypePasswordJoinTeam.getValue()) {
                        // A role prefix is added only when the current account is not the team
                        // creator. It is the owner label when the operator created the team, the
                        // admin label when the operator is a Manager, and empty otherwise.
                        Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                        String heard = "";
                        if (!team.getCreator().equals(NimUIKit.getAccount())) {
                            if (team.getCreator().equals(operatorAccid)) {
                                heard = "群主:";
                            } else {
                                TeamMember member = NimUIKit.getTeamProvider().getTeamMember(message.getSessionId(), operatorAccid);
                                if (member.getType() == TeamMemberType.Manager) {
                                    heard = "管理员:";
                                }
                            }
                        }

                        // The three join types share the prefix and differ only in sentence shape:
                        // added by the operator, joined by scanning the operator's shared QR code,
                        // or joined with the operator's shared group password.
                        if (extType == TipExtTypeEnum.TipExtTypeJoinTeam.getValue()) {
                            content = heard + operatorNickText + "把" + byOperatedNickText + "添加进群";
                        } else if (extType == TipExtTypeEnum.TipExtTypeQrCodeJoinTeam.getValue()) {
                            content = byOperatedNickText + "通过扫一扫“" + heard + operatorNickText + "”分享的二维码进群";
                        } else if (extType == TipExtTypeEnum.TipExtTypePasswordJoinTeam.getValue()) {
                            content = byOperatedNickText + "通过“" + heard + operatorNickText + "”分享的群口令进群";
                        }
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
        handleTextNotification(content);
    }

    private void handleTextNotification(String text) {
        // Emoji codes and tags become spans aligned to the line bottom; the LinkMovementMethod set
        // next is what lets those spans receive taps.
        MoonUtil.identifyFaceExpressionAndATags(context, notificationTextView, text, ImageSpan.ALIGN_BOTTOM);
        notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

}
