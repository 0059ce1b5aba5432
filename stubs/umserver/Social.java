/*
 * Part of the stand-in server (see UmServer): the backend's friend and team endpoints. Friends,
 * black list, remarks of friends, teams and members live in the IM side (ImStore), where the app
 * reads them; what only the backend knows (friend requests, remarks on non-friends, join
 * applications, who may not grab red packets, mutes' end) is kept here.
 */
package umserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import umserver.im.ImStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import static umserver.AppApi.check;
import static umserver.AppApi.num;
import static umserver.AppApi.obj;
import static umserver.AppApi.str;

/**
 * Registers friend and team handlers with AppApi in its constructor; each handler gets the
 * request's JSON and the calling Account and returns JSON. Friendships, black lists, aliases, team
 * membership, roles and mute flags are read from and written to ImStore. Pending friend requests,
 * join applications, remarks on non-friends, names last seen by a user, and per-member details
 * (kept under "team/openId" and created on first use by info()) live in this object's own
 * collections. One counter, nextNvd, numbers both friend requests and join applications. Team
 * handlers first go through team(), which requires the caller to be a member, and admin() further
 * requires an owner or manager. A mute arms a task on a daemon Timer; the task holds api's lock
 * and lifts the mute only if freeTime still equals the end that mute set, so a newer mute or an
 * earlier unmute is left alone.
 */
class Social {
    /** The IM system message type of a friend request (SystemMessageType.AddFriend). */
    static final int ADD_FRIEND = 5;

    /** What the backend keeps of one team member. */
    static class MemberInfo {
        long addDate = System.currentTimeMillis();
        int enterChannel;
        String fromOpenId = "";
        boolean showName;
        boolean forbidHongBao;
        long freeTime;
    }

    private final AppApi api;
    private final ImStore im;
    /** owner/other -> remark on someone who is not a friend */
    private final Map<String, String> remarks = new LinkedHashMap<>();
    /** owner/friend -> the friend's name when owner last asked */
    private final Map<String, String> seenNames = new HashMap<>();
    private final List<JsonObject> requests = new ArrayList<>();
    private final List<JsonObject> applications = new ArrayList<>();
    /** team/openId -> member info */
    private final Map<String, MemberInfo> memberInfo = new HashMap<>();
    private final Timer timer = new Timer("unmute", true);
    private long nextNvd = 1;

