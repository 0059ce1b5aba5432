package com.fennora.um;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import umserver.im.ImStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The group jobs: create, details, invite, members, admin screens, announcement. */
public class GroupJobsTest extends AppTest {

    /** Signs up the owner and the given friends of his , logs the owner in. */
    private void ownerWithFriends(String owner, String... friends) throws Exception {
        signUp(owner, "abc123");
        for (String f : friends) {
            signUp(f, "abc123");
            server.im.addFriend(account(owner).openId, account(f).openId);
        }
        loginAs(owner, "abc123");
    }

    /** The name the server gives a new account: 用户 and the phone's last four digits. */
    private static String name(String mobile) {
        return "用户" + mobile.substring(7);
    }

    /** E1's path: Messages "＋" → 发起群聊 → pick these friends → confirm. */
    private ImStore.Team createGroup(String owner, String... friends) throws Exception {
        app.click("iv_more");
        app.tap("发起群聊");
        for (String f : friends) app.tap(name(f));
        app.click("btn_confirm");
        return server.im.teamsOf(account(owner).openId).get(0);
    }

    /** From the Messages list into the team chat, then its title button: the group details. */
    private void openDetails(ImStore.Team team) {
        app.tap(team.name);
        assertEquals("TeamMessageActivity", screenName());
        app.click("nim_title_button_1");
        assertEquals("UMGGroupChatDetailsAct", screenName());
    }

    /** A new group of the owner with these friends, its details screen open. */
    private ImStore.Team newGroupDetails(String owner, String... friends) throws Exception {
        ownerWithFriends(owner, friends);
        ImStore.Team team = createGroup(owner, friends);
        openDetails(team);
        return team;
    }

    private ImStore.Member member(ImStore.Team team, String mobile) throws Exception {
        for (ImStore.Member m : server.im.members(team.id)) {
            if (m.account.equals(account(mobile).openId)) return m;
        }
        return null;
    }

