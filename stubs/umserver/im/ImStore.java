/*
 * Part of the stand-in server (see umserver.UmServer): the IM cloud's side, in memory. The IM SDK
 * stand-in (com.netease.nimlib.sdk.NimCore) talks to it over HTTP under /im/ with the IM token of
 * its account; the app's backend endpoints call its public methods directly for what the server
 * side itself makes (accounts, friends, teams, custom and tip messages).
 *
 * Each account has its own view: friends with their aliases, black list, silenced accounts, team
 * notify settings, and its sessions (cleared up to, read up to, listed in the recent list, pinned).
 * What reaches an account (messages, notices, changes) is queued as events that its client polls.
 */
package umserver.im;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import umserver.Reply;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ImStore {

    public static final int P2P = 0;
    public static final int TEAM = 1;
    /** Team member roles, as TeamMemberType's values. */
    public static final int NORMAL = 0;
    public static final int OWNER = 1;
    public static final int MANAGER = 2;
    /** Message kinds, as MsgTypeEnum's values. */
    static final int TEXT = 0;
    static final int TIP = 10;
    static final int CUSTOM = 100;

    /** Words the client's local anti-spam check replaces; none unless someone adds them. */
    public final Set<String> bannedWords = Collections.synchronizedSet(new HashSet<>());

    private final Gson gson = new Gson();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, View> views = new HashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The last event each account's client fetched: its next login goes on from there. */
    private final Map<String, Long> fetched = new HashMap<>();
    private long seq;
    private long nextTid = 100001;

    public static class User {
        public String account;
        public String name;
        public String avatar;
        /** A JSON text the app reads (e.g. isNiceNumbers, niceNumbersLevel). */
        public String extension;
        transient String token;
    }

    public static class Team {
        public String id;
        public String name;
        public String icon;
        public String announcement;
        public String creator;
        /** A JSON text of the team's settings the app reads (isShield, isScreenshots, ...). */
        public String extServer;
        /** 0 anyone joins, 1 by application, 2 by invitation. */
        public int verifyType;
        public boolean allMute;
        public final transient Map<String, Member> members = new LinkedHashMap<>();
    }

    public static class Member {
        public String tid;
        public String account;
        public int type;
        public String nick;
        public boolean mute;
        /** A JSON text (e.g. {"isGagRed":1}). */
        public String ext;
    }

    static class Msg {
        long seq;
        String uuid;
        String from;
        String fromNick;
        String to;
        int sessionType;
        int msgType;
        String content;
        String attach;
        String ext;
        long time;
        boolean antiSpam;
        /** Set when kept for one account only (saved to local, or sent to that account only). */
        transient String onlyFor;
    }

    static class Event {
        long seq;
        transient String to;
        String kind;
        JsonElement data;
    }

    static class Session {
        String id;
        int type;
        long clearedSeq;
        /** The clear recorded with the cloud (cleared not ignoring it), and the cloud's own. */
        long recordedClearSeq;
        long serverClearedSeq;
        long readSeq;
        boolean listed;
        long tag;
        long time;
        boolean stick;
    }

    static class View {
        final Map<String, String> friends = new LinkedHashMap<>();
        final Set<String> black = new java.util.LinkedHashSet<>();
        final Set<String> silent = new HashSet<>();
        final Map<String, Integer> teamNotify = new HashMap<>();
        final Map<String, Session> sessions = new LinkedHashMap<>();
        final Set<String> deleted = new HashSet<>();
    }

    // ================================================================ public API for the app side

    /** Makes the account known, or updates it, with the IM token its client logs in with. */
    public synchronized void registerAccount(String accid, String imToken, String name, String avatar) {
        User u = users.computeIfAbsent(accid, k -> new User());
        u.account = accid;
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = imToken;
        tokens.put(imToken, accid);
        updateUser(accid, name, avatar, null);
    }

    /** Changes a user's info; a null argument keeps the old value. Every account hears of it. */
    public synchronized void updateUser(String accid, String name, String avatar, String extension) {
        User u = users.get(accid);
        if (u == null) {
            return;
        }
        u.name = name != null ? name : u.name;
        u.avatar = avatar != null ? avatar : u.avatar;
        u.extension = extension != null ? extension : u.extension;
        for (String acc : users.keySet()) {
            event(acc, "user", gson.toJsonTree(u));
        }
    }

    public synchronized User user(String accid) {
        return users.get(accid);
    }

    /** Makes a and b friends of each other. */
    public synchronized void addFriend(String a, String b) {
        for (String[] p : new String[][]{{a, b}, {b, a}}) {
            view(p[0]).friends.putIfAbsent(p[1], "");
            event(p[0], "friend", changes("added", p[1], "deleted"));
        }
    }

    public synchronized void removeFriend(String a, String b) {
        for (String[] p : new String[][]{{a, b}, {b, a}}) {
            view(p[0]).friends.remove(p[1]);
            event(p[0], "friend", changes("deleted", p[1], "added"));
        }
    }

    public synchronized boolean isFriend(String owner, String other) {
        return view(owner).friends.containsKey(other);
    }

    public synchronized List<String> friends(String owner) {
        return new ArrayList<>(view(owner).friends.keySet());
    }

    /** The name owner gave the friend ("" if none). */
    public synchronized String alias(String owner, String friend) {
        return view(owner).friends.get(friend);
    }

    public synchronized void setAlias(String owner, String friend, String alias) {
        View v = view(owner);
        if (v.friends.containsKey(friend)) {
            v.friends.put(friend, alias == null ? "" : alias);
            event(owner, "friend", changes("added", friend, "deleted"));
        }
    }

    public synchronized void setBlack(String owner, String target, boolean black) {
        View v = view(owner);
        if (black ? v.black.add(target) : v.black.remove(target)) {
            event(owner, "black", changes(black ? "added" : "removed", target, black ? "removed" : "added"));
        }
    }

    public synchronized boolean isBlack(String owner, String target) {
        return view(owner).black.contains(target);
    }

    /** A new team with owner and members; answers its id. */
    public synchronized String createTeam(String owner, String name, String icon, List<String> members) {
        Team t = new Team();
        t.id = String.valueOf(nextTid++);
        t.name = name;
        t.icon = icon;
        t.creator = owner;
        teams.put(t.id, t);
        member(t, owner, OWNER);
        for (String acc : members) {
            member(t, acc, NORMAL);
        }
        teamChanged(t, new ArrayList<>(t.members.values()));
        return t.id;
    }

    public synchronized Team team(String tid) {
        return teams.get(tid);
    }

    public synchronized List<Team> teamsOf(String accid) {
        List<Team> list = new ArrayList<>();
        for (Team t : teams.values()) {
            if (t.members.containsKey(accid)) {
                list.add(t);
            }
        }
        return list;
    }

    public synchronized List<Member> members(String tid) {
        Team t = teams.get(tid);
        return t == null ? new ArrayList<>() : new ArrayList<>(t.members.values());
    }

    public synchronized void addMembers(String tid, List<String> accids) {
        Team t = teams.get(tid);
        if (t != null) {
            List<Member> added = new ArrayList<>();
            for (String acc : accids) {
                if (!t.members.containsKey(acc)) {
                    added.add(member(t, acc, NORMAL));
                }
            }
            teamChanged(t, added);
        }
    }

    public synchronized void removeMembers(String tid, List<String> accids) {
        Team t = teams.get(tid);
        if (t == null) {
            return;
        }
        JsonArray removed = new JsonArray();
        for (String acc : accids) {
            Member m = t.members.remove(acc);
            if (m != null) {
                removed.add(gson.toJsonTree(m));
                event(acc, "teamRemove", teamJson(t, acc));
            }
        }
        JsonObject data = new JsonObject();
        data.add("members", removed);
        for (String acc : t.members.keySet()) {
            event(acc, "memberRemove", data);
            event(acc, "team", teamJson(t, acc));
        }
    }

    public synchronized void dismissTeam(String tid) {
        Team t = teams.remove(tid);
        if (t != null) {
            for (String acc : t.members.keySet()) {
                event(acc, "teamRemove", teamJson(t, acc));
            }
        }
    }

    /** Changes a team; a null argument keeps the old value. */
    public synchronized void updateTeam(String tid, String name, String icon, String announcement,
                                        String extServer, Integer verifyType, Boolean allMute) {
        Team t = teams.get(tid);
        if (t == null) {
            return;
        }
        t.name = name != null ? name : t.name;
        t.icon = icon != null ? icon : t.icon;
        t.announcement = announcement != null ? announcement : t.announcement;
        t.extServer = extServer != null ? extServer : t.extServer;
        t.verifyType = verifyType != null ? verifyType : t.verifyType;
        t.allMute = allMute != null ? allMute : t.allMute;
        teamChanged(t, new ArrayList<>());
    }

    /**
     * Changes a member; a null argument keeps the old value. Making a member OWNER makes the old
     * owner a NORMAL member.
     */
    public synchronized void updateMember(String tid, String accid, Integer type, String nick, Boolean mute, String ext) {
        Team t = teams.get(tid);
        Member m = t == null ? null : t.members.get(accid);
        if (m == null) {
            return;
        }
        List<Member> changed = new ArrayList<>();
        if (type != null && type == OWNER && !accid.equals(t.creator)) {
            Member old = t.members.get(t.creator);
            if (old != null) {
                old.type = NORMAL;
                changed.add(old);
            }
            t.creator = accid;
        }
        m.type = type != null ? type : m.type;
        m.nick = nick != null ? nick : m.nick;
        m.mute = mute != null ? mute : m.mute;
        m.ext = ext != null ? ext : m.ext;
        changed.add(m);
        teamChanged(t, changed);
    }

    /** A custom message (attachJson as CustomAttachment.packData writes it) from one account. */
    public synchronized String sendCustom(String from, String to, int sessionType, String attachJson) {
        return sendCustom(from, to, sessionType, null, attachJson);
    }

    public synchronized String sendCustom(String from, String to, int sessionType, String content, String attachJson) {
        return post(message(from, to, sessionType, CUSTOM, content, attachJson, null), null).uuid;
    }

    /** A custom message in a team's chat that only these accounts get, each its own copy. */
    public synchronized void sendCustomTo(String from, String tid, List<String> accounts, String content, String attachJson) {
        for (String acc : accounts) {
            Msg m = message(from, tid, TEAM, CUSTOM, content, attachJson, null);
            m.onlyFor = acc;
            post(m, null);
        }
    }

    public synchronized String sendText(String from, String to, int sessionType, String text) {
        return post(message(from, to, sessionType, TEXT, text, null, null), null).uuid;
    }

    /**
     * A tip (a grey line in the chat: a team change, a friendship ended, ...). The chat shows its
     * content, or, when content is empty, the "content" of extJson (the remote extension, which
     * can also carry ExtType, operatorAccid, byOperatedAccid, ... for the team tips).
     */
    public synchronized String sendTip(String from, String to, int sessionType, String content, String extJson) {
        return post(message(from, to, sessionType, TIP, content, null, extJson), null).uuid;
    }

    /** A custom notification to one account: its content (a JSON text) reaches its client if logged in; a later login starts after it. */
    public synchronized void customNotification(String to, String from, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("from", from);
        o.addProperty("content", content);
        event(to, "notice", o);
    }

    /** A system notice (a friend request and the like) to one account. */
    public synchronized void systemMessage(String to, String from, int type, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("from", from);
        o.addProperty("type", type);
        o.addProperty("content", content);
        event(to, "sys", o);
    }

    // ================================================================ the client's requests

    /** One request from the IM SDK stand-in: path below /im/, JSON body, the caller's IM token. */
    public synchronized Reply handle(String path, String body, String token) {
        if (path.startsWith("nos/") && !path.equals("nos/upload")) {
            byte[] data = files.get(path.substring(4));
            return data == null ? new Reply(404, "text/plain", new byte[0])
                    : new Reply(200, "application/octet-stream", data);
        }
        JsonObject in = body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        if (path.equals("login")) {
            User u = users.get(str(in, "account"));
            if (u == null || u.token == null || !u.token.equals(str(in, "token"))) {
                return answer(302, null);
            }
            // What was queued while the account was away comes with the first poll, but notices,
            // which reach only a client logged in; an account's first login starts now.
            events.removeIf(e -> e.to.equals(u.account) && e.kind.equals("notice"));
            JsonObject o = new JsonObject();
            o.addProperty("lastEvent", fetched.computeIfAbsent(u.account, k -> seq));
            return answer(200, o);
        }
        String me = token == null ? null : tokens.get(token);
        if (me == null) {
            return answer(401, null);
        }
        View v = view(me);
        String sid = str(in, "sessionId");
        int type = in.has("sessionType") ? in.get("sessionType").getAsInt() : P2P;
        switch (path) {
            case "poll":
                return answer(200, poll(me, in.get("after").getAsLong()));
            case "send":
            case "saveLocal": {
                Msg m = gson.fromJson(in.get("msg"), Msg.class);
                m.from = me;
                if (path.equals("saveLocal")) {
                    m.onlyFor = me;
                } else {
                    int refused = refused(m);
                    if (refused != 0) {
                        return answer(refused, null);
                    }
                }
                // Sending a message kept before (saved to local, or a resend) replaces it.
                messages.removeIf(old -> old.uuid.equals(m.uuid) && me.equals(old.from));
                post(m, me);
                return answer(200, null);
            }
            case "history":
                return answer(200, history(me, sid, type, in.get("before").getAsLong(), in.get("limit").getAsInt(),
                        in.has("persistClear") ? in.get("persistClear").getAsBoolean() : null));
            case "byUuid": {
                Set<String> uuids = strings(in.getAsJsonArray("uuids"));
                JsonArray out = new JsonArray();
                for (Msg m : messages) {
                    if (uuids.contains(m.uuid) && visible(me, m)) {
                        out.add(gson.toJsonTree(m));
                    }
                }
                return answer(200, out);
            }
            case "search":
                return answer(200, search(me, in));
            case "delete":
                v.deleted.add(str(in, "uuid"));
                return answer(200, null);
            // Here only the sender can take back a message, and at any age; the IM cloud also
            // refuses a revoke once the message is older than its set time limit.
            case "revoke": {
                Msg m = null;
                for (Msg old : messages) {
                    if (old.uuid.equals(str(in, "uuid")) && old.onlyFor == null) {
                        m = old;
                    }
                }
                if (m == null || !me.equals(m.from)) {
                    return answer(m == null ? 404 : 403, null);
                }
                messages.remove(m);
                for (String acc : parties(m)) {
                    if (!acc.equals(me)) {
                        event(acc, "revoke", gson.toJsonTree(m));
                    }
                }
                return answer(200, null);
            }
            case "clear": {
                Session s = session(me, sid, type);
                s.clearedSeq = seq;
                s.recordedClearSeq = in.get("ignore").getAsBoolean() ? s.recordedClearSeq : seq;
                s.serverClearedSeq = in.get("server").getAsBoolean() ? seq : s.serverClearedSeq;
                return answer(200, null);
            }
            case "clearAll":
                for (Session s : v.sessions.values()) {
                    s.clearedSeq = seq;
                    s.listed = s.listed && !in.get("recent").getAsBoolean();
                }
                return answer(200, null);
            case "recent": {
                JsonArray out = new JsonArray();
                for (Session s : v.sessions.values()) {
                    if (s.listed) {
                        out.add(recent(me, s));
                    }
                }
                return answer(200, out);
            }
            case "recentOne": {
                Session s = v.sessions.get(type + ":" + sid);
                return answer(200, s == null || !s.listed ? null : recent(me, s));
            }
            case "recentEmpty": {
                Session s = session(me, sid, type);
                s.tag = in.get("tag").getAsLong();
                s.time = in.get("time").getAsLong();
                s.listed = s.listed || in.get("save").getAsBoolean();
                return answer(200, recent(me, s));
            }
            case "recentTag":
                session(me, sid, type).tag = in.get("tag").getAsLong();
                return answer(200, null);
            case "recentDelete":
                session(me, sid, type).listed = false;
                return answer(200, null);
            case "read":
                session(me, sid, type).readSeq = seq;
                return answer(200, null);
            case "stick":
                session(me, sid, type).stick = in.get("on").getAsBoolean();
                return answer(200, null);
            case "isStick": {
                Session s = v.sessions.get(type + ":" + sid);
                return answer(200, new com.google.gson.JsonPrimitive(s != null && s.stick));
            }
            case "antiSpam":
                return answer(200, antiSpam(str(in, "content"), str(in, "replacement")));
            case "friends": {
                JsonObject o = new JsonObject();
                o.add("friends", gson.toJsonTree(v.friends));
                o.add("black", gson.toJsonTree(v.black));
                o.add("silent", gson.toJsonTree(v.silent));
                return answer(200, o);
            }
            case "notify":
                if (in.get("notify").getAsBoolean()) {
                    v.silent.remove(str(in, "account"));
                } else {
                    v.silent.add(str(in, "account"));
                }
                return answer(200, null);
            case "users": {
                JsonArray out = new JsonArray();
                for (String acc : strings(in.getAsJsonArray("accounts"))) {
                    if (users.containsKey(acc)) {
                        out.add(gson.toJsonTree(users.get(acc)));
                    }
                }
                return answer(200, out);
            }
            case "teams": {
                JsonArray out = new JsonArray();
                for (Team t : teamsOf(me)) {
                    out.add(teamJson(t, me));
                }
                return answer(200, out);
            }
            case "team": {
                Team t = teams.get(str(in, "tid"));
                return t == null ? answer(404, null) : answer(200, teamJson(t, me));
            }
            case "members":
                return answer(200, gson.toJsonTree(members(str(in, "tid"))));
            case "member": {
                Team t = teams.get(str(in, "tid"));
                Member m = t == null ? null : t.members.get(str(in, "account"));
                return m == null ? answer(404, null) : answer(200, gson.toJsonTree(m));
            }
            case "teamNotify": {
                Team t = teams.get(str(in, "tid"));
                if (t == null || !t.members.containsKey(me)) {
                    return answer(404, null);
                }
                v.teamNotify.put(t.id, in.get("type").getAsInt());
                return answer(200, null);
            }
            case "nos/upload": {
                String key = UUID.randomUUID().toString().replace("-", "") + "/" + str(in, "name");
                files.put(key, Base64.getDecoder().decode(str(in, "data")));
                return answer(200, new com.google.gson.JsonPrimitive("/im/nos/" + key));
            }
            default:
                return new Reply(404, "text/plain", new byte[0]);
        }
    }

    // ================================================================ inner work

    private Reply answer(int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (data != null) {
            o.add("data", data);
        }
        return Reply.json(o.toString());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Set<String> strings(JsonArray a) {
        Set<String> set = new java.util.LinkedHashSet<>();
        for (int i = 0; a != null && i < a.size(); i++) {
            set.add(a.get(i).getAsString());
        }
        return set;
    }

    private View view(String accid) {
        return views.computeIfAbsent(accid, k -> new View());
    }

    private Session session(String accid, String sid, int type) {
        return view(accid).sessions.computeIfAbsent(type + ":" + sid, k -> {
            Session s = new Session();
            s.id = sid;
            s.type = type;
            return s;
        });
    }

    private void event(String to, String kind, JsonElement data) {
        Event e = new Event();
        e.seq = ++seq;
        e.to = to;
        e.kind = kind;
        e.data = data;
        events.add(e);
    }

    private JsonObject changes(String key, String account, String emptyKey) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        a.add(account);
        o.add(key, a);
        o.add(emptyKey, new JsonArray());
        return o;
    }

    private Member member(Team t, String accid, int type) {
        Member m = new Member();
        m.tid = t.id;
        m.account = accid;
        m.type = type;
        t.members.put(accid, m);
        return m;
    }

    private JsonObject teamJson(Team t, String viewer) {
        JsonObject o = gson.toJsonTree(t).getAsJsonObject();
        o.addProperty("memberCount", t.members.size());
        o.addProperty("notifyType", view(viewer).teamNotify.getOrDefault(t.id, 0));
        return o;
    }

    /** Every member hears of the team and of the changed members. */
    private void teamChanged(Team t, List<Member> changed) {
        JsonObject data = new JsonObject();
        data.add("members", gson.toJsonTree(changed));
        for (String acc : t.members.keySet()) {
            event(acc, "team", teamJson(t, acc));
            if (!changed.isEmpty()) {
                event(acc, "member", data);
            }
        }
    }

    private Msg message(String from, String to, int sessionType, int msgType, String content, String attach, String ext) {
        Msg m = new Msg();
        m.uuid = UUID.randomUUID().toString().replace("-", "");
        m.from = from;
        m.to = to;
        m.sessionType = sessionType;
        m.msgType = msgType;
        m.content = content;
        m.attach = attach;
        m.ext = ext;
        return m;
    }

    /** Why the server refuses to pass the message on (0: it does not). */
    private int refused(Msg m) {
        if (m.sessionType == P2P) {
            return view(m.to).black.contains(m.from) ? 7101 : 0;
        }
        Team t = teams.get(m.to);
        Member sender = t == null ? null : t.members.get(m.from);
        if (sender == null) {
            return 802;
        }
        boolean canSpeak = sender.type != NORMAL || !t.allMute && !sender.mute;
        return canSpeak ? 0 : 806;
    }

    /** The accounts a message is for. */
    private List<String> parties(Msg m) {
        List<String> list = new ArrayList<>();
        if (m.onlyFor != null) {
            list.add(m.onlyFor);
        } else if (m.sessionType == P2P) {
            list.add(m.from);
            if (!m.to.equals(m.from)) {
                list.add(m.to);
            }
        } else if (teams.containsKey(m.to)) {
            list.addAll(teams.get(m.to).members.keySet());
        }
        return list;
    }

    /** Keeps the message and queues it for each of its accounts except the client that sent it. */
    private Msg post(Msg m, String sender) {
        m.seq = ++seq;
        m.time = m.time > 0 ? m.time : System.currentTimeMillis();
        User u = users.get(m.from);
        m.fromNick = u == null ? m.from : u.name;
        messages.add(m);
        for (String acc : parties(m)) {
            Session s = session(acc, sessionIdFor(acc, m), m.sessionType);
            s.listed = true;
            if (acc.equals(m.from)) {
                s.readSeq = m.seq;
            }
            if (!acc.equals(sender)) {
                event(acc, "msg", gson.toJsonTree(m));
            }
        }
        return m;
    }

    private static String sessionIdFor(String accid, Msg m) {
        return m.sessionType == P2P && !m.from.equals(accid) ? m.from : m.to;
    }

    private boolean visible(String accid, Msg m) {
        return visible(accid, m, null);
    }

    /** persistClear null: the account's local history; else the cloud's, which a recorded clear limits unless persistClear. */
    private boolean visible(String accid, Msg m, Boolean persistClear) {
        if (m.onlyFor != null && !m.onlyFor.equals(accid) || view(accid).deleted.contains(m.uuid)) {
            return false;
        }
        boolean party = m.sessionType == P2P ? accid.equals(m.from) || accid.equals(m.to)
                : teams.containsKey(m.to) && teams.get(m.to).members.containsKey(accid) || m.onlyFor != null;
        Session s = view(accid).sessions.get(m.sessionType + ":" + sessionIdFor(accid, m));
        return party && (s == null || m.seq > (persistClear == null ? s.clearedSeq : persistClear ? s.serverClearedSeq : s.recordedClearSeq));
    }

    private boolean inSession(String accid, Msg m, String sid, int type) {
        return m.sessionType == type && sid.equals(sessionIdFor(accid, m));
    }

    private JsonArray history(String me, String sid, int type, long before, int limit, Boolean persistClear) {
        List<Msg> found = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && found.size() < limit; i--) {
            Msg m = messages.get(i);
            if (inSession(me, m, sid, type) && (before <= 0 || m.time < before) && visible(me, m, persistClear)) {
                found.add(0, m);
            }
        }
        return (JsonArray) gson.toJsonTree(found);
    }

    /** Newest first: messages whose text holds the keyword or that come from one of the accounts. */
    private JsonArray search(String me, JsonObject in) {
        String keyword = str(in, "keyword");
        Set<String> from = strings(in.getAsJsonArray("accounts"));
        String sid = str(in, "sessionId");
        int type = in.has("sessionType") ? in.get("sessionType").getAsInt() : P2P;
        long before = in.get("before").getAsLong();
        int limit = in.get("limit").getAsInt();
        JsonArray out = new JsonArray();
        for (int i = messages.size() - 1; i >= 0 && out.size() < limit; i--) {
            Msg m = messages.get(i);
            boolean hit = keyword != null && !keyword.isEmpty() && m.content != null && m.content.contains(keyword)
                    || from.contains(m.from);
            if (hit && (before <= 0 || m.time < before) && (sid == null || inSession(me, m, sid, type)) && visible(me, m)) {
                out.add(gson.toJsonTree(m));
            }
        }
        return out;
    }

    private JsonObject recent(String me, Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("contactId", s.id);
        o.addProperty("sessionType", s.type);
        o.addProperty("tag", s.tag);
        int unread = 0;
        Msg last = null;
        for (Msg m : messages) {
            if (inSession(me, m, s.id, s.type) && visible(me, m)) {
                last = m;
                unread += m.seq > s.readSeq && !m.from.equals(me) ? 1 : 0;
            }
        }
        o.addProperty("unread", unread);
        o.addProperty("time", last != null ? last.time : s.time);
        if (last != null) {
            o.add("msg", gson.toJsonTree(last));
        }
        return o;
    }

    private JsonArray poll(String me, long after) {
        JsonArray out = new JsonArray();
        long last = after;
        for (Event e : events) {
            if (e.seq > after && me.equals(e.to)) {
                out.add(gson.toJsonTree(e));
                last = e.seq;
            }
        }
        fetched.put(me, last);
        return out;
    }

    /** Replaces each banned word in content (operator 1), or passes it (operator 0). */
    private JsonObject antiSpam(String content, String replacement) {
        String out = content == null ? "" : content;
        for (String w : new ArrayList<>(bannedWords)) {
            out = out.replace(w, replacement);
        }
        JsonObject o = new JsonObject();
        o.addProperty("operator", out.equals(content == null ? "" : content) ? 0 : 1);
        o.addProperty("content", out);
        return o;
    }
}
