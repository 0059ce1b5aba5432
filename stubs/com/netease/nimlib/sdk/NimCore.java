/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the working side of every service. The
 * state (messages, sessions, friends, teams, user infos) lives on the stand-in server (umserver.im.
 * ImStore), reached over HTTP under <um.server>/im/ with the IM token of the logged-in account. Calls
 * are answered at once; what arrives for the account (messages, notices, changes) is fetched by a
 * short poll on the main looper while logged in and handed to the observers there.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One object answers every service interface here, and its state lives on a server reached over
 * HTTP, whereas the SDK keeps a local database and a long-lived connection of its own.
 */
public class NimCore implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve,
        SystemMessageObserver, NosService, TeamService, TeamServiceObserver, FriendService,
        FriendServiceObserve, UserService, UserServiceObserve {

    /** How often the poll asks the server for what arrived. */
    static final long POLL_MS = 1000;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final NimCore INSTANCE = new NimCore();

    StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();
    /** No kept-alive connections: the server may stop and start again on the same port (tests do). */
    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectionPool(new okhttp3.ConnectionPool(0, 1, java.util.concurrent.TimeUnit.SECONDS))
            .callTimeout(10, java.util.concurrent.TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Set<Observer<?>>> observers = new HashMap<>();
    private final Runnable poll = this::poll;
    private MsgAttachmentParser parser;
    private String account;
    private String token;
    private long lastEvent;
    private StatusCode status = StatusCode.UNLOGIN;

    public static NimCore get() {
        return INSTANCE;
    }

    /** The logged-in account, or null. */
    public static String account() {
        return INSTANCE.account;
    }

    /** The stand-in server: the setting um.server, else this machine's default port. */
    static String base() {
        String base = System.getProperty("um.server");
        return base == null || base.isEmpty() ? "http://127.0.0.1:8088" : base.replaceAll("/+$", "");
    }

    // ---------------------------------------------------------------- transport

    /** One request to the server's IM side; answers the reply's "data", or throws Failed. */
    private Object call(String path, Object... keyValues) throws IOException {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                Object v = keyValues[i + 1];
                body.put((String) keyValues[i], v instanceof List ? new JSONArray((List<?>) v) : v);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        Request.Builder request = new Request.Builder().url(base() + "/im/" + path)
                .post(RequestBody.create(body.toString(), JSON));
        if (token != null) {
            request.header("token", token);
        }
        // The request runs on the calling thread and blocks until the server replies or the
        // ten-second call limit passes, so each service method here is finished before it returns,
        // whereas the SDK's future-returning calls complete later without blocking the caller.
        try (Response response = http.newCall(request.build()).execute()) {
            JSONObject reply = new JSONObject(response.body().string());
            int code = reply.optInt("code");
            if (code != ResponseCode.RES_SUCCESS) {
                throw new Failed(code);
            }
            return reply.opt("data");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** A call whose reply is not needed; false when it failed. */
    private boolean run(String path, Object... keyValues) {
        try {
            call(path, keyValues);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private JSONArray array(String path, Object... keyValues) {
        try {
            Object data = call(path, keyValues);
            return data instanceof JSONArray ? (JSONArray) data : new JSONArray();
        } catch (IOException e) {
            return new JSONArray();
        }
    }

    private JSONObject object(String path, Object... keyValues) {
        try {
            Object data = call(path, keyValues);
            return data instanceof JSONObject ? (JSONObject) data : null;
        } catch (IOException e) {
            return null;
        }
    }

    private <T> Result<T> future(String path, Object... keyValues) {
        try {
            call(path, keyValues);
            return new Result<>(ResponseCode.RES_SUCCESS, null, null);
        } catch (IOException e) {
            return Result.failed(e);
        }
    }

    static class Failed extends IOException {
        final int code;

        Failed(int code) {
            super("code " + code);
            this.code = code;
        }
    }

    /** A call that is already done: setCallback hands the outcome on at once. */
    static class Result<T> implements AbortableFuture<T> {
        final int code;
        final T value;
        final Throwable exception;

        Result(int code, T value, Throwable exception) {
            this.code = code;
            this.value = value;
            this.exception = exception;
        }

        static <T> Result<T> ok(T value) {
            return new Result<>(ResponseCode.RES_SUCCESS, value, null);
        }

        static <T> Result<T> failed(IOException e) {
            return e instanceof Failed ? new Result<>(((Failed) e).code, null, null)
                    : new Result<>(ResponseCode.RES_EXCEPTION, null, e);
        }

        /**
         * The call has already run, so the callback is invoked at once on the caller's thread;
         * with the SDK the callback comes later, when the request completes.
         */
        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            if (exception != null) {
                callback.onException(exception);
            } else if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(value);
            } else {
                callback.onFailed(code);
            }
        }

        /**
         * Nothing is left to cancel, since the work is done before the future exists, so this
         * always answers false; the SDK's abort stops a call that is still in progress.
         */
        @Override
        public boolean abort() {
            return false;
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A JSON object text as a map, numbers as Integer/Long/Double, arrays as lists; null if none. */
    public static Map<String, Object> toMap(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    private static Map<String, Object> toMap(JSONObject o) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, plain(o.opt(key)));
        }
        return map;
    }

    private static Object plain(Object v) {
        if (v instanceof JSONObject) {
            return toMap((JSONObject) v);
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(plain(a.opt(i)));
            }
            return list;
        }
        return v == JSONObject.NULL ? null : v;
    }

    private static List<String> strings(JSONArray a) {
        List<String> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(a.optString(i));
        }
        return list;
    }

    /** The attachment of a message of the given type from its JSON. */
    public static MsgAttachment parseAttachment(MsgTypeEnum type, String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            switch (type) {
                case custom:
                    return INSTANCE.parser == null ? null : INSTANCE.parser.parse(json);
                case notification:
                    return new NotificationAttachment(json);
                case avchat:
                    return new AVChatAttachment(new JSONObject(json));
                case robot:
                    return new RobotAttachment(new JSONObject(json));
                case image:
                case audio:
                case video:
                    FileAttachment file = type == MsgTypeEnum.image ? new ImageAttachment()
                            : type == MsgTypeEnum.audio ? new AudioAttachment() : new VideoAttachment();
                    file.fromJson(new JSONObject(json));
                    return file;
                default:
                    return null;
            }
        } catch (JSONException e) {
            return null;
        }
    }

    private List<IMMessage> messages(JSONArray a) {
        List<IMMessage> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            list.add(new IMMessage(a.optJSONObject(i), account));
        }
        return list;
    }

    private List<TeamMember> members(JSONArray a) {
        List<TeamMember> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(new TeamMember(a.optJSONObject(i)));
        }
        return list;
    }

    // ---------------------------------------------------------------- observers

    private void observe(String kind, Observer<?> observer, boolean register) {
        Set<Observer<?>> set = observers.get(kind);
        if (set == null) {
            set = new LinkedHashSet<>();
            observers.put(kind, set);
        }
        if (register) {
            set.add(observer);
        } else {
            set.remove(observer);
        }
    }

    /**
     * Observers run on whichever thread fires. The poll fires on the main looper, but changes made
     * by this client (recentChanged, saveMessageToLocal, deleteRecentContact2) fire on the
     * caller's thread, whereas the SDK delivers observer events on the main thread.
     */
    @SuppressWarnings("unchecked")
    private <T> void fire(String kind, T event) {
        Set<Observer<?>> set = observers.get(kind);
        if (set != null) {
            for (Observer<?> o : new ArrayList<>(set)) {
                ((Observer<T>) o).onEvent(event);
            }
        }
    }

    private void setStatus(StatusCode code) {
        if (status != code) {
            status = code;
            fire("status", code);
        }
    }

    /** Asks the server for the events since the last one and hands them to the observers. */
    private void poll() {
        // Arrivals are found by asking the server every POLL_MS, so they can show up up to a
        // second late, whereas the SDK has them pushed over its connection.
        if (token == null) {
            return;
        }
        JSONArray events;
        try {
            Object data = call("poll", "after", lastEvent);
            events = data instanceof JSONArray ? (JSONArray) data : new JSONArray();
            setStatus(StatusCode.LOGINED);
        } catch (Failed e) {
            // The token is no longer the account's: it logged in elsewhere, or was logged out.
            stopSession();
            setStatus(StatusCode.KICKOUT);
            return;
        } catch (IOException e) {
            setStatus(StatusCode.NET_BROKEN);
            events = new JSONArray();
        }
        List<IMMessage> received = new ArrayList<>();
        Set<String> sessions = new LinkedHashSet<>();
        for (int i = 0; i < events.length(); i++) {
            JSONObject e = events.optJSONObject(i);
            lastEvent = Math.max(lastEvent, e.optLong("seq"));
            JSONObject d = e.optJSONObject("data");
            switch (e.optString("kind")) {
                case "msg":
                    IMMessage msg = new IMMessage(d, account);
                    received.add(msg);
                    sessions.add(msg.getSessionType().getValue() + ":" + msg.getSessionId());
                    break;
                case "sys":
                    fire("sys", new SystemMessage(d));
                    break;
                case "friend":
                    fire("friend", new FriendChangedNotify(strings(d.optJSONArray("added")), strings(d.optJSONArray("deleted"))));
                    break;
                case "black":
                    fire("black", new BlackListChangedNotify(strings(d.optJSONArray("added")), strings(d.optJSONArray("removed"))));
                    break;
                case "team":
                    List<Team> teams = new ArrayList<>();
                    teams.add(new Team(d));
                    fire("team", teams);
                    break;
                case "teamRemove":
                    fire("teamRemove", new Team(d));
                    break;
                case "member":
                    fire("member", members(d.optJSONArray("members")));
                    break;
                case "memberRemove":
                    fire("memberRemove", members(d.optJSONArray("members")));
                    break;
                case "user":
                    List<NimUserInfo> users = new ArrayList<>();
                    users.add(new NimUserInfo(d));
                    fire("user", users);
                    break;
                case "revoke":
                    fire("revoke", new RevokeMsgNotification(new IMMessage(d, account)));
                    break;
                case "notice":
                    fire("notice", new CustomNotification(d));
                    break;
            }
        }
        if (!received.isEmpty()) {
            fire("receive", received);
            List<RecentContact> recents = new ArrayList<>();
            for (String s : sessions) {
                int colon = s.indexOf(':');
                RecentContact r = queryRecentContact(s.substring(colon + 1), SessionTypeEnum.typeOfValue(Integer.parseInt(s.substring(0, colon))));
                if (r != null) {
                    recents.add(r);
                }
            }
            fire("recent", recents);
        }
        if (token != null) {
            main.postDelayed(poll, POLL_MS);
        }
    }

    private void stopSession() {
        main.removeCallbacks(poll);
        token = null;
        account = null;
    }

    /** The recent entry of a session changed by this client: tell the recent observers. */
    private void recentChanged(String sessionId, SessionTypeEnum sessionType) {
        RecentContact r = queryRecentContact(sessionId, sessionType);
        if (r != null) {
            List<RecentContact> list = new ArrayList<>();
            list.add(r);
            fire("recent", list);
        }
    }

    // ---------------------------------------------------------------- AuthService

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        stopSession();
        // Login blocks the caller until the server answers, and the status observers hear LOGINING
        // and LOGINED or the failure before the already-finished future is returned.
        setStatus(StatusCode.LOGINING);
        try {
            JSONObject data = (JSONObject) call("login", "account", info.getAccount(), "token", info.getToken());
            account = info.getAccount();
            token = info.getToken();
            lastEvent = data.optLong("lastEvent");
            setStatus(StatusCode.LOGINED);
            main.postDelayed(poll, POLL_MS);
            return Result.ok(info);
        } catch (IOException e) {
            setStatus(e instanceof Failed ? StatusCode.PWD_ERROR : StatusCode.UNLOGIN);
            return Result.failed(e);
        }
    }

    @Override
    public void logout() {
        stopSession();
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe("status", observer, register);
    }

    // ---------------------------------------------------------------- MsgService

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        // resend is ignored here, so every send posts the whole message again; the SDK uses it to
        // mark a retry of a message that failed.
        return store("send", msg, true);
    }

    /** notify: the message observers get it as if it had arrived. */
    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify) {
        InvocationFuture<Void> result = store("saveLocal", msg, notify);
        if (notify && msg.getStatus() == MsgStatusEnum.success) {
            List<IMMessage> list = new ArrayList<>();
            list.add(msg);
            fire("receive", list);
        }
        return result;
    }

    private InvocationFuture<Void> store(String path, IMMessage msg, boolean notify) {
        try {
            MsgAttachment attachment = msg.getAttachment();
            if (attachment instanceof FileAttachment && ((FileAttachment) attachment).getUrl() == null) {
                upload((FileAttachment) attachment);
            }
            call(path, "msg", msg.toJson());
            msg.setStatus(MsgStatusEnum.success);
            if (notify) {
                recentChanged(msg.getSessionId(), msg.getSessionType());
            }
            return Result.ok(null);
        } catch (IOException | JSONException e) {
            msg.setStatus(MsgStatusEnum.fail);
            return Result.failed(e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    /** Puts the file of an attachment on the server and keeps its URL in the attachment. */
    private void upload(FileAttachment attachment) throws IOException {
        File file = new File(attachment.getPath());
        String data = Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        String path = (String) call("nos/upload", "name", file.getName(), "data", data);
        attachment.setUrl(base() + path);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageList(String sessionId, SessionTypeEnum sessionType, IMMessage anchor, int limit) {
        return Result.ok(messages(array("history", "sessionId", sessionId, "sessionType", sessionType.getValue(),
                "before", anchor == null ? 0 : anchor.getTime(), "limit", limit)));
    }

    /** The cloud's history: persistClear brings back what a recorded clear left out of it too. */
    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist, boolean persistClear) {
        // persist is ignored: the pulled messages are not written to any local store, which the
        // SDK does when persist is true.
        return Result.ok(messages(array("history", "sessionId", anchor.getSessionId(), "sessionType", anchor.getSessionType().getValue(),
                "before", anchor.getTime(), "limit", limit, "persistClear", persistClear)));
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        return messages(array("byUuid", "uuids", uuids));
    }

    @Override
    public InvocationFuture<List<IMMessage>> searchAllMessageHistory(String keyword, List<String> fromAccounts, long time, int limit) {
        return Result.ok(messages(array("search", "keyword", keyword, "accounts", fromAccounts, "before", time, "limit", limit)));
    }

    @Override
    public InvocationFuture<List<IMMessage>> searchMessageHistory(String keyword, List<String> fromAccounts, IMMessage anchor, int limit) {
        return Result.ok(messages(array("search", "keyword", keyword, "accounts", fromAccounts,
                "sessionId", anchor.getSessionId(), "sessionType", anchor.getSessionType().getValue(),
                "before", anchor.getTime(), "limit", limit)));
    }

    @Override
    public void deleteChattingHistory(IMMessage msg) {
        run("delete", "uuid", msg.getUuid());
        main.post(() -> fire("delete", msg));
    }

    @Override
    public void clearChattingHistory(String sessionId, SessionTypeEnum sessionType) {
        clearChattingHistory(sessionId, sessionType, false);
    }

    /** Clears the session's local history; ignore=false also records the clear with the cloud's history. */
    @Override
    public void clearChattingHistory(String sessionId, SessionTypeEnum sessionType, boolean ignore) {
        run("clear", "sessionId", sessionId, "sessionType", sessionType.getValue(), "ignore", ignore, "server", false);
        recentChanged(sessionId, sessionType);
    }

    @Override
    public void clearServerHistory(String sessionId, SessionTypeEnum sessionType) {
        clearServerHistory(sessionId, sessionType, true);
    }

    /** Clears the session's history here and this account's history in the cloud. */
    @Override
    public void clearServerHistory(String sessionId, SessionTypeEnum sessionType, boolean sync) {
        run("clear", "sessionId", sessionId, "sessionType", sessionType.getValue(), "ignore", false, "server", true);
        recentChanged(sessionId, sessionType);
    }

    @Override
    public void clearMsgDatabase(boolean clearRecent) {
        run("clearAll", "recent", clearRecent);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        JSONArray a = array("recent");
        List<RecentContact> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            list.add(new RecentContact(a.optJSONObject(i), account));
        }
        return Result.ok(list);
    }

    @Override
    public RecentContact queryRecentContact(String sessionId, SessionTypeEnum sessionType) {
        JSONObject o = object("recentOne", "sessionId", sessionId, "sessionType", sessionType.getValue());
        return o == null ? null : new RecentContact(o, account);
    }

    @Override
    public RecentContact createEmptyRecentContact(String sessionId, SessionTypeEnum sessionType, long tag, long time, boolean saveToDb) {
        JSONObject o = object("recentEmpty", "sessionId", sessionId, "sessionType", sessionType.getValue(),
                "tag", tag, "time", time, "save", saveToDb);
        return o == null ? null : new RecentContact(o, account);
    }

    @Override
    public void updateRecentAndNotify(RecentContact recent) {
        run("recentTag", "sessionId", recent.getContactId(), "sessionType", recent.getSessionType().getValue(), "tag", recent.getTag());
        recentChanged(recent.getContactId(), recent.getSessionType());
    }

    @Override
    public void deleteRecentContact2(String sessionId, SessionTypeEnum sessionType) {
        RecentContact r = queryRecentContact(sessionId, sessionType);
        if (run("recentDelete", "sessionId", sessionId, "sessionType", sessionType.getValue()) && r != null) {
            fire("recentDeleted", r);
        }
    }

    @Override
    public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        run("read", "sessionId", sessionId, "sessionType", sessionType.getValue());
        recentChanged(sessionId, sessionType);
    }

    @Override
    public InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        try {
            call("stick", "sessionId", sessionId, "sessionType", sessionType.getValue(), "ext", ext, "on", true);
            return Result.ok(new StickTopSessionInfo(sessionId, sessionType, ext));
        } catch (IOException e) {
            return Result.failed(e);
        }
    }

    @Override
    public InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        return future("stick", "sessionId", sessionId, "sessionType", sessionType.getValue(), "ext", ext, "on", false);
    }

    @Override
    public boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
        try {
            return Boolean.TRUE.equals(call("isStick", "sessionId", sessionId, "sessionType", sessionType.getValue()));
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /** The server holds the banned words; with none, or no answer, the text passes (operator 0). */
    @Override
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        JSONObject o = object("antiSpam", "content", content, "replacement", replacement);
        return o == null ? null : new LocalAntiSpamResult(o.optInt("operator"), o.optString("content", content));
    }

    @Override
    public InvocationFuture<Void> revokeMessage(IMMessage msg) {
        InvocationFuture<Void> result = future("revoke", "uuid", msg.getUuid());
        recentChanged(msg.getSessionId(), msg.getSessionType());
        return result;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe("receive", observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe("recent", observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        observe("recentDeleted", observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        observe("revoke", observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe("notice", observer, register);
    }

    @Override
    public void observeMessageDelete(Observer<IMMessage> observer, boolean register) {
        observe("delete", observer, register);
    }

    @Override
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        observe("sys", observer, register);
    }

    // ---------------------------------------------------------------- NosService

    @Override
    public AbortableFuture<Void> download(String url, Object thumb, String path) {
        // A URL of the app's own server is fetched from the stand-in server, keeping its path.
        String target = url;
        if (url != null && System.getProperty("um.server") != null) {
            URI uri = URI.create(url);
            target = base() + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        }
        try (Response response = http.newCall(new Request.Builder().url(target).build()).execute()) {
            if (!response.isSuccessful()) {
                return new Result<>(response.code(), null, null);
            }
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Files.write(file.toPath(), response.body().bytes());
            return Result.ok(null);
        } catch (IOException | IllegalArgumentException e) {
            return new Result<>(ResponseCode.RES_EXCEPTION, null, e);
        }
    }

    // ---------------------------------------------------------------- TeamService

    @Override
    public InvocationFuture<List<Team>> queryTeamList() {
        JSONArray a = array("teams");
        List<Team> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            list.add(new Team(a.optJSONObject(i)));
        }
        return Result.ok(list);
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        JSONObject o = object("team", "tid", teamId);
        return o == null ? null : new Team(o);
    }

    @Override
    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        return Result.ok(members(array("members", "tid", teamId)));
    }

    @Override
    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        JSONObject o = object("member", "tid", teamId, "account", account);
        return o == null ? null : new TeamMember(o);
    }

    @Override
    public List<TeamMember> queryMutedTeamMembers(String teamId) {
        List<TeamMember> muted = new ArrayList<>();
        for (TeamMember m : members(array("members", "tid", teamId))) {
            if (m.isMute()) {
                muted.add(m);
            }
        }
        return muted;
    }

    @Override
    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        return future("teamNotify", "tid", teamId, "type", notifyType.getValue());
    }

    @Override
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        observe("team", observer, register);
    }

    @Override
    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        observe("teamRemove", observer, register);
    }

    @Override
    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        observe("member", observer, register);
    }

    @Override
    public void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register) {
        observe("memberRemove", observer, register);
    }

    // ---------------------------------------------------------------- FriendService

    private JSONObject relations() {
        // Every friend, alias, blacklist and notify-setting query fetches the whole relation set
        // from the server again, whereas the SDK answers these from its local cache.
        JSONObject o = object("friends");
        return o == null ? new JSONObject() : o;
    }

    @Override
    public List<String> getFriendAccounts() {
        JSONObject friends = relations().optJSONObject("friends");
        List<String> list = new ArrayList<>();
        for (Iterator<String> it = friends == null ? null : friends.keys(); it != null && it.hasNext(); ) {
            list.add(it.next());
        }
        return list;
    }

    @Override
    public boolean isMyFriend(String account) {
        JSONObject friends = relations().optJSONObject("friends");
        return friends != null && friends.has(account);
    }

    @Override
    public String getAlias(String account) {
        JSONObject friends = relations().optJSONObject("friends");
        String alias = friends == null ? null : friends.optString(account, null);
        return alias == null || alias.isEmpty() ? null : alias;
    }

    @Override
    public List<String> getBlackList() {
        return strings(relations().optJSONArray("black"));
    }

    @Override
    public boolean isInBlackList(String account) {
        return getBlackList().contains(account);
    }

    @Override
    public boolean isNeedMessageNotify(String account) {
        return !strings(relations().optJSONArray("silent")).contains(account);
    }

    @Override
    public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        return future("notify", "account", account, "notify", notify);
    }

    @Override
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        observe("friend", observer, register);
    }

    @Override
    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
        observe("black", observer, register);
    }

    // ---------------------------------------------------------------- UserService

    @Override
    public NimUserInfo getUserInfo(String account) {
        // Each lookup is an HTTP request, and an unknown account or a failed call gives null; the
        // SDK answers this from its local user cache without a network call.
        List<String> one = new ArrayList<>();
        one.add(account);
        List<NimUserInfo> list = getUserInfoList(one);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        // A failed request gives an empty list, so callers cannot tell a server error from
        // accounts that have no info.
        JSONArray a = array("users", "accounts", accounts);
        List<NimUserInfo> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            list.add(new NimUserInfo(a.optJSONObject(i)));
        }
        return list;
    }

    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        observe("user", observer, register);
    }
}
