/*
 * Connects the app's chat features to the IM UIKit. init() registers a parser for custom message
 * attachments, a view holder for each custom attachment type, a listener for session events,
 * filters for forwarding and revoking, and observers for revoked messages and server notices.
 * setCustomization() installs the one-to-one, team and recent-contact customizations. Each of
 * these is built on first use, kept in a static field and reused, but the chat background is set
 * again on every fetch. The start* methods send an account to the customer-service, helper, plain
 * one-to-one or team chat screens. One static popup listener handles the history, search and clear
 * menu actions by integer tag.
 */
package com.fennora.um.ui.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.CreateMessageCallback;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.wrapper.NimMessageRevokeObserver;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.activity.GroupSendP2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.GroupSendTeamMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper;
import com.netease.nim.uikit.business.session.module.IMultiRetweetMsgCreator;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.popupmenu.NIMPopupMenu;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.customization.DefaultRecentCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fennora.um.DemoCache;
import com.fennora.um.R;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.bean.UMGAddFriendInfoBean;
import com.fennora.um.bean.UMGForwardingMessageBean;
import com.fennora.um.bean.UMGFriendBean;
import com.fennora.um.bean.UMGGroupModuleInfoBean;
import com.fennora.um.bean.UMGGroupUsersBean;
import com.fennora.um.bean.UMGMineUIBean;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.bean.UMGSelectUserListBean;
import com.fennora.um.bean.UserData;
import com.fennora.um.http.HttpTool;
import com.fennora.um.m_enum.QrcodeTypeEnum;
import com.fennora.um.ui.common.act.UMGUserInfoAct;
import com.fennora.um.ui.contact.act.UMGNewFriendInfoAct;
import com.fennora.um.ui.guarantee.UMGGuaranteeRecordAct;
import com.fennora.um.ui.guarantee.UMGGuaranteeReportResultAct;
import com.fennora.um.ui.main.helper.MessageHelper;
import com.fennora.um.ui.message.act.UMGCustomerP2PMessageActivity;
import com.fennora.um.ui.message.act.UMGGroupChatDetailsAct;
import com.fennora.um.ui.message.act.UMGEmojiManagementAct;
import com.fennora.um.ui.message.act.UMGHelperMessageActivity;
import com.fennora.um.ui.message.act.UMGPrivateChatDetailsAct;
import com.fennora.um.ui.message.util.XPFansModuleUtil;
import com.fennora.um.ui.message.util.XPGroupModuleUtil;
import com.fennora.um.ui.mine.act.InviteGroupChatAct;
import com.fennora.um.ui.mine.util.UMGStarUtil;
import com.fennora.um.ui.radPacket.UMGSendGroupRedEnvelopeAct;
import com.fennora.um.ui.session.action.CardCouponAction;
import com.fennora.um.ui.session.action.MyCardAction;
import com.fennora.um.ui.session.action.MyStarAction;
import com.fennora.um.ui.session.action.RedPacketAction;
import com.fennora.um.ui.session.action.SaleAction;
import com.fennora.um.ui.session.action.TransferAction;
import com.fennora.um.ui.session.activity.UMGMessageHistoryActivity;
import com.fennora.um.ui.session.extension.CardMsgAttachment;
import com.fennora.um.ui.session.extension.CustomAttachParser;
import com.fennora.um.ui.session.extension.CustomAttachment;
import com.fennora.um.ui.session.extension.GuaranteeAttachment;
import com.fennora.um.ui.session.extension.JoinGroupTipAttachment;
import com.fennora.um.ui.session.extension.LiangHaoAttachment;
import com.fennora.um.ui.session.extension.LianghaoExchangeCardAttachment;
import com.fennora.um.ui.session.extension.MultiRetweetAttachment;
import com.fennora.um.ui.session.extension.NewSystemAttachment;
import com.fennora.um.ui.session.extension.NotFriendTipAttachment;
import com.fennora.um.ui.session.extension.PayAttachment;
import com.fennora.um.ui.session.extension.RedPacketAttachment;
import com.fennora.um.ui.session.extension.RedPacketTipAttachment;
import com.fennora.um.ui.session.extension.ShopMessageAttachment;
import com.fennora.um.ui.session.extension.StickerAttachment;
import com.fennora.um.ui.session.extension.SystemAttachment;
import com.fennora.um.ui.session.extension.TransferAttachment;
import com.fennora.um.ui.session.extension.UMGGuaranteeTipAttachment;
import com.fennora.um.ui.session.extension.UMGWelfareAttachment;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.ui.session.search.UMGSearchMessageActivity;
import com.fennora.um.ui.session.viewholder.MsgViewHolderLiangHao;
import com.fennora.um.ui.session.viewholder.MsgViewHolderLianghaoExchangeCode;
import com.fennora.um.ui.session.viewholder.MsgViewHolderShopMessage;
import com.fennora.um.ui.session.viewholder.UMGMsgVHGuaranteeTip;
import com.fennora.um.ui.session.viewholder.UMGMsgVHWelfare;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderCardMsg;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderDefCustom;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderGuarantee;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderJoinGroupTip;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderMultiRetweet;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderNewSystem;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderNotFriendTip;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderPay;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderRedPacket;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderRedPacketTip;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderSticker;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderSystem;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderTip;
import com.fennora.um.ui.session.viewholder.UMGMsgViewHolderTransfer;
import com.fennora.um.ui.shop.act.CustomerServiceWebViewAct;
import com.fennora.um.utils.PhotoUtil;
import com.fennora.um.utils.ScreenShotListenManager;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.DateUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.tools.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A holder of static methods only. Its state lives in static fields: the cached customizations and
 * the shared popup listener. Those fields are shared by every chat screen in the process.
 */
public class SessionHelper {

    /**
     * Tags for the popup menu actions. getMoreMenuItems stamps each menu item with one of these
     * tags, and the listener's switch picks its branch by that tag, so the six values must stay
     * distinct.
     */
    private static final int ACTION_HISTORY_QUERY_PERSIST_CLEAR = 0;

    private static final int ACTION_HISTORY_QUERY_NOT_PERSIST_CLEAR = 1;

    private static final int ACTION_SEARCH_MESSAGE = 2;

    private static final int ACTION_CLEAR_MESSAGE_RECORD = 3;

    private static final int ACTION_CLEAR_MESSAGE_NOT_RECORD = 4;

    private static final int ACTION_CLEAR_P2P_MESSAGE = 5;

    private static final int MODE_MY = 891;
    private static final int MODE_FRIEND = 799;
    private static final int MODE_NOT_FRIEND = 265;

    // 是否启用本地云信反垃圾
    public static final boolean USE_LOCAL_ANTISPAM = true;

    /**
     * 初始化会话相关的解析器、ViewHolder 与监听
     */
    public static void init() {

        // 设置自定义消息的解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();

        // Installs the handlers for avatar taps, QR scans, multi-select collecting and
        // customer-service clicks. UIKit chat screens call these for the rest of the process.
        setSessionListener();

        // 注册转发消息过滤器
        registerMsgForwardFilter();

        // 注册消息撤回过滤器
        registerMsgRevokeFilter();

        // 注册消息撤回监听
        registerMsgRevokeObserver();

        // 服务器的系统通知 {type, msg, rollNum} 交给消息列表的滚动公告
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(NOTICE_OBSERVER, true);
    }

