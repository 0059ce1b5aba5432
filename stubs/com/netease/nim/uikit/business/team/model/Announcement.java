/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): one team announcement. */
package com.netease.nim.uikit.business.team.model;

public class Announcement {
    private final String content;

    public Announcement(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
