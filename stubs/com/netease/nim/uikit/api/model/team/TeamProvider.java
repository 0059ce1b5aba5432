/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): teams and their members from the IM SDK's TeamService. */
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class TeamProvider {

    private static TeamService service() {
        return NIMClient.getService(TeamService.class);
    }

    public Team getTeamById(String teamId) {
        return teamId == null ? null : service().queryTeamBlock(teamId);
    }

    public void fetchTeamById(String teamId, SimpleCallback<Team> callback) {
        Team team = getTeamById(teamId);
        callback.onResult(team != null, team, team != null ? 200 : 404);
    }

    public TeamMember getTeamMember(String teamId, String account) {
        return service().queryTeamMemberBlock(teamId, account);
    }

    public void fetchTeamMember(String teamId, String account, SimpleCallback<TeamMember> callback) {
        TeamMember member = getTeamMember(teamId, account);
        callback.onResult(member != null, member, member != null ? 200 : 404);
    }

    /** The members (the SDK stand-in answers at once). */
    public List<TeamMember> getTeamMemberList(String teamId) {
        List<TeamMember> list = new ArrayList<>();
        // With the real IM SDK, the callback of queryMemberList runs only once the request
        // completes, after this method has returned, so the list would come back empty.
        fetchTeamMemberList(teamId, (success, result, code) -> {
            if (result != null) {
                list.addAll(result);
            }
        });
        return list;
    }

    public void fetchTeamMemberList(String teamId, SimpleCallback<List<TeamMember>> callback) {
        service().queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                callback.onResult(result != null, result, code);
            }
        });
    }
}
