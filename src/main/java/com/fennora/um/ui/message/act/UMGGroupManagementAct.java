/*
 * Shows the management screen for one group chat and applies the user's changes to it. The launch
 * bundle supplies the group id, the admin flag and a member snapshot. initViewAndUtil then
 * registers the team observer and loads the Team, from cache or by fetch, and initWidget paints
 * the name, the icon, the switches and the role-gated sections. Each switch tap posts the negated
 * state to the server. The local flag flips and a UMGMessageEvent is posted only on success, and
 * onEventBusListener answers those ids by repainting. Dissolve, exit and ownership transfer go
 * through XPGroupModuleUtil and close the screen.
 */
package com.fennora.um.ui.message.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fennora.um.MyApplication;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGGroupUsersBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.message.util.XPGroupModuleUtil;
import com.fennora.um.ui.session.net.UMGTeamService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 群管理
 */
public class UMGGroupManagementAct extends UMGMyTitleBarActivity {

    /**
     * These BindView fields are filled by ButterKnife from the ids in the layout that layoutResID
     * returns, and initWidget writes to them.
     */
    @BindView(R.id.tv_name)//群名称
            TextView tvName;
    @BindView(R.id.iv_head)//群头像
            ImageView ivHead;
    @BindView(R.id.iv_group_invite_confirm)//群邀请确认
            ImageView ivGroupInviteConfirm;
    @BindView(R.id.iv_group_screen_notice)//截屏通知
            ImageView ivGroupScreenNotice;
    @BindView(R.id.iv_group_banned)//禁言
            ImageView ivGroupBanned;
    @BindView(R.id.iv_do_not_add)//不允许添加好友
            ImageView ivDoNotAdd;
    @BindView(R.id.iv_no_hongbao_all)//禁止抢红包
            ImageView ivNoHongbaoAll;
    @BindView(R.id.tv_quit)//退出群聊
            TextView tvQuit;
    @BindView(R.id.tv_clear)
            TextView tvClear;
    /**
     * Member snapshot from the launch bundle, or null if the key is absent. updateTeamMember
     * replaces it wholesale after a member refetch, and it is passed on to the red-packet and
     * transfer selection screens.
     */
    private List<UMGGroupUsersBean> umgGroupUsersBeanList;//群用户基本信息

    /**
     * Group id from the launch bundle. Every cache lookup, server request and observer match uses
     * it, so initData must have set it before loadTeamInfo runs.
     */
    private String groupId;

    private XPGroupModuleUtil xpGroupModuleUtil;


    /**
     * These fields mirror the switches. Each toggle sends the negated value and flips its field
     * only in the success callback, so a failed request leaves both the field and the icon as they
     * were.
     */
    private boolean isGroupInviteConfirm;//群邀请确认
    private boolean isGroupScreenNotice;//截屏通知
    private boolean isGroupBanned;//禁言
    private boolean isDoNotAdd;//不允许添加好友
    private boolean isAllNotRed;//全员禁止抢红包
    /**
     * isAdmin is set only from the launch bundle. isMaster becomes true only in updateTeamInfo,
     * when the creator matches the logged-in account, and nothing in this class sets it back to
     * false.
     */
    private boolean isAdmin;//判断是否为管理员
    private boolean isMaster;//判断是否为群主
    /**
     * initWidget hides these two sections by role, and nothing here makes them visible again.
     */
    @BindView(R.id.ll_maneger1)
    LinearLayout llManeger1;
    @BindView(R.id.ll_maneger2)
    LinearLayout llManeger2;
    /**
     * 权限
     */
    @BindView(R.id.tv_management_authority)
    TextView tvManagementAuthority;
    /**
     * 转让
     */
    @BindView(R.id.tv_management_transfer)
    TextView tvManagementTransfer;
    /**
     * Latest Team seen, set by updateTeamInfo and onRemoveTeam. initWidget, clickName and the
     * report click read it, so those paths need a loaded team.
     */
    private Team team;

