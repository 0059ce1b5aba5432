/*
 * Adds a red-packet input-panel button whose behavior depends on the session type. In a team chat
 * it fetches the member list and converts each member into a UMGGroupUsersBean with display name,
 * avatar, member type and admin flag. It then opens the group send screen with that list and the
 * member count. In a one-to-one chat it opens the single send screen directly; other session types
 * do nothing.
 */
package com.fennora.um.ui.session.action;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fennora.um.R;
import com.fennora.um.bean.UMGGroupUsersBean;
import com.fennora.um.ui.radPacket.UMGSendGroupRedEnvelopeAct;
import com.fennora.um.ui.radPacket.UMGSendRedEnvelopeAct;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAction extends BaseAction { // 红包

    public RedPacketAction() {
        super(R.drawable.um_hb, R.string.red_packet);
        setType(100);
    }

    /**
     * Nothing happens when the fetch fails or returns a null or empty list, so the user gets no
     * feedback in those cases.
     */
    private void requestMembers() {
        NimUIKit.getTeamProvider().fetchTeamMemberList(getAccount(), new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (success && (result != null) && !result.isEmpty()) {
                    newWalletSelectRedPacketType(result);
                }
            }
        });
    }

    private void newWalletSelectRedPacketType(List<TeamMember> data) {
        List<UMGGroupUsersBean> users = new ArrayList<>();
        for (int i = 0; i < data.size(); ++i) {
            TeamMember u = data.get(i);
            UMGGroupUsersBean temp = new UMGGroupUsersBean();
            temp.setUserId(u.getAccount());
            // The nickname is the team-specific display name, looked up with the team id from
            // getAccount and the member's own account.
            temp.setNick(TeamHelper.getTeamMemberDisplayName(getAccount(), u.getAccount()));
            UserInfo ui = NimUIKit.getUserInfoProvider().getUserInfo(u.getAccount());
            if (ui != null) {
                temp.setAvatar(ui.getAvatar());
            }
            TeamMemberType type = u.getType();
            temp.setTmType(type.getValue());
            // Only Manager members are flagged as admin; owners and normal members get 0, while
            // the raw type value is still kept in tmType.
            if (type.getValue() == TeamMemberType.Manager.getValue()) {
                temp.setIsAdmin(1);
            } else {
                temp.setIsAdmin(0);
            }
            users.add(temp);
        }

        UMGSendGroupRedEnvelopeAct.actionStart(getActivity(), getAccount(), data.size(), users);
    }

    @Override
    public void onClick() {
        if (getContainer().sessionType == SessionTypeEnum.Team) {
            requestMembers(); // 请求群成员
        } else if (getContainer().sessionType == SessionTypeEnum.P2P) {
            UMGSendRedEnvelopeAct.actionStart(getActivity(), getAccount());
        }
    }
}