    Social(AppApi api) {
        this.api = api;
        this.im = api.im();
        api.on("u/friends/getFriendsAtOpenId", false, null, (in, me) -> friendBean(me, api.byId(str(in, "openId"))));
        api.on("u/friends/getFriendsAtCommand", false, null, this::byCommand);
        api.on("u/friends/find", false, null, this::find);
        api.on("u/friends/beforeIsFriends", false, null, (in, me) -> new JsonPrimitive(api.byId(str(in, "openId")).openNumber));
        api.on("u/friends/addFriendsAtOpenAccount", false, "好友申请已发送", this::addFriend);
        api.on("u/friends/friendsZuixinShiFouModifyName", false, null, this::nameChanged);
        api.on("u/friends/getUnFriendsBeiZhuData", false, null, this::remarkList);
        api.on("u/friends/modifyFriendsBeiZhu", false, "修改成功", this::setRemark);
        api.on("u/friends/removeFriends", false, "已删除好友", (in, me) -> {
            im.removeFriend(me.openId, api.byId(str(in, "openId")).openId);
            return new JsonObject();
        });
        api.on("u/friends/laHeiOrHuiFu", false, null, (in, me) -> {
            im.setBlack(me.openId, api.byId(str(in, "openId")).openId, AppApi.bool(in, "block"));
            return new JsonObject();
        });
        api.on("u/friends/mingPianIsOpen", false, null, (in, me) -> {
            Account a = api.byId(str(in, "openId"));
            return obj("businessCardFindIsOpen", a.businessCardFindIsOpen, "name", a.name, "openNumber", a.openNumber, "openId", a.openId);
        });
        api.on("u/friends/getShenQingData", false, null, this::requestList);
        api.on("u/friends/getShenQingUnReadNum", false, null, (in, me) -> new JsonPrimitive(unread(requests, "toOpenId", me)));
        api.on("u/friends/agreeShenQing", false, "已添加好友", this::agree);
        api.on("u/friends/removeShenQing", false, "已删除", (in, me) -> {
            requests.removeIf(r -> str(r, "nvd").equals(str(in, "nvd")) && str(r, "toOpenId").equals(me.openId));
            return new JsonObject();
        });

        api.on("u/team/create", false, "创建成功", this::createTeam);
        api.on("u/team/getTeamChengYuan", false, null, (in, me) -> memberBean(team(in, me), api.byId(str(in, "openId"))));
        api.on("u/team/modifyTeam", false, "修改成功", this::modifyTeam);
        api.on("u/team/modifyTeamSheZhi", false, "设置成功", this::teamSettings);
        api.on("u/team/modifyTeamChengYuanName", false, "修改成功", this::memberName);
        api.on("u/team/forbiddenOrOpen", false, "设置成功", (in, me) -> {
            im.updateTeam(admin(in, me).id, null, null, null, null, null, AppApi.bool(in, "forbiddenIsOpen"));
            return new JsonObject();
        });
        api.on("u/team/addTeamChengYuanForbidden", false, "禁言成功", this::mute);
        api.on("u/team/removeTeamChengYuanForbidden", false, "已解除禁言", (in, me) -> {
            ImStore.Team t = admin(in, me);
            unmute(t.id, member(t, str(in, "openId")).account);
            return new JsonObject();
        });
        api.on("u/team/modifyForbidHongBao", false, "设置成功", (in, me) -> {
            ImStore.Team t = admin(in, me);
            info(t.id, member(t, str(in, "openId")).account).forbidHongBao = AppApi.bool(in, "forbidHongBao");
            return new JsonObject();
        });
        api.on("u/team/batchModifyForbidHongBao", false, "设置成功", this::forbidHongBaoList);
        api.on("u/team/getForbidHongBaoTeamChengYuanData", false, null, this::forbidHongBaoData);
        api.on("u/team/shouQuanTeamRole", false, "设置成功", this::setManagers);
        api.on("u/team/modifyTeamQunZhu", false, "群主已转让", this::transferOwner);
        api.on("u/team/openInviteOrLimit", false, "设置成功", (in, me) -> {
            im.updateTeam(admin(in, me).id, null, null, null, null, (int) num(in, "enterType") == 1 ? 1 : 0, null);
            return new JsonObject();
        });
        api.on("u/team/inviteEnterTeam", false, null, this::invite);
        api.on("u/team/kickTeamChengYuan", false, "已移出群聊", this::kick);
        api.on("u/team/outTeam", false, "已退出群聊", this::leave);
        api.on("u/team/breakTeam", false, "群聊已解散", (in, me) -> {
            ImStore.Team t = team(in, me);
            check(t.creator.equals(me.openId), "只有群主可以解散群聊");
            im.dismissTeam(t.id);
            return new JsonObject();
        });
        api.on("u/team/jiePing", false, null, this::screenshot);
        api.on("u/team/getTeamAtCommand", false, null, this::teamByCommand);
        api.on("u/team/enterTeamAtCommand", false, null, this::enterByCommand);
        api.on("u/team/getUnauditedRuTeamData", false, null, this::applicationList);
        api.on("u/team/getRuTeamUnreadData", false, null, (in, me) -> new JsonPrimitive(unread(applications, "auditor", me)));
        api.on("u/team/enterTeamShenHe", false, "审核完成", this::audit);
    }

    // ---- friends ------------------------------------------------------------------------------

