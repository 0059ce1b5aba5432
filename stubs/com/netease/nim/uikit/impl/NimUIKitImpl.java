/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the kit's state: the logged-in account, the
 * providers and observables fed by the IM SDK stand-in, and what the app registered (view holders,
 * customizations, listeners, filters). NimUIKit is its public face. */
package com.netease.nim.uikit.impl;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.ait.AitManager;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.module.IMultiRetweetMsgCreator;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.provider.DefaultUserInfoProvider;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NimUIKitImpl {

    /** The account's "password lock" setting, as the app last read it. */
    public static boolean encryption;

    private static Context context;
    private static String account;
    private static String customerServiceId;
    private static String ossUrl;
    private static UIKitOptions options = new UIKitOptions();

    private static final IUserInfoProvider<NimUserInfo> userInfoProvider = new DefaultUserInfoProvider();
    private static final TeamProvider teamProvider = new TeamProvider();
    private static final ContactProvider contactProvider = new ContactProvider();
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();
    private static final AitManager aitManager = new AitManager();

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
    private static Class<? extends MsgViewHolderBase> tipViewHolder;
    private static SessionCustomization commonP2PSessionCustomization;
    private static SessionCustomization commonTeamSessionCustomization;
    private static RecentCustomization recentCustomization;
    private static SessionEventListener sessionListener;
    /** Asked by the message menu: which messages it offers to forward and to take back. */
    private static MsgForwardFilter msgForwardFilter;
    private static MsgRevokeFilter msgRevokeFilter;
    private static IMultiRetweetMsgCreator multiRetweetMsgCreator;

    private static final Observer<List<NimUserInfo>> userInfoUpdate = users -> {
        List<String> accounts = new ArrayList<>();
        for (NimUserInfo u : users) {
            accounts.add(u.getAccount());
        }
        userInfoObservable.notifyUserInfoChanged(accounts);
    };
    private static final Observer<FriendChangedNotify> friendChanged = notify -> {
        if (!notify.getAddedOrUpdatedFriendAccounts().isEmpty()) {
            contactChangedObservable.notifyAddedOrUpdated(notify.getAddedOrUpdatedFriendAccounts());
        }
        if (!notify.getDeletedFriendAccounts().isEmpty()) {
            contactChangedObservable.notifyDelete(notify.getDeletedFriendAccounts());
        }
    };
    private static final Observer<BlackListChangedNotify> blackListChanged = notify -> {
        if (!notify.getAddedAccounts().isEmpty()) {
            contactChangedObservable.notifyAddToBlackList(notify.getAddedAccounts());
        }
        if (!notify.getRemovedAccounts().isEmpty()) {
            contactChangedObservable.notifyRemoveFromBlackList(notify.getRemovedAccounts());
        }
    };
    private static final Observer<List<Team>> teamUpdate = teams -> teamChangedObservable.notifyTeamDataUpdate(teams);
    private static final Observer<Team> teamRemove = team -> teamChangedObservable.notifyTeamDataRemove(team);
    private static final Observer<List<TeamMember>> memberUpdate = members -> teamChangedObservable.notifyTeamMemberDataUpdate(members);
    private static final Observer<List<TeamMember>> memberRemove = members -> teamChangedObservable.notifyTeamMemberRemove(members);

    /** Sets the kit up once, after the IM SDK: the observables start hearing the SDK's changes. */
    public static void init(Context context, UIKitOptions options) {
        NimUIKitImpl.context = context.getApplicationContext();
        if (options != null) {
            NimUIKitImpl.options = options;
        }
        ScreenUtil.init(context);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdate, true);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChanged, true);
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(blackListChanged, true);
        TeamServiceObserver teams = NIMClient.getService(TeamServiceObserver.class);
        teams.observeTeamUpdate(teamUpdate, true);
        teams.observeTeamRemove(teamRemove, true);
        teams.observeMemberUpdate(memberUpdate, true);
        teams.observeMemberRemove(memberRemove, true);
    }

    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                account = info.getAccount();
                LoginSyncDataStatusObserver.getInstance().onLoginStatus(true);
                if (callback != null) {
                    callback.onSuccess(info);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
        return future;
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        account = null;
        LoginSyncDataStatusObserver.getInstance().onLoginStatus(false);
    }

    public static void startChatting(Context context, String id, SessionTypeEnum sessionType, SessionCustomization customization,
                                     Class<? extends Activity> backToClass, IMMessage anchor) {
        if (sessionType == SessionTypeEnum.Team) {
            TeamMessageActivity.start(context, id, customization != null ? customization : commonTeamSessionCustomization, backToClass, anchor);
        } else {
            P2PMessageActivity.start(context, id, customization != null ? customization : commonP2PSessionCustomization, anchor);
        }
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipViewHolder = viewHolder;
    }

    /** The holder registered for the attachment's class or the nearest class above it, or null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        for (Class<?> c = attachment == null ? null : attachment.getClass(); c != null; c = c.getSuperclass()) {
            if (viewHolders.containsKey(c)) {
                return viewHolders.get(c);
            }
        }
        return null;
    }

    public static Class<? extends MsgViewHolderBase> getTipMsgViewHolder() {
        return tipViewHolder;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static String getCustomerServiceId() {
        return customerServiceId;
    }

    public static void setCustomerServiceId(String id) {
        customerServiceId = id;
    }

    public static String getOssUrl() {
        return ossUrl;
    }

    public static void setOssUrl(String url) {
        ossUrl = url;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static AitManager getAitManager() {
        return aitManager;
    }

    public static IUserInfoProvider<NimUserInfo> getUserInfoProvider() {
        return userInfoProvider;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization c) {
        commonP2PSessionCustomization = c;
    }

    public static SessionCustomization getCommonTeamSessionCustomization() {
        return commonTeamSessionCustomization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization c) {
        commonTeamSessionCustomization = c;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public static void setRecentCustomization(RecentCustomization c) {
        recentCustomization = c;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        msgForwardFilter = filter;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    public static MsgForwardFilter getMsgForwardFilter() {
        return msgForwardFilter;
    }

    public static MsgRevokeFilter getMsgRevokeFilter() {
        return msgRevokeFilter;
    }

    public static IMultiRetweetMsgCreator getMultiRetweetMsgCreator() {
        return multiRetweetMsgCreator;
    }

    public static void registerMultiRetweetMsgCreator(IMultiRetweetMsgCreator creator) {
        multiRetweetMsgCreator = creator;
    }
}
