/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): switches of the kit. */
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** "@" in chats. */
    public boolean aitEnable = true;

    /** "@" of team members (long-press on an avatar in a team chat). */
    public boolean aitTeamMember = true;
}