    /** The server's reply (its "response") to a request sent with the logged-in account's token. */
    private String asMe(String path, String body) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty("um.server") + "/uv1/open/" + path)
                .header("token", com.fennora.um.config.preference.Preferences.getMyToken())
                .post(okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            String reply = new org.json.JSONObject(response.body().string()).getString("response");
            return new org.json.JSONObject(reply).get("response").toString();
        }
    }

    /** E1: create a group from the Messages popup; the screen closes and the group shows in the list. */
    @Test
    public void createGroupFromTheMessagesPopup() throws Exception {
        ownerWithFriends("13905000001", "13905000002", "13905000003");
        ImStore.Team team = createGroup("13905000001", "13905000002", "13905000003");
        assertEquals("UMGMainActivity", screenName());
        assertEquals(3, server.im.members(team.id).size());
        assertEquals(account("13905000001").openId, team.creator);
        assertTrue(app.screen(), app.screen().contains("用户0001创建了群聊，邀请用户0002、用户0003加入了群聊"));
    }

    /** E2: group details show the members, the owner labelled; my nickname in the group is saved. */
    @Test
    public void groupDetailsShowMembersAndSaveMyNick() throws Exception {
        ImStore.Team team = newGroupDetails("13905000011", "13905000012");
        assertEquals("2成员", ((android.widget.TextView) app.find("tv_group_member")).getText().toString());
        assertTrue(app.screen(), app.screen().contains("@id/tv_role \"拥有者\""));
        app.click("ll_my_group_nick");
        app.type("edit_nick_name", "老大");
        app.tap("保存");
        assertEquals("UMGGroupChatDetailsAct", screenName());
        assertEquals("老大", member(team, "13905000011").nick);
        assertTrue(app.screen(), app.screen().contains("\"老大\""));
    }

    /** E3: the owner adds a friend from the details' title button, with no reason asked though invites need confirming. */
    @Test
    public void ownerInvitesAFriendIntoTheGroup() throws Exception {
        ownerWithFriends("13905000021", "13905000022", "13905000023");
        ImStore.Team team = createGroup("13905000021", "13905000022");
        team.verifyType = 1;
        openDetails(team);
        app.tap("添加群成员");
        assertTrue(app.screen(), !app.screen().contains("用户0022"));
        app.tap("用户0023");
        app.click("btn_confirm");
        assertEquals("邀请成功\n", app.newToasts());
        assertEquals(3, server.im.members(team.id).size());
        assertTrue(app.screen(), app.screen().contains("3成员"));
    }

    /** E4: the members list; the owner removes a member. */
    @Test
    public void ownerRemovesAMemberFromTheMembersList() throws Exception {
        ImStore.Team team = newGroupDetails("13905000031", "13905000032", "13905000033");
        app.click("ll_check");
        assertEquals("UMGGroupMembersAct", screenName());
        app.tap("删除");
        app.tap("用户0033");
        app.click("btn_confirm");
        assertEquals("移除成功\n", app.newToasts());
        assertNull(member(team, "13905000033"));
        // the list follows the team's member change, which the IM poll brings (once a second)
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        app.settle();
        assertTrue(app.screen(), !app.screen().contains("用户0033"));
    }

    /** E5: a member's detail; the owner bars the member from red packets and mutes him for the hour picked on the wheel. */
    @Test
    public void memberDetailBarsRedPackets() throws Exception {
        ImStore.Team team = newGroupDetails("13905000041", "13905000042");
        app.tap("用户0042");
        assertEquals("UMGGroupMemberDetailAct", screenName());
        app.click("ll_no_red_pack");
        assertEquals("[\"" + account("13905000042").openId + "\"]",
                asMe("u/team/getForbidHongBaoTeamChengYuanData", "{\"openTeamId\":\"" + team.id + "\"}"));
        app.click("ll_set_speaking");
        app.pick("1小时");
        app.tap("确定");
        assertTrue(member(team, "13905000042").mute);
    }

    /** E9: the owner publishes an announcement after confirming; it goes to the team as "@所有人". */
    @Test
    public void ownerPublishesAnAnnouncement() throws Exception {
        ImStore.Team team = newGroupDetails("13905000091", "13905000092");
        app.click("ll_group_notice");
        app.type("edt_content", "明天开会");
        app.tap("发布");
        assertTrue(app.screen(), app.screen().contains("该公告会通知全部群成员，是否发布？"));
        app.tap("发布");
        assertEquals("发布成功\n", app.newToasts());
        assertEquals("明天开会", server.im.team(team.id).announcement);
        assertEquals("UMGGroupChatDetailsAct", screenName());
    }

    /** E2/E9 rule: a plain member may not publish the announcement. */
    @Test
    public void plainMemberMayNotPublishTheAnnouncement() throws Exception {
        signUp("13905000101", "abc123");
        signUp("13905000102", "abc123");
        String tid = server.im.createTeam(account("13905000101").openId, "测试群", "",
                new java.util.ArrayList<>(java.util.Arrays.asList(account("13905000102").openId)));
        server.im.sendTip(account("13905000101").openId, tid, ImStore.TEAM, "用户0101创建了群聊", null);
        loginAs("13905000102", "abc123");
        openDetails(server.im.team(tid));
        app.click("ll_group_notice");
        assertEquals("只有群主才能发布群公告\n", app.newToasts());
        assertEquals("UMGGroupChatDetailsAct", screenName());
    }

    /** C13: the team chat's "more" menu: the cloud history shows the messages; clearing them after the confirm. */
    @Test
    public void teamChatMoreMenuHistoryAndClear() throws Exception {
        ownerWithFriends("13905000071", "13905000072");
        ImStore.Team team = createGroup("13905000071", "13905000072");
        server.im.sendText(account("13905000072").openId, team.id, 1, "周五聚餐");
        app.settle();
        app.tap(team.name);
        app.click("nim_title_button_0");
        app.tap("云消息记录");
        assertEquals("UMGMessageHistoryActivity", screenName());
        assertTrue(app.screen(), app.screen().contains("\"周五聚餐\""));
        app.back();
        app.click("nim_title_button_0");
        app.tap("清空聊天记录");
        app.tap("确定");
        assertTrue(app.screen(), !app.screen().contains("周五聚餐"));
    }

    /** Tips' kinds: the owner's team chat words who was put out, added, and let in by the QR code or the command. */
    @Test
    public void teamTipsTellTheirKind() throws Exception {
        for (int i = 111; i <= 116; i++) signUp("13905000" + i, "abc123");
        String tid = server.im.createTeam(account("13905000111").openId, "摄影群", "",
                new java.util.ArrayList<>(java.util.Arrays.asList(account("13905000112").openId, account("13905000113").openId)));
        loginAs("13905000111", "abc123");
        asMe("u/team/inviteEnterTeam", "{\"openTeamId\":\"" + tid + "\",\"openIds\":\"" + account("13905000114").openId + "\"}");
        asMe("u/team/kickTeamChengYuan", "{\"openTeamId\":\"" + tid + "\",\"openIds\":\"" + account("13905000113").openId + "\"}");
        for (int type = 1; type <= 2; type++) {
            String command = asMe("u/command/create", "{\"openId\":\"" + tid + "\",\"type\":" + type + "}");
            postAs("1390500011" + (4 + type), "u/team/enterTeamAtCommand", new org.json.JSONObject().put("command", command).put("msg", ""));
        }
        app.settle();
        app.tap("摄影群");
        String screen = app.screen();
        assertTrue(screen, screen.contains("\"你把用户0114添加进群\"") && screen.contains("\"用户0113被你移出群聊\"")
                && screen.contains("\"用户0115通过扫一扫“你”分享的二维码进群\"") && screen.contains("\"用户0116通过“你”分享的群口令进群\""));
    }

    /** E10 by command: a friend sends a group's command; copied from the chat (press it, 复制), it opens 加入群聊 once back on the list. */
    @Test
    public void copiedGroupCommandOpensTheJoinScreen() throws Exception {
        ownerWithFriends("13905000131", "13905000132");
        String sharer = account("13905000132").openId;
        String tid = server.im.createTeam(sharer, "读书群", "", new java.util.ArrayList<>());
        String command = new org.json.JSONObject(postAs("13905000132", "u/command/create",
                new org.json.JSONObject().put("openId", tid).put("type", 2))).getString("response");
        server.im.sendText(sharer, account("13905000131").openId, 0, "EUX:JoinChatGroupFromCode:" + command);
        app.settle();
        app.tap(name("13905000132"));
        app.press("EUX:JoinChatGroupFromCode:" + command);
        app.tap("复制");
        app.back();
        assertEquals("InviteGroupChatAct", screenName());
        assertTrue(app.screen(), app.screen().contains("\"读书群\"") && app.screen().contains("\"共1人\""));
    }

    /** E11, C19 type 12: with invite confirmation on, a member's invitation reaches the owner as a join application. */
    @Test
    public void ownerGetsTheJoinApplicationToConfirm() throws Exception {
        for (int i = 121; i <= 123; i++) signUp("13905000" + i, "abc123");
        String tid = server.im.createTeam(account("13905000121").openId, "登山群", "",
                new java.util.ArrayList<>(java.util.Arrays.asList(account("13905000122").openId)));
        server.im.updateTeam(tid, null, null, null, null, 1, null);
        loginAs("13905000121", "abc123");
        String reply = postAs("13905000122", "u/team/inviteEnterTeam",
                new org.json.JSONObject().put("openTeamId", tid).put("openIds", account("13905000123").openId).put("msg", "朋友"));
        assertEquals("邀请已发送，等待群主确认", new org.json.JSONObject(reply).getString("response"));
        app.settle();
        app.tap("登山群");
        assertTrue(app.screen(), app.screen().contains("\"用户0122\"") && app.screen().contains("\"邀请1位朋友加入群聊\""));
        app.tap("去确认");
        assertEquals("UMGGroupReviewListAct", screenName());
        assertTrue(app.screen(), app.screen().contains("\"用户0123\""));
    }

    /** E12: with 截屏通知 on, a screenshot while the team chat shows is told to the team; after leaving it, none is. */
    @Test
    public void screenshotInTheTeamChatIsToldToTheTeam() throws Exception {
        ImStore.Team team = newGroupDetails("13905000121", "13905000122");
        app.click("ll_more");
        app.click("iv_group_screen_notice");
        app.back();
        app.back();
        app.screenshot();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        app.settle();
        assertTrue(app.screen(), app.screen().contains("用户0121在聊天中截屏了"));
        app.back();
        app.screenshot();
        app.tap(team.name);
        assertEquals(app.screen(), 1, app.screen().split("在聊天中截屏了", -1).length - 1);
    }
}
