/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): one member of a team as the stand-in server keeps it. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.NimCore;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Map;

public class TeamMember implements Serializable {
    private final String tid;
    private final String account;
    private final int type;
    private final String teamNick;
    private final boolean mute;
    private final String extension;

    public TeamMember(JSONObject o) {
        tid = o.optString("tid");
        account = o.optString("account");
        type = o.optInt("type");
        teamNick = o.optString("nick", null);
        mute = o.optBoolean("mute");
        extension = o.optString("ext", null);
    }

    public String getTid() {
        return tid;
    }

    public String getAccount() {
        return account;
    }

    public TeamMemberType getType() {
        return TeamMemberType.typeOfValue(type);
    }

    public String getTeamNick() {
        return teamNick;
    }

    public boolean isMute() {
        return mute;
    }

    /** The member's extension (numbers come back as Integer). */
    public Map<String, Object> getExtension() {
        return NimCore.toMap(extension);
    }
}