    /**
     * Static initializers run in textual order when the class loads, before any static method can
     * run. This field is therefore already set when init() passes it to observeCustomNotification,
     * even though it is declared below init().
     */
    private static final Observer<CustomNotification> NOTICE_OBSERVER = notification -> {
        // The notification content must be a JSON object. Anything that cannot be parsed is caught
        // and only printed, and no event is posted for it.
        try {
            JSONObject notice = new JSONObject(notification.getContent());
            // Missing keys fall back to the optInt/optString defaults. For example, content
            // {"type":2,"msg":"hi"} posts an event with type 2, msg "hi" and rollNum 0.
            EventBus.getDefault().post(new UMGMessageEvent(UMGMessageEvent.NOTICE_MSG, notice.optInt("type"), notice.optString("msg"), notice.optInt("rollNum")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    };

    /**
     * 设置自定义UI的信息提供者
     */
    public static void setCustomization() {
        // The P2P customization is installed first. It is built and cached on this first fetch, so
        // the wallet configuration must already be loaded when this runs, because the action list
        // is fixed at build time.
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
        // getTeamCustomization never reads its teamId argument, so passing null here yields the
        // same shared team instance that later team sessions get.
        NimUIKit.setCommonTeamSessionCustomization(getTeamCustomization(null));
        // The recent-contact customization changes only the digest for audio/video call records.
        // Every other message type uses the default digest.
        NimUIKit.setRecentCustomization(getRecentCustomization());
    }

    // 连接聊天界面
    public static void startP2PSession(Context context, String account) {
        // account must be non-null, because equals is called on it. The customer-service account
        // gets its own screen.
        if (account.equals(UserData.getInstance().getCustomerServiceId())) {
            // Passes the stored customer-service ID rather than account. The two are equal at this
            // point, so the same session opens.
            startCustomerP2PSession(context, UserData.getInstance().getCustomerServiceId());
        } else if (account.equals(context.getString(R.string.name_pay_target_id))
                || account.equals(context.getString(R.string.name_u5pay_target_id))
                || account.equals(context.getString(R.string.name_system_target_id))) {
            startHeplerP2PSession(context, account);
        } else {
            if (PhotoUtil.getChatBgAssets() != null) {
                try {
                    p2pCustomization.backgroundUri = "file:///" + PhotoUtil.getChatBgAssets().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                p2pCustomization.backgroundUri = "android.resource://com.um.alpha/drawable/img_chat_bg";
            }
            // Installs the cached customization again as the common P2P one, so the background
            // chosen above is the one the UIKit holds when the session opens.
            NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
            // A null anchor opens the chat without jumping to a specific message.
            startP2PSession(context, account, null);
        }
    }

    //U5Pay及小助手单独连接聊天界面
    public static void startHeplerP2PSession(Context context, String account) {
        // The helper screen gets the same P2P customization as ordinary chats, so it shows the
        // same actions and background.
        UMGHelperMessageActivity.start(context, account, getP2pCustomization(), null);
    }

    //客服单独连接聊天界面
    public static void startCustomerP2PSession(Context context, String account, String string) {
        // The extra string is passed through unchanged to the customer-service activity. The
        // overload below omits it.
        UMGCustomerP2PMessageActivity.start(context, account, getP2pCustomization(), string, null);
    }

    //客服单独连接聊天界面
    public static void startCustomerP2PSession(Context context, String account) {
        UMGCustomerP2PMessageActivity.start(context, account, getP2pCustomization(), null);
    }

    // 群发单聊界面
    public static void startGroupSendP2PSession(Context context, String account, String sessionId, String start) {
        // Opens the one-to-one bulk-send screen. sessionId and start are passed through unchanged.
        GroupSendP2PMessageActivity.start(context, account, getP2pCustomization(), null,sessionId, start);

    }

    // 群发群聊界面
    public static void startGroupSendTeamSession(Context context, String tid, String sessionId, String start) {
        // The team version of bulk sending. The teamId argument does not change which
        // customization is returned.
        GroupSendTeamMessageActivity.start(context, tid, getTeamCustomization(tid),null, null,sessionId, start);

    }

    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        // String.valueOf turns a null current account into "null", so the comparison cannot throw.
        // A request to chat with your own account is dropped silently.
        if(!String.valueOf(NimUIKit.getAccount()).equals(account)){
            // No customization is passed here. The caller at 243 installs the common P2P
            // customization just before calling this.
            NimUIKit.startP2PSession(context, account, null, anchor);
        }
    }

    public static void startTeamSession(Context context, String tid) {
        // Same as the three-argument form with no anchor message.
        startTeamSession(context, tid, null);
    }

    public static void startTeamSession(Context context, String tid, IMMessage anchor) {
        // Every team gets the same cached customization. Only its background is refreshed on each
        // call.
        NimUIKit.startTeamSession(context, tid, getTeamCustomization(tid), anchor);
    }

    public static void startTeamSession(Context context, String tid, Class<? extends Activity> backToClass, IMMessage anchor) {
        // Same as startTeamSession, but also passes backToClass, the activity to return to.
        NimUIKit.startChatting(context, tid, SessionTypeEnum.Team, getTeamCustomization(tid), backToClass, anchor);
    }

    /////////////////////////// 定制化设置 ///////////////////////////////

    private static SessionCustomization p2pCustomization;

    /**
     * Builds the customization on the first call only. The wallet flags and personal-page list are
     * read once, so later config changes do not alter the actions until the process restarts. The
     * background is recomputed on every call.
     */
    private static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization() {

                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }

                @Override
                public boolean isAllowSendMessage(final IMMessage message) {
                    // The && short-circuits. If the anti-spam check blocks the message, the friend
                    // check never runs and no not-friend tip is inserted. The anti-spam check may
                    // also rewrite the message text before it is sent.
                    return checkLocalAntiSpam(message) && isSendFriend(message);
                }

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    // Turns the sticker picker's category and item into the app's own attachment,
                    // which the view holder registered for StickerAttachment then renders.
                    return new StickerAttachment(category, item);
                }

                @Override
                public void startEmojiManagementAct() {
                    // Uses the UIKit's stored context rather than a caller's context, because none
                    // is passed to this hook.
                    UMGEmojiManagementAct.actionStart(NimUIKit.getContext());
                }

                @Override
                public void saveBrow(Context context, String url, InputPanel inputPanel) {
                    // A chain of three steps: save the emoji URL on the server, then reload the
                    // user's emoji list, then toast and call inputPanel.onResume() so the panel
                    // shows the new emoji. Only the success callbacks are overridden, so a failure
                    // at either step stops the chain with RequestCallBack's default handling.
                    new UMGStarUtil(context).httpSaveEmojiUrl(url, new RequestCallBack() {
                        @Override
                        public void success(Object response) {
                            MyRongIMUtil.getInstance(context).refreshMyEmoji(new RequestCallBack() {
                                @Override
                                public void success(Object response) {
                                    ToastHelper.showToast(context, "添加成功");
                                    inputPanel.onResume();
                                }
                            });
                        }
                    });
                }

                @Override
                public void goGuaranteeRecord(Context context) {
                    UMGGuaranteeRecordAct.actionStart(context);
                }

                @Override
                public String getMessageDigest(IMMessage message) {
                    // Chat screens get the same digest text that team sessions use. See
                    // getMsgDigest for the mapping.
                    return getMsgDigest(message);
                }

                @Override
                public void showAitContact(Context context, String teamId) {

                }

                @Override
                public void httpExitGroup(Context context, String groupId, boolean isClear) {

                }
            };
            // Red packet, transfer and guarantee-sale actions each appear only when the wallet
            // config enables them. Card and star actions are always added. The list is built in
            // this order.
            ArrayList<BaseAction> actions = new ArrayList<>();
            if (MyRongIMUtil.getInstance(DemoCache.getContext()).getWalletConfigBean().isHongBaoIsOpen()) {
                actions.add(new RedPacketAction());
            }
            if (MyRongIMUtil.getInstance(DemoCache.getContext()).getWalletConfigBean().isTsIsOpen()) {
                actions.add(new TransferAction());
            }
            if (MyRongIMUtil.getInstance(DemoCache.getContext()).getWalletConfigBean().isGuaranteeIsOpen()) {
                actions.add(new SaleAction());
            }
            actions.add(new MyCardAction());
            actions.add(new MyStarAction());
            boolean isCoupon = false;
            // Coupons are offered if any personal-page entry has type 3. The loop does not break,
            // but extra matches only set the same flag again.
            List<UMGMineUIBean> umgMineUIBeanList = MyRongIMUtil.getInstance(DemoCache.getContext()).getWalletConfigBean().getUserPersonalPageList();
            for (UMGMineUIBean bean : umgMineUIBeanList) {
                if (bean.getType() == 3) {
                    isCoupon = true;
                }
            }
            if (isCoupon) {
                actions.add(new CardCouponAction());
            }
            p2pCustomization.actions = actions;
            p2pCustomization.withSticker = true;

            ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
            // The top-right button opens private-chat details for friends only. For anyone else,
            // including a stranger reached through a group, it shows a not-friend toast.
            SessionCustomization.OptionsButton btn = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    FriendService friendService = NIMClient.getService(FriendService.class);
                    boolean isMyFriend = friendService.isMyFriend(sessionId);
                    if (isMyFriend) {
                        UMGPrivateChatDetailsAct.actionStart(context, sessionId);
                    } else {
                        ToastHelper.showToast(context, context.getString(R.string.toast_user_not_friend));
                    }
                }
            };
            btn.iconId = R.drawable.img_add_account;
            buttons.add(btn);
            p2pCustomization.buttons = buttons;
            // needSaleRecord is set only on the P2P customization. The team customization never
            // sets it.
            p2pCustomization.needSaleRecord = true;
        }

        // Runs on every fetch, cached or not, so a newly chosen chat background takes effect the
        // next time a session starts. The logic is the same as in startP2PSession and
        // getTeamCustomization.
        if (PhotoUtil.getChatBgAssets() != null) {
            try {
                p2pCustomization.backgroundUri = "file:///" + PhotoUtil.getChatBgAssets().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            p2pCustomization.backgroundUri = "android.resource://com.um.alpha/drawable/img_chat_bg";
        }
        return p2pCustomization;

    }

    /**
     * 判断是否是好友
     */
    private static boolean isSendFriend(IMMessage message) {
        // The friend lookup runs before the session-type check, but its result is used only for
        // P2P messages. Team messages return true at the next line.
        FriendService friendService = NIMClient.getService(FriendService.class);
        boolean isMyFriend = friendService.isMyFriend(message.getSessionId());
        if (message.getSessionType() != SessionTypeEnum.P2P) return true;
        // A P2P send is blocked only when all three hold: the peer is not a friend, the peer is
        // not customer service, and the current user is not the customer-service account. For
        // example, customer service messaging anyone is always allowed.
        if (!isMyFriend && !message.getSessionId().equals(NimUIKit.getCustomerServiceId()) && !NimUIKit.getAccount().equals(NimUIKit.getCustomerServiceId())) {
            // Instead of sending, a local tip message is built that names the peer and records
            // both the sender and the peer IDs, so the not-friend view holder can render it.
            NotFriendTipAttachment notFriendTipAttachment = new NotFriendTipAttachment();
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(message.getSessionId());
            notFriendTipAttachment.setName(userInfo.getName());
            notFriendTipAttachment.setSendId(message.getFromAccount());
            notFriendTipAttachment.setUserId(message.getSessionId());
            IMMessage imMessage = MessageBuilder.createCustomMessage(message.getSessionId(), SessionTypeEnum.P2P, "[提醒消息]", notFriendTipAttachment);
            // Marked as success so the list does not show it as pending or failed. It is never
            // sent to the server.
            imMessage.setStatus(MsgStatusEnum.success);
            // notifyAddMessage shows the tip in the open message list right away.
            // saveMessageToLocal then stores it in local history.
            MessageListPanelHelper.getInstance().notifyAddMessage(imMessage);
            NIMClient.getService(MsgService.class).saveMessageToLocal(imMessage, false);
            return false;
        } else return true;
    }

    /**
     * *************** 辅助方法 ***************
     */
    private static boolean checkLocalAntiSpam(IMMessage message) {
        if (USE_LOCAL_ANTISPAM) {
            LocalAntiSpamResult result = NIMClient.getService(MsgService.class)
                    .checkLocalAntiSpam(message.getContent(), "**");
            // A null result becomes operator 0. That case, like any value other than 1 to 3, falls
            // through to allow the message unchanged.
            int operator = result == null ? 0 : result.getOperator();
            switch (operator) {
                case 1: // 替换敏感词
                    // Operator 1 mutates the message in place. The caller then sends the filtered
                    // text, not what the user typed.
                    message.setContent(result.getContent());
                    return true;
                case 2: // 禁止发送
                    return false;
                case 3: // 交由服务器处理
                    // Operator 3 still sends the message but flags it for anti-spam checking on
                    // the server.
                    message.setClientAntiSpam(true);
                    return true;
            }
        }
        return true;
    }

    /**
     * Maps a message to list-preview text. Text and tip messages return their content as it is.
     * Media, location and file messages get fixed bracket labels, so an image gives "[图片]".
     * Notifications get the team notification wording. Every other type, custom attachments
     * included, gets "[自定义消息] " with a trailing space.
     */
    private static String getMsgDigest(IMMessage message) {
        String digest = "";
        switch (message.getMsgType()) {
            case text:
                digest = message.getContent();
                break;
            case image:
                digest = "[图片]";
                break;
            case audio:
                digest = "[语音消息]";
                break;
            case video:
                digest = "[视频]";
                break;
            case location:
                digest = "[位置]";
                break;
            case file:
                digest = "[文件]";
                break;
            case tip:
                digest = message.getContent();
                break;
            case notification:
                // Casts the attachment to NotificationAttachment. Every message of type
                // notification is expected to carry one.
                return TeamNotificationHelper.getTeamNotificationText(message.getSessionId(), message.getFromAccount(), (NotificationAttachment) message.getAttachment());
            case robot:
                return "[机器人消息]";
            default:
                digest = "[自定义消息] ";
        }
        return digest;
    }


    /**
     * *************** 最近会话定制 ****************
     */
    private static RecentCustomization recentCustomization;

    /**
     * Built on first use and cached. Only avchat records get custom wording. Every other type
     * returns the default digest from the superclass.
     */
    private static RecentCustomization getRecentCustomization() {
        if (recentCustomization == null) {
            recentCustomization = new DefaultRecentCustomization() {
                @Override
                public String getDefaultDigest(RecentContact recent) {
                    String digest = "";
                    MsgTypeEnum type = recent.getMsgType();
                    switch (type) {
                        case avchat:
                            AVChatAttachment attachment = (AVChatAttachment) recent.getAttachment();
                            if (attachment.getState() == AVChatRecordState.Missed && !recent.getFromAccount().equals(NimUIKit.getAccount())) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("[未接");
                                if (attachment.getType() == AVChatType.VIDEO) {
                                    sb.append("视频电话]");
                                } else {
                                    sb.append("音频电话]");
                                }
                                digest = sb.toString();
                            } else {
                                // Completed calls add the length of the call as formatted by
                                // TimeUtil.secToTime after a "[视频电话]: " or "[音频电话]: " prefix.
                                if (attachment.getState() == AVChatRecordState.Success) {
                                    StringBuilder sb = new StringBuilder();
                                    if (attachment.getType() == AVChatType.VIDEO) {
                                        sb.append("[视频电话]: ");
                                    } else {
                                        sb.append("[音频电话]: ");
                                    }
                                    sb.append(TimeUtil.secToTime(attachment.getDuration()));
                                    digest = sb.toString();
                                } else {
                                    if (attachment.getType() == AVChatType.VIDEO) {
                                        digest = "[视频电话]";
                                    } else {
                                        digest = "[音频电话]";
                                    }
                                }
                            }
                            break;
                        default:
                            digest = super.getDefaultDigest(recent);
                            break;
                    }
                    return digest;
                }

            };
        }
        return recentCustomization;
    }


    /*****************************群聊自定义***************************/

    private static SessionCustomization normalTeamCustomization;

    /**
     * teamId is never read, so every team gets the same actions and buttons. Red packet needs both
     * the wallet-level flag and the user's team red-packet flag. After that, star and then card
     * are always added, which is the reverse of the P2P order.
     */
    private static SessionCustomization getTeamCustomization(final String teamId) {
        if (normalTeamCustomization == null) {
            ArrayList<BaseAction> actions = new ArrayList<>();
            boolean isOpen = MyRongIMUtil.getInstance(DemoCache.getContext()).getWalletConfigBean().isHongBaoIsOpen();
            boolean isTeamOpen = MyRongIMUtil.getInstance(DemoCache.getContext()).getMineInfoBean().isTeamHongBaoIsOpen();
            if (isOpen && isTeamOpen) {
                actions.add(new RedPacketAction());
            }
            actions.add(new MyStarAction());
            actions.add(new MyCardAction());
            // Only initPopupWindow does something. It forwards to initPopuptWindow, which shows
            // the history, search and clear menu. The two selected-account callbacks have empty
            // bodies.
            SessionTeamCustomization.SessionTeamCustomListener sessionTeamCustomListener = new SessionTeamCustomization.SessionTeamCustomListener() {
                @Override
                public void initPopupWindow(Context context, View view, String sessionId, SessionTypeEnum sessionType) {
                    initPopuptWindow(context, view, sessionId, sessionType);
                }

                @Override
                public void onSelectedAccountFail() {

                }

                @Override
                public void onSelectedAccountsResult(ArrayList<String> selectedAccounts) {

                }
            };
            // Team sends check anti-spam only. There is no friend check, so team members who are
            // not friends can always message.
            normalTeamCustomization = new SessionTeamCustomization(sessionTeamCustomListener) {
                @Override
                public boolean isAllowSendMessage(final IMMessage message) {
                    return checkLocalAntiSpam(message);
                }

                @Override
                public String getMessageDigest(IMMessage message) {
                    return getMsgDigest(message);
                }

                @Override
                public void goGuaranteeShensu(Context context, String orderNumber) {
                    // Opens the guarantee report-result screen for the given order number, with
                    // false as its third argument.
                    UMGGuaranteeReportResultAct.actionStart(context, orderNumber, false);
                }
            };
            // Replaces the action list wholesale. The buttons list is appended to instead, so the
            // button SessionTeamCustomization adds stays.
            normalTeamCustomization.actions = actions;

            // Beside the "more" button that SessionTeamCustomization adds: the group details.
            SessionCustomization.OptionsButton btn = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    UMGGroupChatDetailsAct.actionStart(context, sessionId);
                }
            };
            btn.iconId = R.drawable.rc_default_group_portrait;
            normalTeamCustomization.buttons.add(btn);
        }
        // Same background choice as the P2P path. On failure the exception is printed and the
        // previous value is kept.
        if (PhotoUtil.getChatBgAssets() != null) {
            try {
                normalTeamCustomization.backgroundUri = "file:///" + PhotoUtil.getChatBgAssets().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            normalTeamCustomization.backgroundUri = "android.resource://com.um.alpha/drawable/img_chat_bg";
        }

        return normalTeamCustomization;
    }

    /**
     * ****************************** 扩展消息 ***************************************
     */
    private static void registerViewHolders() {
        NimUIKit.registerMsgItemViewHolder(NotFriendTipAttachment.class, UMGMsgViewHolderNotFriendTip.class);
        NimUIKit.registerMsgItemViewHolder(CardMsgAttachment.class, UMGMsgViewHolderCardMsg.class);
        NimUIKit.registerMsgItemViewHolder(JoinGroupTipAttachment.class, UMGMsgViewHolderJoinGroupTip.class);
        NimUIKit.registerMsgItemViewHolder(CustomAttachment.class, UMGMsgViewHolderDefCustom.class);
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, UMGMsgViewHolderSticker.class);
        NimUIKit.registerMsgItemViewHolder(MultiRetweetAttachment.class, UMGMsgViewHolderMultiRetweet.class);
        NimUIKit.registerMsgItemViewHolder(TransferAttachment.class, UMGMsgViewHolderTransfer.class);
        NimUIKit.registerMsgItemViewHolder(PayAttachment.class, UMGMsgViewHolderPay.class);
        NimUIKit.registerMsgItemViewHolder(SystemAttachment.class, UMGMsgViewHolderSystem.class);
        NimUIKit.registerMsgItemViewHolder(NewSystemAttachment.class, UMGMsgViewHolderNewSystem.class);
        NimUIKit.registerMsgItemViewHolder(GuaranteeAttachment.class, UMGMsgViewHolderGuarantee.class);
        NimUIKit.registerMsgItemViewHolder(UMGWelfareAttachment.class, UMGMsgVHWelfare.class);
        NimUIKit.registerMsgItemViewHolder(UMGGuaranteeTipAttachment.class, UMGMsgVHGuaranteeTip.class);
        NimUIKit.registerMsgItemViewHolder(LiangHaoAttachment.class, MsgViewHolderLiangHao.class);
        NimUIKit.registerMsgItemViewHolder(ShopMessageAttachment.class, MsgViewHolderShopMessage.class);
        NimUIKit.registerMsgItemViewHolder(LianghaoExchangeCardAttachment.class, MsgViewHolderLianghaoExchangeCode.class);

        // Tip-type messages use the app's tip view holder instead of the UIKit default.
        NimUIKit.registerTipMsgViewHolder(UMGMsgViewHolderTip.class);

        registerRedPacketViewHolder();

        // Multi-message forwarding builds its combined message through
        // MessageHelper.createMultiRetweet.
        registerMultiRetweetCreator();
    }

    private static void registerRedPacketViewHolder() {

        // Red packets and their claim tips get separate view holders, so both attachment classes
        // must be registered.
        NimUIKit.registerMsgItemViewHolder(RedPacketAttachment.class, UMGMsgViewHolderRedPacket.class);

        NimUIKit.registerMsgItemViewHolder(RedPacketTipAttachment.class, UMGMsgViewHolderRedPacketTip.class);

    }

    private static void registerMultiRetweetCreator() {
        // The UIKit calls this creator when the user merges several messages into one forward. The
        // anonymous flag and callback are passed through as they are.
        NimUIKit.registerMultiRetweetMsgCreator(new IMultiRetweetMsgCreator() {
            @Override
            public void create(List<IMMessage> msg, boolean anonymous, CreateMessageCallback callback) {
                MessageHelper.createMultiRetweet(msg, anonymous, callback);
            }
        });
    }

    /**
     * Fetches the team's members for a directed red packet aimed at the message's sender. If the
     * fetch fails or returns an empty list, nothing happens and no error is shown.
     */
    private static void requestMembers(final Context context, final IMMessage message) {
        NimUIKit.getTeamProvider().fetchTeamMemberList(message.getSessionId(), new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (success && result != null && !result.isEmpty()) {
                    List<UMGGroupUsersBean> umgGroupUsersBeans = new ArrayList<>();
                    UMGSelectUserListBean umgSelectUserListBean = new UMGSelectUserListBean();
                    // Builds one bean per member, in the order returned, with the team display
                    // name, the avatar if known and the raw member type. isAdmin is 1 only for
                    // Manager, so the owner gets 0. For example, owner, manager and member give 0,
                    // 1, 0.
                    for (int i = 0; i < result.size(); i++) {
                        TeamMember item = result.get(i);
                        UMGGroupUsersBean umgGroupUsersBean = new UMGGroupUsersBean();
                        umgGroupUsersBean.setUserId(item.getAccount());
                        umgGroupUsersBean.setNick(TeamHelper.getTeamMemberDisplayName(message.getSessionId(), item.getAccount()));
                        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(item.getAccount());
                        if (userInfo != null) {
                            umgGroupUsersBean.setAvatar(userInfo.getAvatar());
                        }
                        TeamMemberType tmType = item.getType();
                        umgGroupUsersBean.setTmType(tmType.getValue());
                        if (tmType.getValue() == TeamMemberType.Manager.getValue()) {
                            umgGroupUsersBean.setIsAdmin(1);
                        } else {
                            umgGroupUsersBean.setIsAdmin(0);
                        }
                        // The message sender becomes the preselected target, with a head image
                        // only if their user info is cached.
                        if (message.getFromAccount().equals(item.getAccount())) {
                            umgSelectUserListBean.setUserId(item.getAccount());
                            if (userInfo != null) {
                                umgSelectUserListBean.setHead(userInfo.getAvatar());
                            }
                        }
                        umgGroupUsersBeans.add(umgGroupUsersBean);
                    }
                    // The red envelope screen opens only if the wallet red-packet flag is on. It
                    // receives the total member count along with the list and the target.
                    if (MyRongIMUtil.getInstance(context).getWalletConfigBean().isHongBaoIsOpen()) {
                        UMGSendGroupRedEnvelopeAct.actionStart(context, message.getSessionId(), result.size(), umgGroupUsersBeans,umgSelectUserListBean);
                    }
                }
            }
        });
    }

    /**
     * A fresh dialog is built for each long press on an avatar in a team. Everyone gets mention
     * and directed red packet. Kick is added only when TeamMessageActivity's static myTeamMember
     * is a Manager or Owner, so that field must be filled by the open team screen first.
     */
    protected static void showWatchPictureAction(final Context context, final IMMessage message) {
        CustomAlertDialog pictureActionBuilder = new CustomAlertDialog(context);
        if (pictureActionBuilder.isShowing()) {
            pictureActionBuilder.dismiss();
            return;
        }

        pictureActionBuilder.clearData();
        pictureActionBuilder.addItem("@Ta", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                // Looks up the sender's member record in this team and adds an @-mention of them
                // to the input through the UIKit's mention manager.
                TeamMember teamMember = NimUIKit.getTeamProvider().getTeamMember(message.getSessionId(), message.getFromAccount());
                NimUIKitImpl.getAitManager().aitTeamMember(teamMember);
            }
        });
        pictureActionBuilder.addItem("定向红包", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                requestMembers(context, message);
            }
        });
        if (TeamMessageActivity.myTeamMember.getType() == TeamMemberType.Manager || TeamMessageActivity.myTeamMember.getType() == TeamMemberType.Owner) {
            pictureActionBuilder.addItem("踢出群聊", new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    // Removes the sender from the group through the server. A toast appears on
                    // success only, and errors use RequestCallBack's default handling.
                    new XPGroupModuleUtil(context).httpRemoveGroupUsers(null, message.getSessionId(), message.getFromAccount(), new RequestCallBack() {
                        @Override
                        public void success(Object response) {
                            ToastHelper.showToast(context, R.string.toast_remove_succeed);
                        }

                        @Override
                        public void error(Object response) {
                            super.error(response);
                        }
                    });
                }
            });
        }
        pictureActionBuilder.show();
    }

    private static void setSessionListener() {
        // Installs the app's handlers for avatar taps, QR scans, multi-select collecting and
        // customer-service clicks in UIKit chat screens.
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(final Context context, final IMMessage message) {
                // Tapping the customer-service avatar does nothing. Other avatars start a server
                // lookup of the sender by openId.
                if (message.getSessionId().equals(NimUIKit.getCustomerServiceId())) {
                } else {
                    UMGFriendsService.FriendsAtOpenIdModel model = new UMGFriendsService.FriendsAtOpenIdModel();
                    model.openId = message.getFromAccount();
                    // The request body is the model's toString() output, sent through HttpTool's
                    // JSON-string POST. The reply's "response" object is turned into a
                    // UMGSelectFriendListBean.
                    HttpTool.getInstance(context)
                            .httpLoadPostJsonWithString("https://api.messaging.example:8888/uv1/open/u/friends/getFriendsAtOpenId", model.toString(), new SEResultListener(context) {
                                @Override
                                public void normal(JSONObject response) {
                                    UMGSelectFriendListBean umgSelectFriendListBean = GsonUtil.gsonToBean(response.optJSONObject("response"), UMGSelectFriendListBean.class);
                                    // Tapping your own avatar does nothing once the lookup
                                    // returns.
                                    if (!message.getFromAccount().equals(NimUIKit.getAccount())) {
                                        if (message.getSessionType() == SessionTypeEnum.Team) {
                                            // In a team, group-member details are fetched as well.
                                            // If isFans() is true, private-chat details open, with
                                            // the last flag true when the member's openNumber is
                                            // non-empty. Otherwise the new-friend screen gets the
                                            // group-member bean.
                                            new XPGroupModuleUtil(context).httpGetGroupMember(message.getFromAccount(), message.getSessionId(), new RequestCallBack() {
                                                @Override
                                                public void success(Object response) {
                                                    UMGGroupModuleInfoBean umgGroupModuleInfoBean = (UMGGroupModuleInfoBean) response;
                                                    if (umgSelectFriendListBean.isFans()) {
                                                        UMGPrivateChatDetailsAct.actionStartWithShowId(context, message.getFromAccount(), true, !StringUtil.isEmpty(umgGroupModuleInfoBean.getOpenNumber()));
                                                    } else {
                                                        UMGNewFriendInfoAct.actionStart(context, umgGroupModuleInfoBean);
                                                    }
                                                }
                                            });

                                        } else {
                                            // In a one-to-one chat the lookup result alone
                                            // decides: private-chat details open if isFans() is
                                            // true, and otherwise the add-friend info screen.
                                            if (umgSelectFriendListBean.isFans()) {
                                                UMGPrivateChatDetailsAct.actionStart(context, message.getFromAccount(),true);
                                            } else {
                                                UMGAddFriendInfoBean umgAddFriendInfoBean = umgSelectFriendListBean.getAddFriendInfoBean();
                                                UMGNewFriendInfoAct.actionStart(context, umgAddFriendInfoBean);
                                            }
                                        }
                                    }
                                }
                            });
                }
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
                UIKitOptions options = NimUIKitImpl.getOptions();
                // Long press works only in team sessions, and only when both UIKit mention options
                // are on. Exceptions from building the dialog are caught and printed so a long
                // press cannot crash the chat.
                if (options.aitEnable && options.aitTeamMember && message.getSessionType() == SessionTypeEnum.Team) {
                    String[] array = {"@Ta", "定向红包"};
                    try {
                        SessionHelper.showWatchPictureAction(context, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPictureScanQRCode(Context context, String resultString) {
                // Image QR scans go through the same handler the app uses for its own scanner. See
                // mScanQRCodeSuc.
                mScanQRCodeSuc(context, resultString);
            }

            @Override
            public void onMultiCollect(Context context, List<IMMessage> msgList) {
                // Turns selected messages into saved-favourite beans. The title comes from the
                // first message only. A P2P chat gives "me与peer 的聊天记录", and a team gives the team
                // name, or "" if the team is not cached.
                if (msgList != null && msgList.size() > 0) {
                    List<UMGForwardingMessageBean> forwardingList = new ArrayList<>();
                    String titleMsg = "";
                    for (int i = 0; i < msgList.size(); i++) {
                        IMMessage item = msgList.get(i);
                        if (i == 0) {
                            if (item.getSessionType() == SessionTypeEnum.P2P) {
                                titleMsg = String.format(Locale.CHINA, "%s与%s 的聊天记录", MyRongIMUtil.getInstance(context).getMineInfoBean().getName(), MyRongIMUtil.getInstance(context).getUserShowName(item.getSessionId()));
                            } else if (item.getSessionType() == SessionTypeEnum.Team) {
                                Team team = NimUIKit.getTeamProvider().getTeamById(item.getSessionId());
                                if (team != null) {
                                    titleMsg = String.format(Locale.CHINA, "%s 的聊天记录", team.getName());
                                }
                            }
                        }
                        // A bean is built for every message, but only text, audio, video and image
                        // beans are kept. For example, text, location and image selected keeps
                        // two.
                        UMGForwardingMessageBean umgForwardingMessageBean = new UMGForwardingMessageBean();
                        umgForwardingMessageBean.setMessageId(item.getUuid());
                        // The send time is formatted with DateUtil's yyyyMMddHHmmss formatter.
                        // Session and message types are stored as their integer enum values.
                        umgForwardingMessageBean.setSentTime(DateUtil.getYyyyMMddHHmmssStr(item.getTime()));
                        umgForwardingMessageBean.setConversationType(item.getSessionType().getValue());
                        umgForwardingMessageBean.setMsgType(item.getMsgType().getValue());
                        umgForwardingMessageBean.setSenderUserId(item.getFromAccount());
                        umgForwardingMessageBean.setSendName(item.getFromNick());
                        UMGForwardingMessageBean.Content content = new UMGForwardingMessageBean.Content();
                        if (item.getMsgType() == MsgTypeEnum.text) {
                            content.setContent(item.getContent());
                        } else if (item.getMsgType() == MsgTypeEnum.audio) {
                            // Audio and image keep only their URL, plus duration for audio. Video
                            // also keeps its thumbnail, size, duration and md5.
                            AudioAttachment audioAttachment = (AudioAttachment) item.getAttachment();
                            content.setContent(audioAttachment.getUrl());
                            content.setDuration(audioAttachment.getDuration());
                        } else if (item.getMsgType() == MsgTypeEnum.video) {
                            VideoAttachment videoAttachment = (VideoAttachment) item.getAttachment();
                            content.setContent(videoAttachment.getUrl());
                            content.setThumb(videoAttachment.getThumbUrl());
                            content.setDuration(videoAttachment.getDuration());
                            content.setWidth(videoAttachment.getWidth());
                            content.setHeight(videoAttachment.getHeight());
                            content.setMd5(videoAttachment.getMd5());
                        } else if (item.getMsgType() == MsgTypeEnum.image) {
                            ImageAttachment imageAttachment = (ImageAttachment) item.getAttachment();
                            content.setContent(imageAttachment.getUrl());
                        }
                        umgForwardingMessageBean.setContent(content);
                        if (item.getMsgType() == MsgTypeEnum.text
                                || item.getMsgType() == MsgTypeEnum.audio
                                || item.getMsgType() == MsgTypeEnum.video
                                || item.getMsgType() == MsgTypeEnum.image) {
                            forwardingList.add(umgForwardingMessageBean);
                        }
                    }
                    // If no supported message was selected, an error toast is shown and nothing is
                    // sent to the server.
                    if (forwardingList.size() <= 0) {
                        Toast.makeText(context, R.string.toast_star_error, Toast.LENGTH_SHORT).show();
                    } else {
                        Gson gson = new Gson();
                        List<String> jsonList = new ArrayList<>();
                        for (UMGForwardingMessageBean umgForwardingMessageBean1 : forwardingList) {
                            jsonList.add(gson.toJson(umgForwardingMessageBean1));
                        }
                        UMGStarUtil starUtil = new UMGStarUtil(context);
                        if (forwardingList.size() > 0) {
                            // Saves the title and the kept beans through UMGStarUtil. A toast
                            // confirms success, and errors use the base callback.
                            starUtil.httpSaveStar(titleMsg, forwardingList, new RequestCallBack() {
                                @Override
                                public void success(Object response) {
                                    Toast.makeText(context, R.string.toast_star_succeed, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void error(Object response) {
                                    super.error(response);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onCustomerServiceClicked(Context context, RecentContact recent) {
                // The customer-service entry in the recent list opens the web-view screen instead
                // of a chat.
                CustomerServiceWebViewAct.actionStart(context);
            }


            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {
            }
        });
    }

    /**
     * Resolves a scanned user code on the server. If it resolves to the current account, the
     * user's own info screen opens with nick, avatar, account ID and number copied over. Otherwise
     * the same isFans() rule as an avatar tap applies.
     */
    private static void toNewUser(Context context, String openID, XPFansModuleUtil xpFansModuleUtil) {
        xpFansModuleUtil.httpUserDataByCode(openID, new RequestCallBack() {
            @Override
            public void success(Object response) {
                UMGSelectFriendListBean umgSelectFriendListBean = (UMGSelectFriendListBean) response;
                if (umgSelectFriendListBean.getUserAccid().equals(NimUIKit.getAccount())) {
                    UMGFriendBean umgFriendBean = new UMGFriendBean();
                    umgFriendBean.setNick(umgSelectFriendListBean.getNick());
                    umgFriendBean.setAvatar(umgSelectFriendListBean.getAvatar());
                    umgFriendBean.setUserAccid(umgSelectFriendListBean.getUserAccid());
                    umgFriendBean.setSyNumber(umgSelectFriendListBean.getSyNumber());
                    UMGUserInfoAct.actionStart(context, umgFriendBean);
                } else {
                    if (umgSelectFriendListBean.isFans()) {
                        UMGPrivateChatDetailsAct.actionStart(context, umgSelectFriendListBean.getUserAccid(),true);
                    } else {
                        UMGAddFriendInfoBean umgAddFriendInfoBean = umgSelectFriendListBean.getAddFriendInfoBean();
                        UMGNewFriendInfoAct.actionStart(context, umgAddFriendInfoBean);
                    }
                }
            }
        });
    }

    /**
     * Handles a scan result. A null result gives the scan-error toast. Text with "SD=" is treated
     * as an app code. Anything else is tried as a web link.
     */
    public static void mScanQRCodeSuc(Context context, String content) {
        if (content == null) {
            Toast.makeText(context, context.getString(R.string.toast_scan_qr_code_error), Toast.LENGTH_SHORT).show();
        } else {
            XPFansModuleUtil xpFansModuleUtil = new XPFansModuleUtil(context);
            if (content.contains("SD=")) {
                // Takes everything after the first "SD=" to the end. For example, "a?SD=XYZ1"
                // gives "XYZ1", which is then matched on its prefix.
                String code = content.substring(content.indexOf("SD=") + "SD=".length(), content.length());
                // The prefix picks group invite or user lookup. Codes with any other prefix show
                // the invalid-code toast.
                if (code.startsWith(QrcodeTypeEnum.GROUP_CODE.getMsg())) {
                    if (code != null) {
                        // Opens the invite screen with the whole code and mode 0.
                        InviteGroupChatAct.actionStart(context, code, 0);
                    } else {
                        Toast.makeText(context, context.getString(R.string.toast_shibie_true_qr_code), Toast.LENGTH_SHORT).show();
                    }
                } else if (code.startsWith(QrcodeTypeEnum.USER_CODE.getMsg())) {
                    // A user code goes to the server lookup in toNewUser.
                    toNewUser(context, code, xpFansModuleUtil);
                } else {
                    Toast.makeText(context, context.getString(R.string.toast_shibie_true_qr_code), Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    // Text with no "SD=" is trimmed and parsed as a URI. Only http or https, in
                    // any letter case, opens a browser through ACTION_VIEW with the BROWSABLE
                    // category. Any other scheme gives the invalid-code toast.
                    Uri uri = Uri.parse(content.trim());
                    String scheme = uri.getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        Intent browser = new Intent();
                        browser.setAction(Intent.ACTION_VIEW);
                        browser.addCategory(Intent.CATEGORY_BROWSABLE);
                        browser.setData(uri);
                        context.startActivity(browser);
                    } else {
                        Toast.makeText(context, context.getString(R.string.toast_shibie_true_qr_code), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.toast_shibie_true_qr_code), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 注册转发消息过滤器
     */
    private static void registerMsgForwardFilter() {
        // Returning true keeps a message out of forwarding. That covers the listed custom
        // attachment types, robot messages sent by the robot, and all audio. Sticker,
        // multi-retweet, welfare, shop and plain custom attachments are not listed, so they can be
        // forwarded.
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null &&
                        (message.getAttachment() instanceof RedPacketAttachment
                                || message.getAttachment() instanceof RedPacketTipAttachment
                                || message.getAttachment() instanceof SystemAttachment
                                || message.getAttachment() instanceof NewSystemAttachment
                                || message.getAttachment() instanceof PayAttachment
                                || message.getAttachment() instanceof NotFriendTipAttachment
                                || message.getAttachment() instanceof JoinGroupTipAttachment
                                || message.getAttachment() instanceof TransferAttachment
                                || message.getAttachment() instanceof GuaranteeAttachment
                                || message.getAttachment() instanceof UMGGuaranteeTipAttachment
                                || message.getAttachment() instanceof CardMsgAttachment
                                || message.getAttachment() instanceof LiangHaoAttachment
                                || message.getAttachment() instanceof LianghaoExchangeCardAttachment)) {
                    return true;
                }
                if (message.getMsgType() == MsgTypeEnum.robot && message.getAttachment() != null && ((RobotAttachment) message.getAttachment()).isRobotSend()) {
                    return true; // 忽略不支持的消息
                }
                if (message.getMsgType() == MsgTypeEnum.audio) {
                    return true; // 忽略不支持的消息
                }
                return false;
            }
        });
    }

    /**
     * 注册消息撤回过滤器
     */
    private static void registerMsgRevokeFilter() {
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // The same attachment list as the forward filter, but matched without a
                // message-type check. Any message carrying one of these attachments cannot be
                // revoked.
                if (message.getAttachment() != null &&
                        (message.getAttachment() instanceof RedPacketAttachment
                                || message.getAttachment() instanceof RedPacketTipAttachment
                                || message.getAttachment() instanceof SystemAttachment
                                || message.getAttachment() instanceof NewSystemAttachment
                                || message.getAttachment() instanceof PayAttachment
                                || message.getAttachment() instanceof NotFriendTipAttachment
                                || message.getAttachment() instanceof JoinGroupTipAttachment
                                || message.getAttachment() instanceof TransferAttachment
                                || message.getAttachment() instanceof GuaranteeAttachment
                                || message.getAttachment() instanceof UMGGuaranteeTipAttachment
                                || message.getAttachment() instanceof CardMsgAttachment
                                || message.getAttachment() instanceof LiangHaoAttachment
                                || message.getAttachment() instanceof LianghaoExchangeCardAttachment)) {
                    return true;
                }
                // Messages in a session whose ID is the user's own account cannot be revoked.
                // String.valueOf keeps a null account from throwing.
                if (String.valueOf(NimUIKit.getAccount()).equals(message.getSessionId())) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 注册消息撤回监听
     */
    private static void registerMsgRevokeObserver() {
        // Registered once from init(). NimMessageRevokeObserver receives the SDK's revoke events
        // for the process.
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new NimMessageRevokeObserver(), true);
    }

    private static NIMPopupMenu popupMenu;

    private static List<PopupMenuItem> menuItemList;

    /**
     * One static listener shared by every popup. It holds no context of its own, because each
     * PopupMenuItem carries the context, session ID and session type that its action uses.
     */
    private static NIMPopupMenu.MenuItemClickListener listener = item -> {
        switch (item.getTag()) {
            case ACTION_CLEAR_P2P_MESSAGE:
                // The P2P clear dialog has three choices. Two of them call clearServerHistory, one
                // with two arguments and one with an extra false, and both then empty the open
                // message list. Cancel does nothing.
                String title = item.getContext().getString(R.string.message_p2p_clear_tips);
                CustomAlertDialog alertDialog = new CustomAlertDialog(item.getContext());
                alertDialog.setTitle(title);
                alertDialog.addItem("确定", new CustomAlertDialog.onSeparateItemClickListener() {

                    @Override
                    public void onClick() {
                        NIMClient.getService(MsgService.class)
                                .clearServerHistory(item.getSessionId(),
                                        item.getSessionTypeEnum());
                        MessageListPanelHelper.getInstance().notifyClearMessages(item.getSessionId());
                    }
                });
                alertDialog.addItem(item.getContext().getString(R.string.sure_keep_roam), new CustomAlertDialog.onSeparateItemClickListener() {

                    @Override
                    public void onClick() {
                        NIMClient.getService(MsgService.class)
                                .clearServerHistory(item.getSessionId(),
                                        item.getSessionTypeEnum(), false);
                        MessageListPanelHelper.getInstance().notifyClearMessages(item.getSessionId());
                    }
                });
                alertDialog.addItem("取消", new CustomAlertDialog.onSeparateItemClickListener() {
                    @Override
                    public void onClick() {
                    }
                });
                alertDialog.show();
                break;
            case ACTION_HISTORY_QUERY_PERSIST_CLEAR:
                // The two history entries open the same activity and differ only in the boolean
                // passed, true here and false in the next case.
                UMGMessageHistoryActivity.start(item.getContext(), item.getSessionId(), item.getSessionTypeEnum(), true);
                break;
            case ACTION_HISTORY_QUERY_NOT_PERSIST_CLEAR:
                UMGMessageHistoryActivity.start(item.getContext(), item.getSessionId(), item.getSessionTypeEnum(), false);
                break;
            case ACTION_SEARCH_MESSAGE:
                UMGSearchMessageActivity.start(item.getContext(), item.getSessionId(), item.getSessionTypeEnum());
                break;
            case ACTION_CLEAR_MESSAGE_RECORD: {
                // After confirmation, clearChattingHistory is called with false as its third
                // argument and the open message list is emptied. The next case is identical except
                // it passes true.
                EasyAlertDialogHelper.createOkCancelDiolag(item.getContext(), null, "确定要清空吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        NIMClient.getService(MsgService.class)
                                .clearChattingHistory(item.getSessionId(),
                                        item.getSessionTypeEnum(), false);
                        MessageListPanelHelper.getInstance().notifyClearMessages(item.getSessionId());
                    }
                }).show();
            }
            break;
            case ACTION_CLEAR_MESSAGE_NOT_RECORD: {

                EasyAlertDialogHelper.createOkCancelDiolag(item.getContext(), null, "确定要清空吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        NIMClient.getService(MsgService.class)
                                .clearChattingHistory(item.getSessionId(),
                                        item.getSessionTypeEnum(), true);
                        MessageListPanelHelper.getInstance().notifyClearMessages(item.getSessionId());
                    }
                }).show();
            }
            break;
            default:
                break;
        }

    };


    /**
     * A new menu is built on each call with the caller's context. The item list is filled after
     * the menu is created, so notifyData must run before show.
     */
    private static void initPopuptWindow(Context context, View view, String sessionId, SessionTypeEnum type) {
        List<PopupMenuItem> menuItems = new ArrayList<PopupMenuItem>();
        // The menu is given the empty list first. Items are added to that same list afterwards,
        // which is why notifyData is called before show.
        NIMPopupMenu menu = new NIMPopupMenu(context, menuItems, listener);
        menuItems.addAll(getMoreMenuItems(context,
                sessionId, type));
        menu.notifyData();
        menu.show(view);
    }

    /**
     * Every session gets the five history, search and clear entries. Only P2P sessions get the
     * sixth, server-side clear entry. Labels come from DemoCache's context, while each item keeps
     * the caller's context for the dialogs it opens later. account holds the session ID, which is
     * a team ID for team sessions.
     */
    private static List<PopupMenuItem> getMoreMenuItems(Context context,
                                                        String account, SessionTypeEnum type) {
        List<PopupMenuItem> items = new ArrayList<PopupMenuItem>();
        items.add(new PopupMenuItem(context, ACTION_HISTORY_QUERY_PERSIST_CLEAR,
                account, type,
                DemoCache.getContext().getString(R.string.message_history_query_ingore)));
        items.add(new PopupMenuItem(context, ACTION_HISTORY_QUERY_NOT_PERSIST_CLEAR,
                account, type, DemoCache.getContext().getString(R.string.message_history_query_remember)));
        items.add(new PopupMenuItem(context, ACTION_SEARCH_MESSAGE, account,
                type, DemoCache.getContext().getString(R.string.message_search_title)));
        items.add(new PopupMenuItem(context, ACTION_CLEAR_MESSAGE_RECORD, account,
                type, DemoCache.getContext().getString(R.string.message_clear_record)));
        items.add(new PopupMenuItem(context, ACTION_CLEAR_MESSAGE_NOT_RECORD, account, type,
                DemoCache.getContext().getString(R.string.message_clear_not_record)));
        if (type == SessionTypeEnum.P2P) {
            items.add(new PopupMenuItem(context, ACTION_CLEAR_P2P_MESSAGE, account, type,
                    DemoCache.getContext().getString(R.string.message_p2p_clear)));
        }
        return items;
    }


    public static ScreenShotListenManager screenShotListenManager;
}