    /**
     * Registered in initViewAndUtil and unregistered in onDestroy. Only teams whose id equals
     * groupId have any effect.
     */
    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {

        @Override
        public void onUpdateTeams(List<Team> teams) {
            // Repaints from the first matching team in the batch and ignores the others.
            for (Team team : teams) {
                if (team.getId().equals(groupId)) {
                    updateTeamInfo(team);
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            // The removed team is stored and the screen closes, for example when the group is
            // dissolved from another device or screen.
            if (team.getId().equals(groupId)) {
                UMGGroupManagementAct.this.team = team;
                finish();
            }
        }
    };

    @Override
    public void initViewAndUtil() {
        // The helper must exist before any toggle, exit or transfer click uses it. The observer is
        // registered before loading, so updates that arrive while a fetch is pending are also
        // applied.
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());
        registerObservers(true);
        loadTeamInfo();
    }

    private void loadTeamInfo() {
        // Prefers the cached team. On a cache miss it fetches asynchronously, and success with a
        // null result is treated like failure, which shows a toast and closes the screen.
        Team t = NimUIKit.getTeamProvider().getTeamById(groupId);
        if (t != null) {
            updateTeamInfo(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(groupId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onGetTeamInfoFailed();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the provider stops calling back into a destroyed
        // activity.
        registerObservers(false);
        super.onDestroy();
    }

    private void updateTeamInfo(final Team t) {
        // The argument is stored even when null; a null team shows the not-exist toast and
        // finishes instead of painting.
        team = t;
        if (team == null) {
            ToastHelper.showToast(this, getString(R.string.team_not_exist));
            finish();
        } else {
            creator = team.getCreator();
            // Only the team creator counts as master. For the creator the quit button is
            // relabelled to the dissolve text, and clickDissolveGroup branches on the same flag.
            if (creator.equals(NimUIKit.getAccount())) {
                isMaster = true;
                tvQuit.setText("解散群聊");
            }
            initWidget();
        }
    }

    private void onGetTeamInfoFailed() {
        ToastHelper.showToast(this, getString(R.string.team_not_exist));
        finish();
    }

    private void initWidget() {
        // The name is shown after a fixed label, and the icon URL is loaded through the Glide
        // helper.
        tvName.setText("群组名称：" + team.getName());
        GlideUtil.loadImageAppUrl(this, team.getIcon(), ivHead);

        // 群邀请确认
        if (VerifyTypeEnum.Apply == team.getVerifyType()) {
            // Invite confirmation is on only when the verify type is Apply; every other verify
            // type shows the switch as off.
            isGroupInviteConfirm = true;
            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_selected, ivGroupInviteConfirm);
        } else {
            isGroupInviteConfirm = false;
            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_unselect, ivGroupInviteConfirm);
        }
        //截屏通知
        if (team.getExtServer() != null) {
            try {
                // extServer holds a JSON string. optInt returns 0 for a missing key, so only an
                // explicit 1 turns the notice on. When extServer is null or fails to parse, the
                // field keeps its previous value.
                int isScreenshots = new JSONObject(team.getExtServer()).optInt("isScreenshots");
                isGroupScreenNotice = isScreenshots == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The icon follows the field, whether it was just parsed or kept from before.
        if (isGroupScreenNotice) {
            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_selected, ivGroupScreenNotice);
        } else {
            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_unselect, ivGroupScreenNotice);
        }
        // 禁言
        if (team.isAllMute()) {
            // Mute mirrors team.isAllMute directly, so any flip made locally is replaced by the
            // cached team's value here.
            isGroupBanned = true;
            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_selected, ivGroupBanned);
        } else {
            isGroupBanned = false;
            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_unselect, ivGroupBanned);
        }


        if (team.getExtServer() != null) {
            try {
                // The same extServer string is parsed again for two more flags. For example,
                // {"isShield":1,"isEnableBanReceiveRed":0} gives isDoNotAdd true and isAllNotRed
                // false.
                JSONObject jsonObject = new JSONObject(team.getExtServer());
                int isShield = jsonObject.optInt("isShield");
                isDoNotAdd = isShield == 1;

                int isAllNotRe = jsonObject.optInt("isEnableBanReceiveRed");
                isAllNotRed = isAllNotRe == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //根据是否屏蔽添加好友赋值
        if (isDoNotAdd) {
            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_selected, ivDoNotAdd);
        } else {
            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_unselect, ivDoNotAdd);
        }


        if (isAllNotRed) {
            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_selected, ivNoHongbaoAll);
        } else {
            GlideUtil.loadImage(getActivity(), R.drawable.img_switch_unselect, ivNoHongbaoAll);
        }

