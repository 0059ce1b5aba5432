/*
 * Shows one group member's profile inside a group and lets the viewer act on that member,
 * combining the IM SDK's local user, friend and session state with the member record from the app
 * server. Callers open it through actionStart, which packs the member id, group id and role flags
 * into a Bundle that initIntent reads back. initViewAndUtil builds the group helper, the
 * clear-history dialog and the mute-duration picker; initNetLink then loads the profile and the
 * member record through that helper. The fields isTop, isHint, isBlack, isGagRed and forbidden
 * hold the last known state of each switch and decide which request a tap sends. Most of them
 * change only in success callbacks, but isHint is flipped first and flipped back if the request
 * fails.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.fennora.um.bean.UMGCountdownBean;
import com.fennora.um.bean.UMGGroupModuleInfoBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.contact.act.UMGAlterRemarkAct;
import com.fennora.um.ui.message.util.XPGroupModuleUtil;
import com.fennora.um.ui.session.SessionHelper;
import com.fennora.um.ui.session.net.UMGFansService;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.ui.session.net.UMGTeamService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.widget.imageview.CircleImageView;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UMGGroupMemberDetailAct extends UMGMyTitleBarActivity {
 
    /**
     * Mute durations in milliseconds, chosen in the picker by id "1" to "6". They are computed in
     * int arithmetic before being widened to long; the largest, 259,200,000 for three days, stays
     * below Integer.MAX_VALUE.
     */
    public static final long TIME_5_MINUTE = 1000 * 60 * 5;
    public static final long TIME_15_MINUTE = 1000 * 60 * 15;
    public static final long TIME_1_HOUR = 1000 * 60 * 60;
    public static final long TIME_12_HOUR = 1000 * 60 * 60 * 12;
    public static final long TIME_1_DAY = 1000 * 60 * 60 * 24;
    public static final long TIME_3_DAY = 1000 * 60 * 60 * 24 * 3;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_nick) TextView tvNick;
    @BindView(R.id.tv_inviter) TextView tvInviter;
    @BindView(R.id.tv_id) TextView tvId;
    @BindView(R.id.iv_border) ImageView ivBorder;

    @BindView(R.id.iv_head) CircleImageView ivHead;
 
    @BindView(R.id.btn_chat) TextView btnChat;
    @BindView(R.id.btn_add) TextView btnAdd;
 
    @BindView(R.id.ll_friend) View llFriend;
 
    @BindView(R.id.img_top) ImageView ivTop;

    @BindView(R.id.img_notice) ImageView ivNotice;
    @BindView(R.id.img_black) ImageView ivBlack;

    @BindView(R.id.iv_no_red_pack) ImageView ivNoRedPack;
    @BindView(R.id.iv_speaking) ImageView ivSpeaking;
    @BindView(R.id.ll_maneger2) View llManeger2;
    @BindView(R.id.ll_pop) View vPop;
    /**
     * Launch extras read once in initIntent; role flags and ids below are copied from them and
     * never changed afterwards.
     */
    private Intent intent;
    private Bundle bundle;
    /**
     * Member record from the server, null until httpGetGroupMember succeeds, so click handlers
     * that need its open id or number check for null first.
     */
    private UMGGroupModuleInfoBean umgGroupModuleInfoBean;
    private XPGroupModuleUtil xpGroupModuleUtil;
 
    /**
     * Mute-duration picker built in initOptionsPicker and shown from the ll_set_speaking click
     * when the member is not yet muted.
     */
    private OptionsPickerView pvOptions;
    private ArrayList<UMGCountdownBean> UMGCountdownBeans;
    private boolean isAdmin;
    private boolean isFriend;
    /**
     * Last known switch states; each one picks between two opposite requests when its row is
     * tapped, so a stale value would send the wrong action.
     */
    private boolean isHint = false;
    private boolean isTop = false;
    private boolean isBlack = false;
    private boolean isGagRed = false;
    /**
     * Whether the member is currently muted in the group, set from the member record and after a
     * mute or unmute succeeds.
     */
    private boolean forbidden;
    private String groupId;
    private String userId;
    private UMGCommonDialog mySpecificDialog;
    private boolean isSheild;
    private boolean isManager;

    /**
     * Keys written here must match the ones initIntent reads; openTeamId is stored under
     * "groupId", so the group is later sent to the server as groupId.
     */
    public static void actionStart(Context context, String userId, boolean isAdmin, String openTeamId, boolean isFriend, boolean isSheild, boolean isManager) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("groupId", openTeamId);
        bundle.putBoolean("isAdmin", isAdmin);
        bundle.putBoolean("isFriend", isFriend);
        bundle.putBoolean("isSheild", isSheild);
        bundle.putBoolean("isManager", isManager);
        IntentUtil.intentToActivity(context, UMGGroupMemberDetailAct.class, bundle);
    }


 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
    }


    @Override
    protected int layoutResID() {
        return R.layout.activity_group_member_details;
    }

 
    @Override
    public void initViewAndUtil() {
        initIntent();
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());
 
        initDialog();
        //初始化禁言
        UMGCountdownBeans = new ArrayList<>();
        UMGCountdownBean bean0 = new UMGCountdownBean();
        bean0.setId("0");
        bean0.setName(getString(R.string.ban_time_0));
        UMGCountdownBean bean1 = new UMGCountdownBean();
        bean1.setId("1");
        bean1.setName(getString(R.string.ban_time_1));
        UMGCountdownBean bean2 = new UMGCountdownBean();
        bean2.setId("2");
        bean2.setName(getString(R.string.ban_time_2));
        UMGCountdownBean bean3 = new UMGCountdownBean();
        bean3.setId("3");
        bean3.setName(getString(R.string.ban_time_3));
        UMGCountdownBean bean4 = new UMGCountdownBean();
        bean4.setId("4");
        bean4.setName(getString(R.string.ban_time_4));
        UMGCountdownBean bean5 = new UMGCountdownBean();
        bean5.setId("5");
        bean5.setName(getString(R.string.ban_time_5));
        UMGCountdownBean bean6 = new UMGCountdownBean();
        bean6.setId("6");
        bean6.setName(getString(R.string.ban_time_6));
        UMGCountdownBeans.add(bean0);
        UMGCountdownBeans.add(bean1);
        UMGCountdownBeans.add(bean2);
        UMGCountdownBeans.add(bean3);
        UMGCountdownBeans.add(bean4);
        UMGCountdownBeans.add(bean5);
        UMGCountdownBeans.add(bean6);
        initOptionsPicker(UMGCountdownBeans);
    }

    /**
     * The listener reads the chosen row by options1 only, since the picker is set up with a single
     * column.
     */
    private void initOptionsPicker(final List<UMGCountdownBean> optionsItems) {//条件选择器初始化

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String id = optionsItems.get(options1).getId();
                String name = optionsItems.get(options1).getName();
                long time;
                // Id "0" falls through to default with time -1, as does any unknown id, so
                // choosing that row sends no request.
                switch (id) {
                    case "0":

                    default:
                        time = -1;
                        break;
                    case "1":
                        time = TIME_5_MINUTE;
                        break;
                    case "2":
                        time = TIME_15_MINUTE;
                        break;
                    case "3":
                        time = TIME_1_HOUR;
                        break;
                    case "4":
                        time = TIME_12_HOUR;
                        break;
                    case "5":
                        time = TIME_1_DAY;
                        break;
                    case "6":
                        time = TIME_3_DAY;
                        break;

                }
                // Only positive durations are sent, converted to whole minutes; for example id "2"
                // gives 900,000 ms, which becomes 15, and id "6" gives 4,320.
                if (time > 0) {
                    long temp = time / 1000 / 60;
                    // The chosen row's display name is sent along with the minutes; the switch is
                    // shown as on only after the server accepts the mute.
                    xpGroupModuleUtil.httpAddBannedToPost(groupId, userId, temp, name, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            forbidden = true;
                            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_selected, ivSpeaking);
                        }

                        @Override
                        public void error(Object o) {
                            super.error(o);

                        }
                    });
                }
            }
        })

                .setTitleText("禁言设置")
 
                .setContentTextSize(20)
 
                .setDividerColor(ContextCompat.getColor(getActivity(), R.color.colorEEEEEE))
 
                .setSelectOptions(0)
 
                .setBgColor(ContextCompat.getColor(getActivity(), R.color.white))
 
                .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.white))
 
                .setTitleColor(ContextCompat.getColor(getActivity(), R.color.color333333))
 
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.colorCCCCCC))
 
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.color1C91FF))
 
                .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.color333333))
 
                .isRestoreItem(true)

                .isCenterLabel(false)

                .setOutSideColor(0x00000000)

                .build();
        // The same list drives both the displayed labels and the lookup in the listener, so their
        // order stays aligned.
        pvOptions.setPicker(optionsItems);
    }

    /**
     * Confirmation for clearing the one-to-one chat with this member; the left button confirms and
     * the right button cancels.
     */
    private void initDialog(){
        mySpecificDialog = new UMGCommonDialog.Builder(getActivity())
                .strTitle("提示")
                .strMessage("确定清除聊天记录")
                .strLeft("确定")
                .strRight("取消")
                .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        dialog.dismiss();
                        // Clears the local P2P history keyed by the member id, then tells any open
                        // message list to drop its messages so the screen matches storage.
                        NIMClient.getService(MsgService.class).clearChattingHistory(userId, SessionTypeEnum.P2P, false);
                        MessageListPanelHelper.getInstance().notifyClearMessages(userId);
                        showToast("清理聊天记录成功");

                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();

                    }
                })
                .buildDialog();
    }

    /**
     * Missing booleans read as false; isManager passes that default explicitly. A missing id
     * string reads as null.
     */
    private void initIntent() {
        intent = getIntent();
        bundle = IntentUtil.getBundle(intent);
        userId = bundle.getString("userId");
        groupId = bundle.getString("groupId");
        isAdmin = bundle.getBoolean("isAdmin");
        isFriend = bundle.getBoolean("isFriend");
        isSheild = bundle.getBoolean("isSheild");
        isManager = bundle.getBoolean("isManager", false);
    }


    /**
     * Each update method re-reads the SDK's local state instead of trusting the field, so the icon
     * and the field always agree after the call.
     */
    private void updateBlackUI() {
        isBlack = NIMClient.getService(FriendService.class).isInBlackList(userId);
        if (isBlack) {
            ivBlack.setBackgroundResource(R.drawable.um_info_black_s);
        } else {
            ivBlack.setBackgroundResource(R.drawable.um_info_black_u);
        }
    }

    private void updateHintUI() {
        // Asks whether message notifications are enabled for this member; the "s" drawable marks
        // the on state and the "u" drawable the off state.
        isHint = NIMClient.getService(FriendService.class).isNeedMessageNotify(userId);
        if (isHint) {
            ivNotice.setBackgroundResource(R.drawable.um_info_notice_s);
        } else {
            ivNotice.setBackgroundResource(R.drawable.um_info_notice_u);
        }
    }

    private void updateTopUI() {
        // Pinned-session state for the one-to-one session with this member, not for the group.
        isTop = NIMClient.getService(MsgService.class).isStickTopSession(userId, SessionTypeEnum.P2P);
        if (isTop) {
            ivTop.setBackgroundResource(R.drawable.um_info_top_s);
        } else {
            ivTop.setBackgroundResource(R.drawable.um_info_top_u);
        }
    }


    /**
     * The async result and retCode are ignored; when the callback fires, updateUserInfoView reads
     * the profile again from the provider's cache.
     */
    private void updateUserInfo() {
        NimUIKit.getUserInfoProvider().getUserInfoAsync(userId, (retCode, user, exception) -> updateUserInfoView());
    }

    private void updateUserInfoView() {
        // Display name comes from the app's name helper; the SDK nickname line is shown only when
        // a remark exists, since only then can the two names differ.
        tvName.setText(MyRongIMUtil.getInstance(UMGGroupMemberDetailAct.this).getUserShowName(userId));

        if (StringUtil.isEmpty(MyRongIMUtil.getInstance(UMGGroupMemberDetailAct.this).getRemarks(userId))) {
            tvNick.setVisibility(View.GONE);
        } else {
            tvNick.setVisibility(View.VISIBLE);
            setNick(userId);
        }

        // Without a cached profile the avatar and the number badge are left untouched.
        NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(userId);
        if (userInfo == null) {
            return;
        }

 
        GlideUtil.loadImageAppUrl(this,userInfo.getAvatar(), ivHead);

 

        // Name colour and border are reset before the extension is parsed, so a member without the
        // isNiceNumbers flag never keeps styling from an earlier call.
        tvName.setTextColor(tvName.getContext().getResources().getColor(R.color.black));
        ivBorder.setVisibility(View.GONE);
        try {
            if (!TextUtils.isEmpty(userInfo.getExtension())) {
                JSONObject object = new JSONObject(userInfo.getExtension());
                // optBoolean and optInt default to false and 0 when a key is absent; a malformed
                // extension string throws and is only logged by the catch below.
                boolean isNiceNumbers = object.optBoolean("isNiceNumbers");
                int niceNumbersLevel = object.optInt("niceNumbersLevel");
                if (isNiceNumbers) {
                    ivBorder.setVisibility(View.VISIBLE);
                    CommonUtil.setLabelVIPColor(tvName, niceNumbersLevel);
                    CommonUtil.setGrouopLiangImageViewVIP(ivBorder, niceNumbersLevel);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Friend-only controls are refreshed for friends. For non-friends the friend section and the
     * chat button are hidden, and the add button appears unless the member is shielded and the
     * viewer is neither admin nor manager.
     */
    private void initData() {
        if (isFriend) {
            updateBlackUI();
            updateHintUI();
            updateTopUI();
        } else {
            llFriend.setVisibility(View.GONE);
            btnChat.setVisibility(View.GONE);
            if (!isSheild || isAdmin || isManager) {
                btnAdd.setVisibility(View.VISIBLE);
            }
        }
        updateUserInfo();

        // Non-admins lose the llManeger2 section entirely; the member record is still loaded for
        // the inviter line and the ID.
        if (!isAdmin) {
            llManeger2.setVisibility(View.GONE);
        }
         
            // Only a success callback is given, so on failure the switches keep their layout
            // defaults and umgGroupModuleInfoBean stays null.
            xpGroupModuleUtil.httpGetGroupMember(userId, groupId, new RequestCallBack() {
                @Override
                public void success(Object o) {
                    umgGroupModuleInfoBean = (UMGGroupModuleInfoBean) o;
                    // The inviter line uses the open id and number of whoever brought the member
                    // into the group.
                    getInviterInfo(umgGroupModuleInfoBean.getFromOpenId(), umgGroupModuleInfoBean.getFromNumber());
                    //是否有禁言红包
                    if (!umgGroupModuleInfoBean.isForbiddenHongBao()) {
                        isGagRed = false;
                        GlideUtil.loadImage(getActivity(), R.drawable.img_switch_unselect, ivNoRedPack);
                    } else {
                        isGagRed = true;
                        GlideUtil.loadImage(getActivity(), R.drawable.img_switch_selected, ivNoRedPack);
                    }
                    //是否禁言
                    if (umgGroupModuleInfoBean.isForbidden()) {
                        forbidden = true;
                        GlideUtil.loadImage(getActivity(), R.drawable.img_switch_selected, ivSpeaking);
                    } else {
                        forbidden = false;
                        GlideUtil.loadImage(getActivity(), R.drawable.img_switch_unselect, ivSpeaking);
                    }

                    // An empty open number is masked as "ID:******" instead of showing a bare
                    // prefix.
                    if (StringUtil.isEmpty(umgGroupModuleInfoBean.getOpenNumber())) {
                        tvId.setText("ID:******");
                    } else {
                        tvId.setText("ID:" + umgGroupModuleInfoBean.getOpenNumber());
                    }
                }
            });
        
        
    }



 
    @Override
    public void initNetLink() {

        // Loads everything through initData; this relies on xpGroupModuleUtil already existing.
        initData();

    }

    @Override
    protected void initTitle() {
        // The right title button opens remark editing for the member's open id; it does nothing
        // until the member record has loaded.
        setTitle(true, "", "备注");
        setRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (umgGroupModuleInfoBean==null){
                    return;
                }
                UMGAlterRemarkAct.actionStart(getActivity(), umgGroupModuleInfoBean.getOpenId());
            }
        });
    }



    @OnClick({R.id.btn_search, R.id.btn_add, R.id.btn_chat, R.id.ll_del, R.id.ll_top, R.id.ll_notice, R.id.ll_black,  R.id.ll_set_speaking, R.id.ll_no_red_pack, R.id.btn_clear, R.id.ll_more, R.id.ll_pop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // member info is loaded asynchronously
                if (umgGroupModuleInfoBean == null) {
                    break;
                }
                // The friend request is addressed by the member's open number from the record, not
                // by userId.
                UMGApplicationVerificationAct.actionStart(getActivity(),umgGroupModuleInfoBean.getOpenNumber());

                break;
            case R.id.btn_chat:
                SessionHelper.startP2PSession(getActivity(), userId);
                break;
            case R.id.btn_clear:
                // Each popup action hides the vPop overlay first; ll_more shows it and tapping the
                // overlay itself (ll_pop) hides it again.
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
                // Opens the shared search screen for this member's chat, passing mode 1 and the
                // member id.
                UMGAllSearchAct.actionStart(UMGGroupMemberDetailAct.this, 1, userId);
                break;
            case R.id.ll_top:
                final MsgService msgService = NIMClient.getService(MsgService.class);
                // The recent-contact row is read before the request so the callback can refresh
                // the session list without another query.
                final RecentContact recentContactFromDB = msgService.queryRecentContact(userId, SessionTypeEnum.P2P);

                // Unpinning refreshes the list and the icon only when the server returns 200 and a
                // recent contact exists; otherwise the icon keeps its old state.
                if(isTop) {
                    msgService.removeStickTopSession(userId, SessionTypeEnum.P2P, "").setCallback(new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            if(code == 200 && recentContactFromDB != null) {
                                msgService.updateRecentAndNotify(recentContactFromDB);
                                updateTopUI();
                            }
                        }
                    });
                } else {
                    // Pinning needs a recent-contact row, so an empty one stamped with the current
                    // time is created when none exists; it is built before the request whatever
                    // the result.
                    final RecentContact recentContact = recentContactFromDB != null? recentContactFromDB :
                            msgService.createEmptyRecentContact(userId, SessionTypeEnum.P2P, 0 , System.currentTimeMillis(), true);
                    msgService.addStickTopSession(userId, SessionTypeEnum.P2P, "").setCallback(new RequestCallbackWrapper<StickTopSessionInfo>() {

						@Override
                        public void onResult(int code, StickTopSessionInfo result, Throwable exception) {
                            if(200 == code) {
                                msgService.updateRecentAndNotify(recentContact);
                                updateTopUI();
                            }
                        }
                    });
                }
                break;
            case R.id.ll_notice:
                // The field is flipped before the request so the success toast and updateHintUI
                // see the new value; onFailed and onException flip it back.
                isHint = !isHint;
                NIMClient.getService(FriendService.class).setMessageNotify(userId, isHint).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (isHint) {
                            ToastHelper.showToast(UMGGroupMemberDetailAct.this, "开启消息提醒");
                        } else {
                            ToastHelper.showToast(UMGGroupMemberDetailAct.this, "关闭消息提醒");
                        }
                        updateHintUI();
                    }

                    @Override
                    public void onFailed(int code) {
                        // Code 408 shows the network-unavailable string; any other failure code is
                        // shown raw in the toast.
                        if (code == 408) {
                            ToastHelper.showToast(UMGGroupMemberDetailAct.this, R.string.network_is_not_available);
                        } else {
                            ToastHelper.showToast(UMGGroupMemberDetailAct.this, "on failed:" + code);
                        }
                        isHint = !isHint;
                    }

                    @Override
                    public void onException(Throwable exception) {
                        isHint = !isHint;

                    }
                });
                break;
            case R.id.ll_del:
                // Deleting the friend always goes through a confirmation dialog; only the left
                // button calls delFans.
                new UMGCommonDialog.Builder(getActivity())
                        .strTitle("提示")
                        .strMessage("删除好友")
                        .strLeft("确定")
                        .strRight("取消")
                        .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                            @Override
                            public void onLeftBtnFun(Dialog dialog) {
                                dialog.dismiss();
                                delFans();
                            }

                            @Override
                            public void onRightBtnFun(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .buildDialog()
                        .show();

                break;

            case R.id.ll_black:
                final UMGFansService.LaHeiOrHuiFuModel laHeiOrHuiFuModel = new UMGFansService.LaHeiOrHuiFuModel();
                // Sends the opposite of the current block state, so block is true when isBlack is
                // false. Afterwards updateBlackUI re-reads the SDK blacklist instead of trusting
                // the request.
                laHeiOrHuiFuModel.block = !isBlack;
                laHeiOrHuiFuModel.openId = userId;
                mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/friends/laHeiOrHuiFu", laHeiOrHuiFuModel.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        updateBlackUI();
                    }
                });
                break;
 

            case R.id.ll_no_red_pack:
                // The red-packet switch sends the opposite of isGagRed; the field and the icon
                // change only in the success callback, so a failed request leaves both unchanged.
                if (!isGagRed) {
                    xpGroupModuleUtil.httpGroupSetGagRedOne(groupId, userId, true, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            isGagRed = true;
                            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_selected, ivNoRedPack);
                        }

                        @Override
                        public void error(Object o) {
                            super.error(o);

                        }
                    });
                } else {
                    xpGroupModuleUtil.httpGroupSetGagRedOne(groupId, userId, false, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            isGagRed = false;
                            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_unselect, ivNoRedPack);
                        }

                        @Override
                        public void error(Object o) {
                            super.error(o);

                        }
                    });
                }
                break;
            case R.id.ll_set_speaking:
                // When not muted the duration picker chooses how long to mute; when muted, a
                // confirmation dialog leads to the unmute request instead.
                if (!forbidden) {
                    pvOptions.show();
                } else {
                    new UMGCommonDialog.Builder(getActivity())
                            .strTitle("提示")
                            .strMessage("是否解除禁言？")
                            .strLeft("确定")
                            .strRight("取消")
                            .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                                @Override
                                public void onLeftBtnFun(Dialog dialog) {
                                    dialog.dismiss();

                                    // The unmute request names both the member and the group; the
                                    // switch returns to off only after the server reports success.
                                    final UMGTeamService.RemoveTeamChengYuanForbiddenModel removeTeamChengYuanForbiddenModel = new UMGTeamService.RemoveTeamChengYuanForbiddenModel();
                                    removeTeamChengYuanForbiddenModel.openId = userId;
                                    removeTeamChengYuanForbiddenModel.openTeamId = groupId;
                                    mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/team/removeTeamChengYuanForbidden", removeTeamChengYuanForbiddenModel.toString(), new SEResultListener(getActivity()) {
                                        @Override
                                        public void normal(JSONObject jsonObject) {
                                            forbidden = false;
                                            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_unselect, ivSpeaking);

                                        }
                                    });
                                }

                                @Override
                                public void onRightBtnFun(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .buildDialog()
                            .show();


                }
                break;

        }
    }

    /**
     * After the server removes the friend, a local tip message is added to the open chat and sent,
     * the recent contact is deleted, DEL_FRIEND is posted with the member id, and the screen
     * closes.
     */
    private void delFans() {
        final UMGFriendsService.RemoveFriendsModel removeFriendsModel = new UMGFriendsService.RemoveFriendsModel();
        removeFriendsModel.openId = userId;
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/friends/removeFriends", removeFriendsModel.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                IMMessage msg_delFriend = MessageBuilder.createTipMessage(userId, SessionTypeEnum.P2P);
                msg_delFriend.setContent(getString(R.string.msg_friendship_is_broken));
                // The tip is pushed to the open message list before sending, so it appears there
                // without waiting for the send.
                MessageListPanelHelper.getInstance().notifyAddMessage(msg_delFriend);
                NIMClient.getService(MsgService.class).sendMessage(msg_delFriend, false);
                NIMClient.getService(MsgService.class).deleteRecentContact2(userId, SessionTypeEnum.P2P);
                postEvent(UMGMessageEvent.DEL_FRIEND, userId);
                finish();

            }
        });
    }



    /**
     * Handles remark changes made in the remark screen; the payload is an array of open id then
     * new remark, and only a matching member updates the name shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent umgMessageEvent) {
        if (umgMessageEvent.getId()==UMGMessageEvent.UPDATE_REMARK){
            String openId=(String)umgMessageEvent.getMessage()[0];
            String mark=(String)umgMessageEvent.getMessage()[1];
            if (TextUtils.equals(openId, userId)) {
                tvName.setText(mark);
            }

            }

    }

    /**
     * The inviter's number is appended in parentheses when present; for example name "Sam" and
     * number "1024" fill the template with "Sam(1024)".
     */
    private void getInviterInfo(String openId, String number) {
        String name = MyRongIMUtil.getInstance(UMGGroupMemberDetailAct.this).getUserShowName(openId);

        if (TextUtils.isEmpty(number)) {
            tvInviter.setText(String.format(getString(R.string.string_enter_team_inviter), name));
        } else {
            tvInviter.setText(String.format(getString(R.string.string_enter_team_inviter), name + "(" + number + ")"));

        }
    }

    /**
     * Shows the SDK nickname with a prefix; when there is no cached profile or no name, the line
     * is hidden even though updateUserInfoView made it visible.
     */
    private void setNick(String openId) {
        UserInfo nimUserInfo = NimUIKit.getUserInfoProvider().getUserInfo(openId);
        if (nimUserInfo != null && !TextUtils.isEmpty(nimUserInfo.getName())) {
            tvNick.setText("昵称：" + nimUserInfo.getName());
        } else {
            tvNick.setVisibility(View.GONE);
        }
    }


}