    private JsonObject friendBean(Account me, Account a) {
        boolean friend = im.isFriend(me.openId, a.openId);
        String remark = friend ? im.alias(me.openId, a.openId) : remarks.getOrDefault(me.openId + "/" + a.openId, "");
        boolean system = a.mobile == null;
        return obj("openId", a.openId, "name", a.name, "userPicture", a.userPicture, "openNumber", a.openNumber,
                "mobile", a.phoneFindIsOpen || friend ? a.mobile : "", "msg", remark, "friends", friend, "sex", a.sex,
                "clearType", 0, "expirationTime", 0, "isAdmin", system ? 1 : 0, "isSendNotFriendMsg", !friend && !system && a != me,
                "isFansViewSelfDynamic", false, "isViewFansDynamic", false);
    }

    private JsonElement byCommand(JsonObject in, Account me) {
        String openId = api.commands.get(str(in, "command"));
        check(openId != null && api.accounts.containsKey(openId), "二维码已失效");
        Account a = api.accounts.get(openId);
        check(a == me || a.twoDimensionalCodeFindIsOpen, "对方已关闭通过二维码添加");
        return friendBean(me, a);
    }

    private JsonElement find(JsonObject in, Account me) {
        String text = str(in, "openAccount");
        Account a = api.byMobile(text);
        if (a == null || !a.phoneFindIsOpen) {
            a = api.byOpenNumber(text);
            a = a != null && a.openNumberFindIsOpen && a.mobile != null ? a : null;
        }
        check(a != null, "该用户不存在");
        return obj("openId", a.openId, "name", a.name, "mobile", a.mobile, "userPicture", a.userPicture,
                "remark", remarks.getOrDefault(me.openId + "/" + a.openId, ""), "openNumber", a.openNumber, "sex", a.sex,
                "niceNumbersLevel", a.niceNumbersLevel, "isFriends", im.isFriend(me.openId, a.openId),
                "isNiceNumbers", a.isNiceNumbers, "isShield", im.isBlack(me.openId, a.openId));
    }

    /** A request waiting for agreement, or friends at once when the other side needs no verification. */
    private JsonElement addFriend(JsonObject in, Account me) {
        Account a = api.byOpenNumber(str(in, "openAccount"));
        check(a != null && a.mobile != null, "该用户不存在");
        check(a != me, "不能添加自己为好友");
        check(!im.isFriend(me.openId, a.openId), "你们已经是好友了");
        check(a.addFriendIsOpen, "对方不允许添加好友");
        check(!im.isBlack(a.openId, me.openId), "对方拒绝了你的好友申请");
        if (!a.beAddFriendIsOpen) {
            befriend(me, a);
            return new JsonPrimitive("已添加好友");
        }
        requests.removeIf(r -> str(r, "openId").equals(me.openId) && str(r, "toOpenId").equals(a.openId) && num(r, "status") == 0);
        requests.add(obj("nvd", nextNvd++, "openId", me.openId, "toOpenId", a.openId, "msg", str(in, "msg"),
                "origin", 0, "createTime", String.valueOf(System.currentTimeMillis()), "isRead", 0, "status", 0));
        im.systemMessage(a.openId, me.openId, ADD_FRIEND, str(in, "msg"));
        return new JsonObject();
    }

    private void befriend(Account a, Account b) {
        im.addFriend(a.openId, b.openId);
        remarks.remove(a.openId + "/" + b.openId);
        remarks.remove(b.openId + "/" + a.openId);
        im.sendText(b.openId, a.openId, ImStore.P2P, "我们已经是好友了，现在可以开始聊天了");
    }

    private JsonElement requestList(JsonObject in, Account me) {
        JsonArray list = new JsonArray();
        for (int i = requests.size() - 1; i >= 0; i--) {
            JsonObject r = requests.get(i);
            if (str(r, "toOpenId").equals(me.openId)) {
                Account from = api.accounts.get(str(r, "openId"));
                if (from != null) {
                    JsonObject o = withUser(r.deepCopy(), from);
                    o.addProperty("content", str(r, "msg"));
                    o.addProperty("byUserId", me.openId);
                    list.add(o);
                }
                r.addProperty("isRead", 1);
            }
        }
        return api.page(in, list);
    }

