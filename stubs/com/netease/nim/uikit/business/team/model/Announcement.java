/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): one team announcement. */
package com.netease.nim.uikit.business.team.model;

public class Announcement {
    private final String teamId;
    private final String content;

    public Announcement(String teamId, String content) {
        this.teamId = teamId;
        this.content = content;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getContent() {
        return content;
    }
}
