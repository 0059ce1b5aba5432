/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): teams and their members from the IM SDK's TeamService. */
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamProvider {
    /** Member lists as last fetched, by team id. */
    private final Map<String, List<TeamMember>> members = new HashMap<>();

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

    /** The members as last fetched; the first call fetches them. */
    public synchronized List<TeamMember> getTeamMemberList(String teamId) {
        if (!members.containsKey(teamId)) {
            fetchTeamMemberList(teamId, null);
        }
        List<TeamMember> list = members.get(teamId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void fetchTeamMemberList(String teamId, SimpleCallback<List<TeamMember>> callback) {
        service().queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                if (result != null) {
                    synchronized (TeamProvider.this) {
                        members.put(teamId, result);
                    }
                }
                if (callback != null) {
                    callback.onResult(result != null, result, code);
                }
            }
        });
    }

    /** Drops the cached member list, so that the next read fetches it again. */
    public synchronized void clearTeamMemberCache(String teamId) {
        members.remove(teamId);
    }
}