    /** o with the name, picture, number and nice-number marks of a. */
    private static JsonObject withUser(JsonObject o, Account a) {
        o.addProperty("openNumber", a.openNumber);
        o.addProperty("name", a.name);
        o.addProperty("userPicture", a.userPicture);
        o.addProperty("isNiceNumbers", a.isNiceNumbers);
        o.addProperty("niceNumbersLevel", a.niceNumbersLevel);
        return o;
    }

    private static int unread(List<JsonObject> list, String key, Account me) {
        int n = 0;
        for (JsonObject r : list) {
            if (str(r, key).equals(me.openId) && !AppApi.bool(r, "isRead")) {
                n++;
            }
        }
        return n;
    }

    private JsonElement agree(JsonObject in, Account me) {
        JsonObject r = null;
        for (JsonObject o : requests) {
            if (str(o, "nvd").equals(str(in, "nvd")) && str(o, "toOpenId").equals(me.openId)) {
                r = o;
            }
        }
        check(r != null && num(r, "status") == 0, "申请不存在或已处理");
        r.addProperty("status", 1);
        r.addProperty("examineTime", String.valueOf(System.currentTimeMillis()));
        befriend(api.byId(str(r, "openId")), me);
        return new JsonObject();
    }

    private JsonElement nameChanged(JsonObject in, Account me) {
        Account a = api.byId(str(in, "openId"));
        String old = seenNames.put(me.openId + "/" + a.openId, a.name);
        boolean updated = old != null && !old.equals(a.name);
        return obj("updated", updated, "tips", updated ? "对方已将昵称修改为“" + a.name + "”" : "");
    }

