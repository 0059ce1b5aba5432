/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): a team (group chat) as the stand-in server keeps it. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Team is a class here, filled from server JSON, where the SDK declares an interface; getters such
 * as team type, introduction, capacity and extension are not given.
 */
public class Team implements Serializable {
    private final String id;
    private final String name;
    private final String icon;
    private final String announcement;
    private final String creator;
    private final String extServer;
    private final int verifyType;
    private final boolean allMute;
    private final int memberCount;
    private final int notifyType;

    public Team(JSONObject o) {
        id = o.optString("id");
        name = o.optString("name");
        icon = o.optString("icon", null);
        announcement = o.optString("announcement", null);
        creator = o.optString("creator");
        extServer = o.optString("extServer", null);
        verifyType = o.optInt("verifyType");
        allMute = o.optBoolean("allMute");
        memberCount = o.optInt("memberCount");
        notifyType = o.optInt("notifyType");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getCreator() {
        return creator;
    }

    /** The team's server-side settings, a JSON text. */
    public String getExtServer() {
        return extServer;
    }

    public VerifyTypeEnum getVerifyType() {
        return VerifyTypeEnum.typeOfValue(verifyType);
    }

    public boolean isAllMute() {
        return allMute;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /** This account's notify setting for the team. */
    public TeamMessageNotifyTypeEnum getMessageNotifyType() {
        return TeamMessageNotifyTypeEnum.typeOfValue(notifyType);
    }
}
