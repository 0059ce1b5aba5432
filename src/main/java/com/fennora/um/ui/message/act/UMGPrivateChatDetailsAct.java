/*
 * Shows the settings page for a one-to-one chat partner identified by the userId extra, and drives
 * the blacklist, mute, pin, clear-history, delete, search and report actions for that partner. The
 * actionStart helpers pack userId and the optional isChat and isShowId flags into a Bundle, and
 * initIntent reads them back. The isBlack, isHint and isTop flags mirror state held by the IM
 * client services, and the update*UI methods draw them as icons. Blacklist and pin change only
 * after their requests report success, while mute flips first and reverts on failure. Friend
 * details come from an HTTP request and fill friendDataBean, which the title-bar remark button and
 * the remark-update event handler depend on.
 */
package com.fennora.um.ui.message.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.contact.act.UMGAlterRemarkAct;
import com.fennora.um.ui.session.SessionHelper;
import com.fennora.um.ui.session.net.UMGFansService;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.widget.imageview.CircleImageView;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UMGPrivateChatDetailsAct extends UMGMyTitleBarActivity {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.btn_chat)
    TextView btnChat;
    @BindView(R.id.tv_nick)
    TextView tvNick;

    private Intent intent;
    private Bundle bundle;
    /**
     * Account id of the chat partner; every IM service call and HTTP request on this page is keyed
     * on it.
     */
    private String userId;
    /**
     * updateHintUI and updateTopUI refresh isHint and isTop from the IM services, while isBlack is
     * read once in initData and then toggled after each successful blacklist request.
     */
    private boolean isHint = false;
    private boolean isTop = false;
    private boolean isBlack = false;

    /**
     * Clear-history confirmation, built once in initDialog and reused for every tap on the clear
     * button.
     */
    private UMGCommonDialog mySpecificDialog;
    /**
     * initData makes the start-chat button visible only when this is true, and it defaults to
     * false when the extra is absent.
     */
    private boolean isChat;
    @BindView(R.id.img_notice)
    ImageView ivNotice;
    @BindView(R.id.img_top)
    ImageView ivTop;
    /**
     * Null until the friend request in initData succeeds; the title-bar button and the remark
     * event handler both skip their work while it is null.
     */
    private UMGSelectFriendListBean friendDataBean;
    @BindView(R.id.ll_pop)
    View vPop;
    @BindView(R.id.img_black)
    ImageView ivBlack;
    @BindView(R.id.iv_border)
    ImageView ivBorder;

    /**
     * Defaults to true in initIntent, so the ID is masked only for launches that pass false.
     */
    private boolean isShowId;

    @Override
    protected int layoutResID() {
        return R.layout.activity_private_chat_details;
    }

    @Override
    public void initViewAndUtil() {
        // initIntent runs first because the clear-history dialog callback and every later call
        // read userId.
        initIntent();
        initDialog();
    }

    private void initDialog() {
        mySpecificDialog = new UMGCommonDialog.Builder(getActivity())
                .strTitle("提示")
                .strMessage("确定清除聊天记录")
                .strLeft("确定")
                .strRight("取消")
                .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        dialog.dismiss();
                        // Clears the stored P2P history for this partner, then notifies open
                        // message panels to drop their messages so an open chat does not keep
                        // showing them.
                        NIMClient.getService(MsgService.class).clearChattingHistory(userId, SessionTypeEnum.P2P, false);
                        MessageListPanelHelper.getInstance().notifyClearMessages(userId);
                        showToast("清理聊天记录成功");
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).buildDialog();
    }

    private void initIntent() {
        intent = getIntent();
        bundle = IntentUtil.getBundle(intent);
        userId = bundle.getString("userId");
        isChat = bundle.getBoolean("isChat");
        // isShowId defaults to true, so the two plain actionStart overloads, which never put this
        // key, show the real ID; isChat defaults to false the same way.
        isShowId = bundle.getBoolean("isShowId", true);
    }

    private void updateBlackUI() {
        if (isBlack) {
            ivBlack.setBackgroundResource(R.drawable.um_info_black_s);
        } else {
            ivBlack.setBackgroundResource(R.drawable.um_info_black_u);
        }
    }

    private void updateHintUI() {
        // Reads the current setting from the client instead of trusting isHint, so this call also
        // resyncs isHint after a toggle.
        isHint = NIMClient.getService(FriendService.class).isNeedMessageNotify(userId);
        if (isHint) {
            ivNotice.setBackgroundResource(R.drawable.um_info_notice_s);
        } else {
            ivNotice.setBackgroundResource(R.drawable.um_info_notice_u);
        }
    }

    private void updateTopUI() {
        // Same pattern as the mute flag: isTop is always taken from the client, never toggled
        // locally.
        isTop = NIMClient.getService(MsgService.class).isStickTopSession(userId, SessionTypeEnum.P2P);
        if (isTop) {
            ivTop.setBackgroundResource(R.drawable.um_info_top_s);
        } else {
            ivTop.setBackgroundResource(R.drawable.um_info_top_u);
        }
    }

    private void updateUserInfo() {
        // The callback ignores success and code and redraws from the provider's cache either way;
        // if nothing was fetched, updateUserInfoView still sets the name and stops at its null
        // check.
        NimUIKit.getUserInfoProvider().getUserInfoAsync(userId, (success, userInfo, code) -> {
            updateUserInfoView();
        });
    }

    private void updateUserInfoView() {
        // The name is set before the null check so it appears even when no profile is cached yet.
        tvName.setText(MyRongIMUtil.getInstance(this).getUserShowName(userId));
        NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(userId);
        if (userInfo == null) {
            return;
        }
        GlideUtil.loadImageAppUrl(this, userInfo.getAvatar(), ivHead);
        // Colour and border are reset before the extension is examined, so a redraw for a user
        // without the flag drops any earlier styling.
        tvName.setTextColor(tvName.getContext().getResources().getColor(R.color.black));
        ivBorder.setVisibility(View.GONE);
        try {
            if (!TextUtils.isEmpty(userInfo.getExtension())) {
                // Example: an extension of {"isNiceNumbers":true,"niceNumbersLevel":2} shows the
                // border and styles name and border for level 2. A missing level reads as 0
                // through optInt, and malformed JSON is caught below, leaving the reset styling in
                // place.
                JSONObject extension = new JSONObject(userInfo.getExtension());
                boolean niceNumbers = extension.optBoolean("isNiceNumbers");
                int niceNumbersLevel = extension.optInt("niceNumbersLevel");
                if (niceNumbers) {
                    ivBorder.setVisibility(View.VISIBLE);
                    CommonUtil.setLabelVIPColor(tvName, niceNumbersLevel);
                    CommonUtil.setGrouopLiangImageViewVIP(ivBorder, niceNumbersLevel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // Blacklist state is read once here; afterwards only the toggle requests change isBlack.
        isBlack = NIMClient.getService(FriendService.class).isInBlackList(userId);
        updateBlackUI();
        updateHintUI();
        updateTopUI();
        updateUserInfo();
        if (isChat) {
            btnChat.setVisibility(View.VISIBLE);
        }

        UMGFriendsService.FriendsAtOpenIdModel model2 = new UMGFriendsService.FriendsAtOpenIdModel();
        model2.openId = userId;
        // Partner details come from the server, and the parsed bean is kept in friendDataBean for
        // the remark button and the event handler.
        mHttpTool.httpLoadPostJsonWithString(
                "https://api.service.example:8888/uv1/open/u/friends/getFriendsAtOpenId", model2.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject result) {
                        friendDataBean = GsonUtil.gsonToBean(result.optJSONObject("response"), UMGSelectFriendListBean.class);
                        // With isShowId false the number is replaced by a fixed mask instead of
                        // the server's value.
                        if (isShowId)
                            tvId.setText("ID: " + friendDataBean.getSyNumber());
                        else
                            tvId.setText("ID: ******");
                        // The nickname row is shown only when a remark is stored for this user,
                        // and setNick can still hide it when no profile name is cached.
                        if (StringUtil.isEmpty(MyRongIMUtil.getInstance(UMGPrivateChatDetailsAct.this).getRemarks(userId))) {
                            tvNick.setVisibility(View.GONE);
                        } else {
                            tvNick.setVisibility(View.VISIBLE);
                            setNick(userId);
                        }

                    }
                });
    }

    @Override
    public void initNetLink() {
        // All loading happens here: client flags, the profile and the friend request.
        initData();
    }

    @Override
    protected void initTitle() {
        setTitle(true, "", "备注");
        setRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until the friend request has filled friendDataBean, since the remark
                // screen needs its accid.
                if (friendDataBean == null) {
                    return;
                }
                // Passes the partner's accid, which onEventBusListener later compares against to
                // match the remark update.
                UMGAlterRemarkAct.actionStart(getActivity(), friendDataBean.getUserAccid());
            }
        });
    }

    /**
     * The launch overloads differ only in which extras they put, and any extra left out takes the
     * default applied in initIntent.
     */
    public static void actionStart(Context context, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        IntentUtil.intentToActivity(context, UMGPrivateChatDetailsAct.class, bundle);
    }

    public static void actionStart(Context context, String userId, boolean isChat) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putBoolean("isChat", isChat);
        IntentUtil.intentToActivity(context, UMGPrivateChatDetailsAct.class, bundle);
    }

    public static void actionStartWithShowId(Context context, String userId, boolean isShowId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putBoolean("isShowId", isShowId);
        IntentUtil.intentToActivity(context, UMGPrivateChatDetailsAct.class, bundle);
    }

    public static void actionStartWithShowId(Context context, String userId, boolean isChat, boolean isShowId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putBoolean("isChat", isChat);
        bundle.putBoolean("isShowId", isShowId);
        IntentUtil.intentToActivity(context, UMGPrivateChatDetailsAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({
            R.id.btn_chat, R.id.btn_search, R.id.ll_black, R.id.ll_del, R.id.btn_clear, R.id.ll_more, R.id.btn_report, R.id.ll_notice, R.id.ll_top, R.id.ll_pop
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_chat:
                SessionHelper.startP2PSession(getActivity(), userId);
                break;
            case R.id.ll_black:
                // Unblocking is sent straight away with no confirmation, while blocking first asks
                // through a dialog.
                if (isBlack) {
                    UMGFansService.LaHeiOrHuiFuModel model4 = new UMGFansService.LaHeiOrHuiFuModel();
                    // block is the negation of the current state: with isBlack true the request
                    // carries block false, and on success isBlack becomes false and the unblocked
                    // icon is drawn.
                    model4.block = !isBlack;
                    model4.openId = userId;
                    mHttpTool.httpLoadPostJsonWithString(
                            "https://api.service.example:8888/uv1/open/u/friends/laHeiOrHuiFu", model4.toString(), new SEResultListener(getActivity()) {
                                @Override
                                public void normal(JSONObject result) {
                                    // Flipped only inside the success callback, so the icon never
                                    // shows a state the server has not accepted.
                                    isBlack = !isBlack;
                                    updateBlackUI();
                                }
                            });
                } else {
                    UMGCommonDialog dialog = new UMGCommonDialog.Builder(getActivity())
                            .strTitle("提示")
                            .strMessage("确定拉黑该好友")
                            .strLeft("确定")
                            .strRight("取消")
                            .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                                @Override
                                public void onLeftBtnFun(Dialog dialog) {
                                    dialog.dismiss();
                                    UMGFansService.LaHeiOrHuiFuModel model4 = new UMGFansService.LaHeiOrHuiFuModel();
                                    // isBlack is read when the user confirms; on this branch it is
                                    // false, so the request asks to block.
                                    model4.block = !isBlack;
                                    model4.openId = userId;
                                    mHttpTool.httpLoadPostJsonWithString(
                                            "https://api.service.example:8888/uv1/open/u/friends/laHeiOrHuiFu", model4.toString(), new SEResultListener(getActivity()) {
                                                @Override
                                                public void normal(JSONObject result) {
                                                    isBlack = !isBlack;
                                                    updateBlackUI();
                                                }
                                            });
                                }

                                @Override
                                public void onRightBtnFun(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).buildDialog();
                    dialog.show();

                }
                break;
            case R.id.ll_del:
                UMGCommonDialog dialog = new UMGCommonDialog.Builder(getActivity())
                        .strTitle("提示")
                        .strMessage("删除好友")
                        .strLeft("确定")
                        .strRight("取消")
                        .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                            @Override
                            public void onLeftBtnFun(Dialog dialog) {
                                dialog.dismiss();
                                // Deletion runs only after confirmation; delFans does the server
                                // call and the local cleanup.
                                delFans();
                            }

                            @Override
                            public void onRightBtnFun(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).buildDialog();
                dialog.show();
                break;
            case R.id.btn_clear:
                // Each menu entry hides the overlay before acting, so it is not left open behind
                // the dialog or the next screen.
                vPop.setVisibility(View.GONE);
                mySpecificDialog.show();
                break;

            case R.id.ll_more:
                vPop.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_pop:
                vPop.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                vPop.setVisibility(View.GONE);
                UMGAllSearchAct.actionStart(this, 1, userId);
                break;

            case R.id.ll_notice:
                // Flipped before the request so the new value can be passed in. Both failure paths
                // flip it back, and success re-reads it through updateHintUI.
                isHint = !isHint;
                NIMClient.getService(FriendService.class).setMessageNotify(userId, isHint)
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                updateHintUI();
                            }

                            @Override
                            public void onFailed(int code) {
                                // Code 408 gets the network-unavailable message, and any other
                                // code is shown as a raw number.
                                if (code == 408) {
                                    ToastHelper.showToast(UMGPrivateChatDetailsAct.this, R.string.network_is_not_available);
                                } else {
                                    ToastHelper.showToast(UMGPrivateChatDetailsAct.this, "on failed:" + code);
                                }

                                isHint = !isHint;
                            }

                            @Override
                            public void onException(Throwable exception) {
                                isHint = !isHint;
                            }
                        });
                break;
            case R.id.ll_top:
                final MsgService msgService = NIMClient.getService(MsgService.class);
                // Looked up before the request so the callbacks can push the same contact to the
                // recent list.
                final RecentContact recentContactFromDB = msgService.queryRecentContact(userId, SessionTypeEnum.P2P);
                if (isTop) {
                    msgService.removeStickTopSession(userId, SessionTypeEnum.P2P, "")
                            .setCallback(new RequestCallbackWrapper<Void>() {
                                @Override
                                public void onResult(int code, Void result, Throwable exception) {
                                    // Only code 200 counts as success, and anything else leaves
                                    // the pin icon unchanged.
                                    if (200 != code) {
                                        return;
                                    }
                                    if (recentContactFromDB != null) {
                                        msgService.updateRecentAndNotify(recentContactFromDB);
                                        updateTopUI();
                                    }
                                }
                            });
                } else {
                    RecentContact recentContact = recentContactFromDB;
                    // Pinning a partner with no recent entry needs one, so an empty contact
                    // stamped with the current time is created for the recent list.
                    if (recentContactFromDB == null) {
                        recentContact = msgService.createEmptyRecentContact(userId, SessionTypeEnum.P2P, 0, System.currentTimeMillis(), true);
                    }
                    final RecentContact finalRecentContact = recentContact;
                    msgService.addStickTopSession(userId, SessionTypeEnum.P2P, "")
                            .setCallback(new RequestCallbackWrapper<StickTopSessionInfo>() {
                                @Override
                                public void onResult(int code, StickTopSessionInfo o, Throwable exception) {
                                    if (200 == code) {
                                        // updateRecentAndNotify lets recent-list listeners pick up
                                        // the pin change, and the icon is then re-read from the
                                        // client.
                                        msgService.updateRecentAndNotify(finalRecentContact);
                                        updateTopUI();
                                    }
                                }
                            });
                }
                break;
            case R.id.btn_report:
                vPop.setVisibility(View.GONE);
                UMGReportAct.actionStart(getActivity(), 0, userId);
                break;
        }
    }

    private void delFans() {
        // The server removal comes first, and the local cleanup in the callback runs only after it
        // succeeds.
        UMGFriendsService.RemoveFriendsModel model = new UMGFriendsService.RemoveFriendsModel();
        model.openId = userId;
        mHttpTool.httpLoadPostJsonWithString(
                "https://api.service.example:8888/uv1/open/u/friends/removeFriends", model.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject result) {
                        // A local tip message marks the broken friendship. It is added to any open
                        // message panel before being sent, so an open chat shows it at once.
                        IMMessage tipMessage = MessageBuilder.createTipMessage(userId, SessionTypeEnum.P2P);
                        tipMessage.setContent(getString(R.string.msg_friendship_is_broken));

                        MessageListPanelHelper.getInstance().notifyAddMessage(tipMessage);
                        NIMClient.getService(MsgService.class).sendMessage(tipMessage, false);
                        // Removes the conversation from the recent list, posts DEL_FRIEND so other
                        // screens can drop this user, then closes the page because the friendship
                        // no longer exists.
                        NIMClient.getService(MsgService.class).deleteRecentContact2(userId, SessionTypeEnum.P2P);
                        postEvent(UMGMessageEvent.DEL_FRIEND, userId);
                        finish();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent event) {
        // Only UPDATE_REMARK events matter here, and their payload is an array holding the accid
        // first and the new remark second.
        if (event.getId() == UMGMessageEvent.UPDATE_REMARK) {
            String accid = (String) event.getMessage()[0];
            String remark = (String) event.getMessage()[1];
            // The accid check keeps remark changes for other users from touching this page, and
            // nothing happens before friendDataBean is loaded.
            if (friendDataBean != null && accid.equals(friendDataBean.getUserAccid())) {
                friendDataBean.setRemark(remark);
                updateUserInfoView();
            }
        }
    }

    private void setNick(String uid) {
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(uid);
        // A missing profile or an empty name hides the row rather than showing an empty label.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            tvNick.setText("昵称: " + userInfo.getName());
        } else {
            tvNick.setVisibility(View.GONE);
        }
    }
}