    private JsonElement remarkList(JsonObject in, Account me) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : remarks.entrySet()) {
            if (e.getKey().startsWith(me.openId + "/")) {
                list.add(obj("openId", e.getKey().substring(me.openId.length() + 1), "msg", e.getValue()));
            }
        }
        return list;
    }

    private JsonElement setRemark(JsonObject in, Account me) {
        Account a = api.byId(str(in, "openId"));
        if (im.isFriend(me.openId, a.openId)) {
            im.setAlias(me.openId, a.openId, str(in, "msg"));
        } else if (str(in, "msg").isEmpty()) {
            remarks.remove(me.openId + "/" + a.openId);
        } else {
            remarks.put(me.openId + "/" + a.openId, str(in, "msg"));
        }
        return new JsonObject();
    }

    // ---- teams --------------------------------------------------------------------------------

    ImStore.Team team(JsonObject in, Account me) {
        ImStore.Team t = im.team(str(in, "openTeamId"));
        check(t != null, "群聊不存在");
        member(t, me.openId);
        return t;
    }

    ImStore.Member member(ImStore.Team t, String openId) {
        for (ImStore.Member m : im.members(t.id)) {
            if (m.account.equals(openId)) {
                return m;
            }
        }
        throw new AppApi.Fail(AppApi.ERROR, "该用户不是群成员");
    }

    /** The team, when the caller is its owner or a manager. */
    private ImStore.Team admin(JsonObject in, Account me) {
        ImStore.Team t = team(in, me);
        check(member(t, me.openId).type != ImStore.NORMAL, "只有群主或管理员可以操作");
        return t;
    }

    MemberInfo info(String tid, String openId) {
        return memberInfo.computeIfAbsent(tid + "/" + openId, k -> new MemberInfo());
    }

    /** The team's settings that the app reads from the team's server extension. */
    JsonObject settings(ImStore.Team t) {
        return t.extServer == null || t.extServer.isEmpty() ? new JsonObject() : JsonParser.parseString(t.extServer).getAsJsonObject();
    }

    private String names(List<String> openIds) {
        StringBuilder sb = new StringBuilder();
        for (String id : openIds) {
            sb.append(sb.length() == 0 ? "" : "、").append(api.byId(id).name);
        }
        return sb.toString();
    }

    private void tip(ImStore.Team t, Account from, String text) {
        im.sendTip(from.openId, t.id, ImStore.TEAM, text, null);
    }

    /**
     * A team tip of one kind (the chat's ExtType: 1 put out, 2 added, 3 joined by the QR code, 4 by the
     * group command) that the chat words from who did it and to whom; text is what it shows otherwise.
     */
    private void tip(ImStore.Team t, Account from, String text, int extType, Account operator, List<String> operated) {
        JsonArray ids = new JsonArray();
        JsonArray nicks = new JsonArray();
        for (String id : operated) {
            ids.add(id);
            nicks.add(api.byId(id).name);
        }
        JsonObject ext = obj("ExtType", extType, "operatorAccid", operator.openId, "operatorNick", operator.name,
                "byOperatedAccid", ids, "byOperatedNick", nicks);
        im.sendTip(from.openId, t.id, ImStore.TEAM, text, ext.toString());
    }

    /** The kind of a join by this command (3 the group's QR code, 4 its command). */
    private static int joinKind(String command) {
        return command.startsWith("A") ? 3 : 4;
    }

    /** Who shared the command a member joined by (the owner when not known). */
    private Account sharer(String command, ImStore.Team t) {
        return api.byId(api.commandSharers.getOrDefault(command, t.creator));
    }

    private List<String> ids(JsonObject in) {
        List<String> list = new ArrayList<>();
        for (String id : str(in, "openIds").split(",")) {
            if (!id.trim().isEmpty() && !list.contains(id.trim())) {
                list.add(api.byId(id.trim()).openId);
            }
        }
        return list;
    }

    /** Adds the members who allow being pulled into groups; those who want to confirm get an application. */
    private List<String> enter(ImStore.Team t, Account from, List<String> openIds, int channel) {
        List<String> added = new ArrayList<>();
        for (String id : openIds) {
            Account a = api.byId(id);
            if (!a.addGroupIsOpen || t.members.containsKey(id)) {
                continue;
            }
            if (a.inviteAddGroupIsOpen && !id.equals(from.openId)) {
                applications.add(obj("applyTeamId", nextNvd++, "openTeamId", t.id, "openId", id,
                        "fromOpenId", from.openId, "joinType", channel, "auditor", id, "isRead", false, "msg", "邀请你加入群聊"));
                continue;
            }
            MemberInfo info = info(t.id, id);
            info.enterChannel = channel;
            info.fromOpenId = from.openId;
            added.add(id);
        }
        if (!added.isEmpty()) {
            im.addMembers(t.id, added);
        }
        return added;
    }

    private JsonElement createTeam(JsonObject in, Account me) {
        List<String> members = ids(in);
        members.remove(me.openId);
        check(!members.isEmpty(), "请选择群成员");
        List<String> first = new ArrayList<>(Arrays.asList(me.openId));
        first.addAll(members.subList(0, Math.min(2, members.size())));
        String tid = im.createTeam(me.openId, names(first), "", new ArrayList<>());
        ImStore.Team t = im.team(tid);
        List<String> added = enter(t, me, members, 0);
        tip(t, me, me.name + "创建了群聊" + (added.isEmpty() ? "" : "，邀请" + names(added) + "加入了群聊"));
        return new JsonPrimitive(tid);
    }

    private JsonObject memberBean(ImStore.Team t, Account a) {
        ImStore.Member m = member(t, a.openId);
        MemberInfo info = info(t.id, a.openId);
        Account from = api.accounts.get(info.fromOpenId);
        return obj("openId", a.openId, "openTeamId", t.id, "name", a.name, "userPicture", a.userPicture,
                "openNumber", a.openNumber, "teamChengYuanName", m.nick == null ? "" : m.nick,
                "showTeamChengYuanName", info.showName, "teamRole", m.type, "forbidden", m.mute,
                "forbiddenHongBao", info.forbidHongBao, "freeTime", info.freeTime, "silenceModel", 0,
                "addDate", String.valueOf(info.addDate), "enterChannel", info.enterChannel,
                "fromOpenId", info.fromOpenId, "fromNumber", from == null ? "" : from.openNumber);
    }

    private JsonElement modifyTeam(JsonObject in, Account me) {
        ImStore.Team t = admin(in, me);
        String name = in.has("teamName") ? str(in, "teamName") : null;
        String notice = in.has("teamNotice") ? str(in, "teamNotice") : null;
        check(name == null || !name.isEmpty(), "群名称不能为空");
        im.updateTeam(t.id, name, null, notice, null, null, null);
        tip(t, me, name != null ? me.name + "修改群名称为“" + name + "”" : me.name + "更新了群公告");
        return new JsonObject();
    }

    private JsonElement teamSettings(JsonObject in, Account me) {
        ImStore.Team t = admin(in, me);
        JsonObject ext = settings(t);
        String[][] keys = {{"huXiangPingBiIsOpen", "isShield"}, {"jiePingTongZhiIsOpen", "isScreenshots"},
                {"jinZhiAllQiangHongBaoIsOpen", "isEnableBanReceiveRed"}};
        for (String[] k : keys) {
            if (in.has(k[0])) {
                ext.addProperty(k[1], AppApi.bool(in, k[0]) ? 1 : 0);
            }
        }
        im.updateTeam(t.id, null, null, null, ext.toString(), null, null);
        return new JsonObject();
    }

    private JsonElement memberName(JsonObject in, Account me) {
        ImStore.Team t = team(in, me);
        im.updateMember(t.id, me.openId, null, str(in, "teamUserName"), null, null);
        info(t.id, me.openId).showName = AppApi.bool(in, "showTeamUserName");
        return new JsonObject();
    }

    private JsonElement mute(JsonObject in, Account me) {
        ImStore.Team t = admin(in, me);
        ImStore.Member m = member(t, str(in, "openId"));
        check(m.type == ImStore.NORMAL, "不能禁言群主或管理员");
        long minutes = str(in, "forbiddenTime").matches("\\d+") ? Long.parseLong(str(in, "forbiddenTime")) : (long) num(in, "forbiddenMinute");
        check(minutes > 0, "请选择禁言时长");
        long end = System.currentTimeMillis() + minutes * 60_000;
        info(t.id, m.account).freeTime = end;
        im.updateMember(t.id, m.account, null, null, true, null);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (api) {
                    if (info(t.id, m.account).freeTime == end) {
                        unmute(t.id, m.account);
                    }
                }
            }
        }, minutes * 60_000);
        tip(t, me, api.byId(m.account).name + "已被禁言" + minutes + "分钟");
        return new JsonObject();
    }

    private void unmute(String tid, String openId) {
        info(tid, openId).freeTime = 0;
        im.updateMember(tid, openId, null, null, false, null);
    }

    private JsonElement forbidHongBaoList(JsonObject in, Account me) {
        ImStore.Team t = admin(in, me);
        Set<String> chosen = new HashSet<>(ids(in));
        for (ImStore.Member m : im.members(t.id)) {
            info(t.id, m.account).forbidHongBao = chosen.contains(m.account);
        }
        return new JsonObject();
    }

    private JsonElement forbidHongBaoData(JsonObject in, Account me) {
        ImStore.Team t = team(in, me);
        JsonArray list = new JsonArray();
        for (ImStore.Member m : im.members(t.id)) {
            if (info(t.id, m.account).forbidHongBao) {
                list.add(m.account);
            }
        }
        return list;
    }

    private JsonElement setManagers(JsonObject in, Account me) {
        ImStore.Team t = team(in, me);
        check(t.creator.equals(me.openId), "只有群主可以设置管理员");
        List<String> chosen = ids(in);
        for (ImStore.Member m : im.members(t.id)) {
            if (m.type != ImStore.OWNER && (m.type == ImStore.MANAGER) != chosen.contains(m.account)) {
                im.updateMember(t.id, m.account, chosen.contains(m.account) ? ImStore.MANAGER : ImStore.NORMAL, null, null, null);
            }
        }
        if (!chosen.isEmpty()) {
            tip(t, me, names(chosen) + "已成为管理员");
        }
        return new JsonObject();
    }

    private JsonElement transferOwner(JsonObject in, Account me) {
        ImStore.Team t = team(in, me);
        check(t.creator.equals(me.openId), "只有群主可以转让群");
        ImStore.Member m = member(t, str(in, "openId"));
        check(!m.account.equals(me.openId), "不能转让给自己");
        im.updateMember(t.id, m.account, ImStore.OWNER, null, null, null);
        tip(t, me, api.byId(m.account).name + "已成为新群主");
        return new JsonObject();
    }

    /** Owner and managers add at once; members too unless the team asks the owner to confirm. */
    private JsonElement invite(JsonObject in, Account me) {
        ImStore.Team t = team(in, me);
        List<String> invited = ids(in);
        if (member(t, me.openId).type == ImStore.NORMAL && t.verifyType == 1) {
            long no = nextNvd;
            for (String id : invited) {
                applications.add(obj("applyTeamId", nextNvd++, "openTeamId", t.id, "openId", id, "fromOpenId", me.openId,
                        "joinType", 1, "auditor", t.creator, "isRead", false, "msg", str(in, "msg")));
            }
            // the owner and the managers each get the join application in the group's chat
            List<String> auditors = new ArrayList<>();
            for (ImStore.Member m : im.members(t.id)) {
                if (m.type != ImStore.NORMAL) {
                    auditors.add(m.account);
                }
            }
            JsonObject attach = obj("type", 12, "tid", t.id, "accid", me.openId, "number", invited.size(), "state", 0,
                    "no", String.valueOf(no), "reason", str(in, "msg"), "head", me.userPicture,
                    "users", String.join(",", invited), "receiverAccids", String.join(",", auditors));
            im.sendCustomTo(me.openId, t.id, auditors, me.name + "邀请" + invited.size() + "位朋友加入群聊", attach.toString());
            return new JsonPrimitive("邀请已发送，等待群主确认");
        }
        List<String> added = enter(t, me, invited, 1);
        if (!added.isEmpty()) {
            tip(t, me, me.name + "邀请" + names(added) + "加入了群聊", 2, me, added);
        }
        return new JsonPrimitive(added.size() == invited.size() ? "邀请成功" : "已邀请，部分用户需要本人确认或不允许被拉入群聊");
    }

    private JsonElement kick(JsonObject in, Account me) {
        ImStore.Team t = admin(in, me);
        List<String> out = ids(in);
        for (String id : out) {
            check(member(t, id).type == ImStore.NORMAL || t.creator.equals(me.openId), "不能移出群主或管理员");
            check(!id.equals(me.openId), "不能移出自己");
        }
        im.removeMembers(t.id, out);
        tip(t, me, names(out) + "已被移出群聊", 1, me, out);
        return new JsonObject();
    }

    private JsonElement leave(JsonObject in, Account me) {
        ImStore.Team t = team(in, me);
        check(!t.creator.equals(me.openId), "群主请先转让群或解散群聊");
        im.removeMembers(t.id, Arrays.asList(me.openId));
        tip(t, me, me.name + "退出了群聊");
        return new JsonObject();
    }

    /** A member took a screenshot: the team hears of it when its screenshot notice is on. */
    private JsonElement screenshot(JsonObject in, Account me) {
        ImStore.Team t = team(in, me);
        if (settings(t).has("isScreenshots") && settings(t).get("isScreenshots").getAsInt() == 1) {
            tip(t, me, me.name + "在聊天中截屏了");
        }
        return new JsonObject();
    }

    private ImStore.Team commandTeam(JsonObject in) {
        String command = str(in, "command");
        String tid = api.commands.get(command);
        check(tid != null && (command.startsWith("A") || command.startsWith("B")) && im.team(tid) != null, "群口令已失效");
        return im.team(tid);
    }

    private JsonElement teamByCommand(JsonObject in, Account me) {
        ImStore.Team t = commandTeam(in);
        return obj("openTeamId", t.id, "name", t.name, "icon", t.icon, "memberCount", im.members(t.id).size(),
                "isMember", t.members.containsKey(me.openId));
    }

    private JsonElement enterByCommand(JsonObject in, Account me) {
        ImStore.Team t = commandTeam(in);
        check(!t.members.containsKey(me.openId), "你已在群聊中");
        if (t.verifyType == 1) {
            applications.add(obj("applyTeamId", nextNvd++, "openTeamId", t.id, "openId", me.openId, "fromOpenId", me.openId,
                    "joinType", 2, "auditor", t.creator, "isRead", false, "msg", str(in, "msg"), "command", str(in, "command")));
            return new JsonPrimitive("申请已发送，等待群主审核");
        }
        enter(t, me, Arrays.asList(me.openId), 2);
        tip(t, me, me.name + "通过群口令加入了群聊", joinKind(str(in, "command")), sharer(str(in, "command"), t), Arrays.asList(me.openId));
        return new JsonPrimitive("已加入群聊");
    }

    /** Whether me decides the application: its auditor, or a manager of its team when the owner is. */
    private boolean audits(JsonObject a, Account me) {
        ImStore.Team t = im.team(str(a, "openTeamId"));
        if (t == null) {
            return false;
        }
        ImStore.Member m = t.members.get(me.openId);
        return str(a, "auditor").equals(me.openId) || str(a, "auditor").equals(t.creator) && m != null && m.type == ImStore.MANAGER;
    }

    private JsonElement applicationList(JsonObject in, Account me) {
        JsonArray list = new JsonArray();
        for (JsonObject a : applications) {
            if (audits(a, me)) {
                Account from = api.byId(str(a, "fromOpenId"));
                JsonObject o = withUser(a.deepCopy(), api.byId(str(a, "openId")));
                o.addProperty("fromName", from.name);
                o.addProperty("fromUserPicture", from.userPicture);
                list.add(o);
                a.addProperty("isRead", true);
            }
        }
        return api.page(in, list);
    }

    private JsonElement audit(JsonObject in, Account me) {
        JsonObject a = null;
        for (JsonObject o : applications) {
            if (str(o, "applyTeamId").equals(str(in, "applyTeamId")) && audits(o, me)) {
                a = o;
            }
        }
        check(a != null, "申请不存在或已处理");
        applications.remove(a);
        ImStore.Team t = im.team(str(a, "openTeamId"));
        check(t != null, "群聊不存在");
        if (AppApi.bool(in, "isPass")) {
            Account from = api.byId(str(a, "fromOpenId"));
            MemberInfo info = info(t.id, str(a, "openId"));
            info.enterChannel = (int) num(a, "joinType");
            info.fromOpenId = from.openId;
            im.addMembers(t.id, Arrays.asList(str(a, "openId")));
            boolean byCommand = num(a, "joinType") == 2;
            tip(t, from, api.byId(str(a, "openId")).name + "加入了群聊", byCommand ? joinKind(str(a, "command")) : 2,
                    byCommand ? sharer(str(a, "command"), t) : from, Arrays.asList(str(a, "openId")));
        }
        return new JsonObject();
    }
}
