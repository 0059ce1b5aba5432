/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): team member names, member order and the team
 * notify settings as menu texts. */
package com.netease.nim.uikit.business.team.helper;

import android.text.TextUtils;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TeamHelper {

    /** Owner first, then managers, then the others; by account within each. */
    public static final Comparator<TeamMember> teamMemberComparator = (a, b) -> {
        int diff = rank(a.getType()) - rank(b.getType());
        return diff != 0 ? diff : String.valueOf(a.getAccount()).compareTo(String.valueOf(b.getAccount()));
    };

    private static int rank(TeamMemberType type) {
        return type == TeamMemberType.Owner ? 0 : type == TeamMemberType.Manager ? 1 : 2;
    }

    /** The member's nick in the team, or null. */
    public static String getTeamNick(String teamId, String account) {
        TeamMember member = NimUIKitImpl.getTeamProvider().getTeamMember(teamId, account);
        return member != null && !TextUtils.isEmpty(member.getTeamNick()) ? member.getTeamNick() : null;
    }

    /** The member's nick in the team, else the alias, else the user's name. */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        String nick = getTeamNick(teamId, account);
        return nick != null ? nick : UserInfoHelper.getUserDisplayName(account);
    }

    private static String notifyText(TeamMessageNotifyTypeEnum type) {
        switch (type) {
            case Manager:
                return "只提醒管理员消息";
            case Mute:
                return "所有消息都不提醒";
            default:
                return "提醒所有消息";
        }
    }

    /** The notify settings' texts, in the order of their values. */
    public static List<String> createNotifyMenuStrings() {
        List<String> items = new ArrayList<>();
        for (TeamMessageNotifyTypeEnum type : TeamMessageNotifyTypeEnum.values()) {
            items.add(notifyText(type));
        }
        return items;
    }

    public static TeamMessageNotifyTypeEnum getNotifyType(String item) {
        for (TeamMessageNotifyTypeEnum type : TeamMessageNotifyTypeEnum.values()) {
            if (notifyText(type).equals(item)) {
                return type;
            }
        }
        return null;
    }
}