        // With neither role, both sections are hidden. An admin who is not the creator loses only
        // llManeger1. The creator keeps both as the layout declares them.
        if (!isAdmin && !isMaster) {
            llManeger1.setVisibility(View.GONE);
            llManeger2.setVisibility(View.GONE);
        } else {
            if (!isMaster) {
                llManeger1.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Ordinary members get a one-button notice. Admins and the creator open the name editor, which
     * is given the cached team name.
     */
    private void clickName() {
        if (!isMaster && !isAdmin) {
            new UMGCommonDialog.Builder(getActivity())
                    .strTitle("消息通知")
                    .strMessage("只有群主或管理员可以修改群组名称")
                    .strLeft("确定")
                    .myDialogCenterCallBack(new UMGCommonDialog.MyDialogCenterCallBack() {
                        @Override
                        public void onCenterBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .buildDialog()
                    .show();
        } else {
            UMGEditGroupNameAct.actionStart(this, groupId, team.getName());
        }
    }

    @Override
    protected void initTitle() {
        setTitle(true, "");
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // These keys must match actionStart. A missing isAdmin defaults to false, and a missing
        // list leaves umgGroupUsersBeanList null.
        groupId = bundle.getString("groupId");
        isAdmin = bundle.getBoolean("isAdmin");
        umgGroupUsersBeanList = bundle.getParcelableArrayList("groupUsersBeanList");
    }

    public static void actionStart(Context context, String groupId, boolean isAdmin, List<UMGGroupUsersBean> list) {
        final Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putBoolean("isAdmin", isAdmin);
        // The cast requires an ArrayList at runtime, and any other List implementation throws
        // ClassCastException; a null list passes through unchanged.
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) list);
        IntentUtil.intentToActivity(context,
                UMGGroupManagementAct.class,
                bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_management_new;
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creator account of the loaded team, set in updateTeamInfo and compared with
     * NimUIKit.getAccount().
     */
    private String creator;

    /**
     * Single handler for every listed id. A view id missing from this annotation never reaches the
     * switch below.
     */
    @OnClick({R.id.tv_name, R.id.iv_group_invite_confirm, R.id.tv_report, R.id.iv_group_screen_notice, R.id.iv_group_banned, R.id.tv_banned_list, R.id.iv_do_not_add, R.id.iv_no_hongbao_all, R.id.tv_no_red_pack, R.id.tv_clear, R.id.tv_management_authority, R.id.tv_management_transfer, R.id.tv_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name://群名称
                clickName();
                break;
            case R.id.iv_do_not_add:
                // 禁止群内普通成员添加新好友
                UMGTeamService.ModifyTeamSheZhiModel2 modifyTeamSheZhiModel2 = new UMGTeamService.ModifyTeamSheZhiModel2();
                modifyTeamSheZhiModel2.openTeamId = groupId;
                modifyTeamSheZhiModel2.huXiangPingBiIsOpen = !isDoNotAdd;
                mHttpTool.httpLoadPostJsonWithString("https://api.groupapp.example:8888/uv1/open/u/team/modifyTeamSheZhi", modifyTeamSheZhiModel2.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        isDoNotAdd = !isDoNotAdd;
                        postEvent(UMGMessageEvent.MY_CHANGE_IS_DONOTADD, isDoNotAdd);
                    }
                });
                break;
            case R.id.tv_report:
                // Opens the report screen with type 1 and the team id, which needs team to be
                // loaded.
                UMGReportAct.actionStart(getActivity(), 1, team.getId());
                break;
            case R.id.iv_group_invite_confirm://群邀请确认
                // Sends the target state as an int: 0 when confirmation is currently on and 1 when
                // it is off. The field flips only in success.
                xpGroupModuleUtil.httpSetGroupIsOpen(groupId, isGroupInviteConfirm ? 0 : 1, new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        if (isGroupInviteConfirm) {
                            isGroupInviteConfirm = false;
                        } else {
                            isGroupInviteConfirm = true;
                        }
                        postEvent(UMGMessageEvent.MY_CHANGE_ISOPEN, isGroupInviteConfirm);
                    }
                });
                break;
            case R.id.iv_group_screen_notice://截屏通知
                // Same negate, post and flip-on-success pattern, carried in the
                // jiePingTongZhiIsOpen field.
                UMGTeamService.ModifyTeamSheZhiModel1 modifyTeamSheZhiModel1 = new UMGTeamService.ModifyTeamSheZhiModel1();
                modifyTeamSheZhiModel1.openTeamId = groupId;
                modifyTeamSheZhiModel1.jiePingTongZhiIsOpen = !isGroupScreenNotice;
                mHttpTool.httpLoadPostJsonWithString("https://api.groupapp.example:8888/uv1/open/u/team/modifyTeamSheZhi", modifyTeamSheZhiModel1.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        if (isGroupScreenNotice) {
                            isGroupScreenNotice = false;
                        } else {
                            isGroupScreenNotice = true;
                        }
                        postEvent(UMGMessageEvent.MY_CHANGE_SCREEN_NOTICE, isGroupScreenNotice);
                    }
                });
                break;
            case R.id.iv_no_hongbao_all://禁止全员抢红包
                // Same pattern for the whole-group red-packet ban. Success posts
                // MY_CHANGE_IS_DONOTADD, one of the ids that makes onEventBusListener repaint.
                UMGTeamService.ModifyTeamSheZhiModel3 modifyTeamSheZhiModel3 = new UMGTeamService.ModifyTeamSheZhiModel3();
                modifyTeamSheZhiModel3.openTeamId = groupId;
                modifyTeamSheZhiModel3.jinZhiAllQiangHongBaoIsOpen = !isAllNotRed;
                mHttpTool.httpLoadPostJsonWithString("https://api.groupapp.example:8888/uv1/open/u/team/modifyTeamSheZhi", modifyTeamSheZhiModel3.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        isAllNotRed = !isAllNotRed;
                        postEvent(UMGMessageEvent.MY_CHANGE_IS_DONOTADD, isAllNotRed);
                    }
                });
                break;

            case R.id.tv_no_red_pack:
                // Opens member selection for per-member red-packet bans and passes the snapshot
                // and the master flag. A MY_NO_RED_PACK event later triggers a member refetch.
                UMGSelectUsersAct.actionStartGroup(getActivity(), UMGSelectUsersAct.SET_NO_RED_PACK, groupId, umgGroupUsersBeanList, isMaster);
                break;
            case R.id.iv_group_banned://禁言
                // Mute goes to a separate endpoint with forbiddenIsOpen set to the negated state,
                // and the flag flips only in normal().
                UMGTeamService.ForbiddenOrOpenModel forbiddenOrOpenModel = new UMGTeamService.ForbiddenOrOpenModel();
                forbiddenOrOpenModel.openTeamId = groupId;
                forbiddenOrOpenModel.forbiddenIsOpen = !isGroupBanned;
                mHttpTool.httpLoadPostJsonWithString("https://api.groupapp.example:8888/uv1/open/u/team/forbiddenOrOpen", forbiddenOrOpenModel.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        if (isGroupBanned) {
                            isGroupBanned = false;
                        } else {
                            isGroupBanned = true;
                        }
                        postEvent(UMGMessageEvent.MY_CHANGE_IS_DONOTADD, isGroupBanned);
                    }
                });
                break;
            case R.id.tv_banned_list:
                UMGProhibitedListAct.actionStart(getActivity(), groupId);
                break;
            case R.id.tv_clear:
                clickChatRecord();
                break;
            case R.id.tv_management_authority:
                // Only the creator may grant admin rights; admins reach this row but get a toast.
                if (isMaster) {
                    UMGGroupManagersAct.actionStart(getActivity(), groupId);
                } else {
                    showToast("只有群主可以管理权授予");
                }
                break;
            case R.id.tv_management_transfer:
                if (isMaster) {
                    // Only the creator starts a transfer. The MY_GROUP_LOAD_REMOVE handler then
                    // sends the request, using the account carried in that event.
                    UMGSelectUsersAct.removeUserActionStart(getActivity(), UMGSelectUsersAct.SEND_MANAGEMENT_TRANSFER, groupId, umgGroupUsersBeanList);
                } else {
                    showToast("只有群主可以进行管理转让");
                }
                break;
            case R.id.tv_quit:
                clickDissolveGroup();
                break;
        }
    }

    private void clickDissolveGroup() {
        // The creator dissolves the group and everyone else exits it. Both branches ask for
        // confirmation first and act only from the left button.
        if (isMaster) {
            new UMGCommonDialog.Builder(getActivity())
                    .strTitle("提示")
                    .strMessage("确定解散该群？")
                    .strLeft("确定")
                    .strRight("取消")
                    .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            xpGroupModuleUtil.httpDissolveGroup(groupId, new RequestCallBack() {
                                @Override
                                public void success(Object o) {
                                    // Removes the group's recent-contact entry so the session list
                                    // stops showing it.
                                    NIMClient.getService(MsgService.class).deleteRecentContact2(groupId, SessionTypeEnum.Team);
                                    // The toast uses the application context because the activity
                                    // finishes right after it. MY_DISSOLVE_GROUP is posted after
                                    // finish so other screens can react.
                                    ToastHelper.showToast(MyApplication.getInstance(), R.string.toast_dissolve_group_succeed);
                                    dialog.dismiss();
                                    finish();
                                    postEvent(UMGMessageEvent.MY_DISSOLVE_GROUP);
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
        } else {
            new UMGCommonDialog.Builder(getActivity())
                    .strTitle("消息通知")
                    .strMessage("确定退出该群？")
                    .strLeft("确定")
                    .strRight("取消")
                    .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            xpGroupModuleUtil.httpExitGroup(groupId, new RequestCallBack() {
                                @Override
                                public void success(Object o) {
                                    // The exit path mirrors dissolve, with a different success
                                    // message.
                                    NIMClient.getService(MsgService.class).deleteRecentContact2(groupId, SessionTypeEnum.Team);
                                    ToastHelper.showToast(MyApplication.getInstance(), R.string.toast_dissolve_group_succeed2);
                                    dialog.dismiss();
                                    finish();
                                    postEvent(UMGMessageEvent.MY_DISSOLVE_GROUP);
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

    }

    /**
     * Asks for confirmation, then clears the team's chat history in MsgService. It also tells
     * MessageListPanelHelper, so a chat panel showing groupId can drop its displayed messages.
     */
    private void clickChatRecord() {
        new UMGCommonDialog.Builder(getActivity())
                .strTitle("消息通知")
                .strMessage("确定清除聊天记录")
                .strLeft("确定")
                .strRight("取消")
                .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        dialog.dismiss();
                        NIMClient.getService(MsgService.class).clearChattingHistory(groupId, SessionTypeEnum.Team);
                        MessageListPanelHelper.getInstance().notifyClearMessages(groupId);
                        showToast("清理聊天记录成功");
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildDialog()
                .show();
    }

    private void requestMembers() {
        // A failed or empty result leaves the existing member list untouched.
        NimUIKit.getTeamProvider().fetchTeamMemberList(groupId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (success && result != null && !result.isEmpty()) {
                    updateTeamMember(result);
                }
            }
        });
    }

    private void updateTeamMember(List<TeamMember> memberList) {
        // Rebuilds the list from scratch, one bean per TeamMember, in the order the SDK returned
        // them.
        umgGroupUsersBeanList = new ArrayList<>();
        for (int i = 0; i < memberList.size(); i++) {
            TeamMember user = memberList.get(i);
            UMGGroupUsersBean groupUsersBean = new UMGGroupUsersBean();
            groupUsersBean.setUserId(user.getAccount());
            // A non-empty remark from MyRongIMUtil wins; otherwise the team display name from
            // TeamHelper is used.
            String remarks = MyRongIMUtil.getInstance(this).getRemarks(user.getAccount());
            if (TextUtils.isEmpty(remarks)) {
                groupUsersBean.setNick(TeamHelper.getTeamMemberDisplayName(groupId, user.getAccount()));
            } else {
                groupUsersBean.setNick(remarks);
            }
            // The avatar is set only when the user-info provider returns an entry; otherwise it
            // stays unset.
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(user.getAccount());
            if (userInfo != null) {
                groupUsersBean.setAvatar(userInfo.getAvatar());
            }
            try {
                // Reads isGagRed from the member extension map. For example, {"isGagRed":1} stores
                // 1. A null map or a non-Integer value throws, is caught, and leaves the bean's
                // default.
                Integer isGagRed = (Integer) user.getExtension().get("isGagRed");
                groupUsersBean.setIsGagRed(isGagRed);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TeamMemberType tm = user.getType();
            groupUsersBean.setTmType(tm.getValue());

            // Only the Manager type is marked isAdmin 1, and the owner gets 0. The raw type value
            // is still kept in tmType for callers that need to tell them apart.
            if (tm.getValue() == TeamMemberType.Manager.getValue()) {
                groupUsersBean.setIsAdmin(1);
            } else {
                groupUsersBean.setIsAdmin(0);
            }
            umgGroupUsersBeanList.add(groupUsersBean);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent event) {
        // The four setting ids trigger a repaint. initWidget rebuilds the icons from the current
        // fields, re-reading invite confirmation and mute from the cached Team.
        if (event.getId() == UMGMessageEvent.MY_CHANGE_ISOPEN ||
                event.getId() == UMGMessageEvent.MY_CHANGE_SCREEN_NOTICE ||
                event.getId() == UMGMessageEvent.MY_CHANGE_BANNED ||
                event.getId() == UMGMessageEvent.MY_CHANGE_IS_DONOTADD
                ) {
            initWidget();
        }
        // After a grant, members are refetched so that later selection screens receive the updated
        // roles.
        if (event.getId() == UMGMessageEvent.MY_GROUP_MANAGEMENT) {
            //修改群组成员信息
            requestMembers();
            showToast("群管理权授予成功");
        }
        if (event.getId() == UMGMessageEvent.MY_NO_RED_PACK) {
            //请求群成员信息
            requestMembers();
        }
        if (event.getId() == UMGMessageEvent.MY_GROUP_LOAD_REMOVE) {//管理员转让
            // The first message element must be the target account String. finish() is called
            // right after the request starts, so the screen does not wait for the result before
            // closing.
            String account = (String) event.getMessage()[0];
            xpGroupModuleUtil.httpTransferGroupManagerial(groupId, account, new RequestCallBack() {
                @Override
                public void success(Object o) {
                    JSONObject jsonObject = (JSONObject) o;
                    // The success toast shows the server's content field, using the application
                    // context because the activity may already be finishing.
                    ToastHelper.showToast(getApplicationContext(), jsonObject.optString("content"));
                }

                @Override
                public void error(Object o) {
                    super.error(o);
                    ToastHelper.showToast(UMGGroupManagementAct.this, R.string.team_transfer_failed);
                }
            });
            finish();
        }
    }


    /**
     * ************************* 同步群资料变动通知 *******************************
     */
    private void registerObservers(boolean register) {
        // A single switch for both directions: true registers the observer and false removes it,
        // matching the calls in initViewAndUtil and onDestroy.
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
    }
}
