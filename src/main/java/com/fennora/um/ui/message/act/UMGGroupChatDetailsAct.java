/*
 * Drives a group chat's settings screen, which shows the group name, icon, latest announcement, a
 * member preview, your own group nickname, and pin and notification switches. Loading starts in
 * initData: it fetches the member list, reads the pin state and loads team info from the cache or
 * the server. Member data always goes through updateTeamMember or addTeamMembers into
 * updateTeamMemberDataSource, which rebuilds the bean lists and a new preview adapter. The shared
 * fields members, memberAccounts, managerList and the role flags are rebuilt on that path and then
 * read by the click handlers that open other screens. Observers registered in initViewAndUtil and
 * removed in onDestroy, plus EventBus events from other screens, feed changes back into the same
 * path or finish the screen.
 */
package com.fennora.um.ui.message.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.team.helper.AnnouncementHelper;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.team.model.Announcement;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.MenuDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fennora.um.MyApplication;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGFriendBean;
import com.fennora.um.bean.UMGGroupDetailsBean;
import com.fennora.um.bean.UMGGroupUsersBean;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.common.act.UMGUserInfoAct;
import com.fennora.um.ui.message.util.XPFansModuleUtil;
import com.fennora.um.ui.message.util.XPGroupModuleUtil;
import com.fennora.um.ui.mine.act.AlterNameAct;
import com.fennora.um.ui.mine.act.GroupQRCodeAct;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.ui.session.net.UMGTeamService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.PhotoUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.dialog.SelectPhotoDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;
import com.velmero.core.common.widget.imageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 群会话详情页
 */
public class UMGGroupChatDetailsAct extends UMGMyTitleBarActivity {
    /**
     * Static reference to whoever launched this screen, set in actionStart; the dissolve event
     * uses it to finish that caller too, and onDestroy clears it.
     */
    private static Context mContext;

    @BindView(R.id.iv_groupHead)
    CircleImageView ivGroupHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewHeadList;
    @BindView(R.id.tv_group_member)
    TextView tvGroupMember;

    @BindView(R.id.tv_my_group_nick)
    TextView tvMyGroupNick;
    @BindView(R.id.tv_my_group_notice)
    TextView tvMyGroupNotice;


    @BindView(R.id.img_top)
    ImageView ivTop;
    @BindView(R.id.img_notice)
    ImageView ivNotice;


    /**
     * Null until loadTeamInfo or an observer delivers the team, so handlers that read it must run
     * after that.
     */
    private Team team;

    private String groupId;  //群id
    /**
     * Account ids of members, in the same sorted order; addTeamMembers uses the previous pass's
     * contents as a duplicate check when merging.
     */
    private List<String> memberAccounts;
    private List<TeamMember> members;
    /**
     * Accounts whose member type is Manager, rebuilt from scratch on every addTeamMembers pass.
     */
    private List<String> managerList;

    private Intent intent;
    private Bundle bundle;


    /**
     * Preview rows bound to the adapter, holding at most the first 10 sorted members.
     */
    private ArrayList<UMGGroupUsersBean> dataList;

    /**
     * Beans for every member, handed to the select-users and management screens.
     */
    private List<UMGGroupUsersBean> umgGroupUsersBeanList;

    private BaseRecyclerAdapter<UMGGroupUsersBean> adapter;


    private SelectPhotoDialog selectPhotoDialog;
    private PhotoUtil photoUtil;
    private XPGroupModuleUtil xpGroupModuleUtil;
    private XPFansModuleUtil xpFansModuleUtil;

    private UMGGroupDetailsBean umgGroupDetailsBean;

    private boolean isHint=false;  //是否免打扰
    private boolean isTop=false;    //是否置顶

    private String creator; // 群主
    /**
     * Set true only when your own member entry has type Manager, and reset at the start of each
     * addTeamMembers pass.
     */
    private boolean isGroupMaster = false; //自己是否为管理员

    /**
     * Set true when your own member entry has type Owner, or when the team creator equals the
     * current account in updateTeamInfo.
     */
    private boolean isSelfAdmin = false; // 自己是否是群主


    /**
     * Intent extra key under which the nickname editor returns the new name.
     */
    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final int REQ_CODE_TEAM_NAME = 20;
    public static final int REQ_CODE_REMOVE_MEMBER = 11;
    private static final String EXTRA_ID = "EXTRA_ID";
    private static final int REQUEST_CODE_CONTACT_SELECT = 103;
    public final static String RESULT_EXTRA_REASON = "RESULT_EXTRA_REASON";
    public final static String RESULT_EXTRA_REASON_QUIT = "RESULT_EXTRA_REASON_QUIT";
    public final static String RESULT_EXTRA_REASON_DISMISS = "RESULT_EXTRA_REASON_DISMISS";
    /**
     * Built lazily on the first open and then reused, so its selection state persists between
     * openings.
     */
    private MenuDialog teamNotifyDialog;
    /**
     * Your own TeamMember, captured while the bean lists are rebuilt.
     */
    private TeamMember myMember;
    private UserInfoObserver userInfoObserver;

    @Override
    public void initViewAndUtil() {
        // Must run first so groupId is set before anything else uses it.
        initIntent();
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        xpFansModuleUtil = new XPFansModuleUtil(getActivity());
        dataList = new ArrayList<>();
        photoUtil = new PhotoUtil(this);
        // Paired with registerObservers(false) in onDestroy so the SDK stops calling into this
        // screen.
        registerObservers(true);
    }

    @Override
    protected void onDestroy() {
        registerObservers(false);
        mContext = null;
        super.onDestroy();
    }

    @Override
    public void initNetLink() {
       // All data loading starts here; initData is also re-run by several EventBus events.
       initData();
    }
    @Override
    protected int layoutResID() {
        return R.layout.activity_group_chat_details_new;
    }


    @Override
    protected void initTitle() {
        // The right title button opens the member picker for inviting people to the group.
        setTitle(true, "", "添加群成员");
        setRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before team info has arrived is ignored, because the verify type comes
                // from team. Otherwise the picker gets the manager-or-owner flag, whether joining
                // needs approval (VerifyTypeEnum.Apply) and the full member bean list, and it
                // reports back under REQUEST_CODE_CONTACT_SELECT.
                if (team == null) {
                    return;
                }
                UMGSelectUsersAct.actionStart(getActivity(),UMGSelectUsersAct.ADD_GROUP_USERS,groupId,isGroupMaster || isSelfAdmin,team.getVerifyType() == VerifyTypeEnum.Apply, umgGroupUsersBeanList,REQUEST_CODE_CONTACT_SELECT);
            }
        });
    }

    /**
     * 跳转到群会话详情页
     *  @param context  上下文
     * @param groupId  群组id
     */
    public static void actionStart(Context context, String groupId) {
        // Kept statically so a dissolve event can also close the launching activity.
        mContext = context;
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        IntentUtil.intentToActivity(context, UMGGroupChatDetailsAct.class, bundle);
    }

    private void initIntent() {
        intent = getIntent();
        bundle = IntentUtil.getBundle(intent);
        // Reads the key written by actionStart; every SDK query on this screen is keyed by this
        // id.
        groupId = bundle.getString("groupId");
    }

    /**
     * 刷新置顶图标
     */
    private void updateTopUI() {
        // Reads the pinned state synchronously from the local SDK and stores it in isTop, which
        // clickIsTop uses to decide whether to pin or unpin.
        isTop=NIMClient.getService(MsgService.class).isStickTopSession(groupId, SessionTypeEnum.Team);
        if (isTop){
            ivTop.setBackgroundResource(R.drawable.um_info_top_s);
        }else{
            ivTop.setBackgroundResource(R.drawable.um_info_top_u);
        }
    }

    private void initData() {
        // Fresh lists on each reload, so stale members from an earlier load never merge into the
        // new result.
        memberAccounts=new ArrayList<>();
        members=new ArrayList<>();
        managerList=new ArrayList<>();
        // Asynchronous; the member preview fills in later through updateTeamMember.
        requestMembers();
        updateTopUI();
        loadTeamInfo();
    }

    private void initRecyclerView( ) {
        // Runs on every member rebuild, so each rebuild attaches a brand-new adapter over
        // dataList.
        new LayoutManagerTool.Builder(this, recyclerViewHeadList).build().linearLayoutMgr();

        adapter = new BaseRecyclerAdapter<UMGGroupUsersBean>(this,R.layout.item_group_users_head_new, dataList) {
            @Override
            public void convert(ViewHolder holder, UMGGroupUsersBean dataBean, int position) {
                ImageView ivHead = (ImageView) holder.getView(R.id.iv_head);
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                TextView tv_role = (TextView) holder.getView(R.id.tv_role);

                ImageView ivBorder = (ImageView) holder.getView(R.id.iv_border);
                ImageView ivVIP = (ImageView) holder.getView(R.id.iv_vip);

                tvName.setText(dataBean.getNick());
                // The owner is checked first because owners also carry isAdmin 1, so the owner
                // label takes precedence over the manager label.
                if (dataBean.getTmType() ==  TeamMemberType.Owner.getValue()){
                    tv_role.setText("拥有者");
                }else if (dataBean.getIsAdmin()==1){
                    tv_role.setText("管理员");
                }else{
                    tv_role.setText("");
                }
                // String.valueOf turns a null avatar into the text "null", so the image loader is
                // never given a null reference.
                GlideUtil.loadImageAppUrl(UMGGroupChatDetailsAct.this , String.valueOf(dataBean.getAvatar()), ivHead);

                // Recycled rows are reset to the plain look first; without this, the border and
                // colour from an earlier nice-number row would stay on a normal member's row.
                ivBorder.setVisibility(View.GONE);
                ivVIP.setVisibility(View.GONE);
                tvName.setTextColor(tvName.getContext().getResources().getColor(R.color.black));
                try {
                    // Reads the locally cached user record. If it is missing or its extension is
                    // not valid JSON, the exception is caught below and the row keeps the plain
                    // look.
                    NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(dataBean.getUserId());

                    if (!TextUtils.isEmpty(userInfo.getExtension())) {
                        JSONObject jsonObject = new JSONObject(userInfo.getExtension());
                        // optBoolean and optInt return false and 0 when the keys are absent.
                        boolean isNiceNumbers = jsonObject.optBoolean("isNiceNumbers");
                        int niceNumbersLevel = jsonObject.optInt("niceNumbersLevel");

                        if (isNiceNumbers){
                            ivBorder.setVisibility(View.VISIBLE);

                            CommonUtil.setLabelVIPColor(tvName,niceNumbersLevel);
                            CommonUtil.setLiangBorderVIP(ivBorder,niceNumbersLevel);
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap asks the server about your relationship with this member by open
                        // id, and the reply decides which screen opens.
                        UMGFriendsService.FriendsAtOpenIdModel friendsAtOpenIdModel = new UMGFriendsService.FriendsAtOpenIdModel();
                        friendsAtOpenIdModel.openId= dataBean.getUserId();
                        HttpTool.getInstance(UMGGroupChatDetailsAct.this.getActivity()).httpLoadPostJsonWithString("https://api.messenger.example:8888/uv1/open/u/friends/getFriendsAtOpenId",friendsAtOpenIdModel.toString(), new SEResultListener(UMGGroupChatDetailsAct.this.getActivity()) {
                            @Override
                            public void normal(JSONObject object) {
                                UMGSelectFriendListBean memberListBean = GsonUtil.gsonToBean(object.optJSONObject("response"), UMGSelectFriendListBean.class);

                                // Tapping your own row opens your profile, built from the nick,
                                // avatar, account id and number in the server reply.
                                if (dataBean.getUserId().equals(NimUIKit.getAccount())){
                                    UMGFriendBean userInfo = new UMGFriendBean();
                                    userInfo.setNick(memberListBean.getNick());
                                    userInfo.setAvatar(memberListBean.getAvatar());
                                    userInfo.setUserAccid(memberListBean.getUserAccid());
                                    userInfo.setSyNumber(memberListBean.getSyNumber());

                                    UMGUserInfoAct.actionStart(UMGGroupChatDetailsAct.this.getActivity(),userInfo);
                                }else{
                                    // When a fans relationship exists, the member detail opens
                                    // with the fans flag true and the mute and admin flags false.
                                    if (memberListBean.isFans()){
                                        //是粉丝关系
                                        UMGGroupMemberDetailAct.actionStart(UMGGroupChatDetailsAct.this.getActivity(), dataBean.getUserId(), isGroupMaster || isSelfAdmin, groupId,true,false,false);
                                    }else{
                                        boolean isJinYan = false;
                                        // The mute state comes from the team's server extension,
                                        // where isShield 1 means muted; a missing extension or bad
                                        // JSON leaves it false.
                                        if(team.getExtServer() != null){
                                            try {
                                                JSONObject obj = new JSONObject(team.getExtServer());
                                                int isShield = obj.optInt("isShield"); // 0 未禁言  1已禁言
                                                if(isShield == 1){
                                                    isJinYan = true;
                                                }else{
                                                    isJinYan = false;
                                                }
                                            } catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }

                                        //非粉丝关系
                                        UMGGroupMemberDetailAct.actionStart(UMGGroupChatDetailsAct.this.getActivity(), dataBean.getUserId(), isGroupMaster || isSelfAdmin, groupId,false,isJinYan, dataBean.getIsAdmin() == 1);
                                    }
                                }



                            }
                        });
                    }
                });

            }
        };
        recyclerViewHeadList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped, so the cases below can assume data is present.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQ_CODE_TEAM_NAME: // 修改我的群昵称
                String result = data.getStringExtra(EXTRA_NAME);
                // The nickname label changes only after the server accepts the new name.
                setBusinessCard(result);
                break;
            case REQUEST_CODE_CONTACT_SELECT: // 邀请群成员
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                // Invites are sent only when the picker returned at least one account.
                if (selected != null && !selected.isEmpty()) {
                    inviteMembers(selected);
                }
                break;
        }
    }

    /**
     * 邀请成员回调
     *
     * @param selected 选中的成员
     */
    private void inviteMembers(ArrayList<String> selected) {
        // Builds a comma-separated list with no trailing comma; for example ["a","b","c"] gives
        // "a,b,c" and ["a"] gives "a".
        String fansUserOpenId="";
        for (int i=0;i<selected.size();i++){
            if (i==selected.size()-1){
                fansUserOpenId=fansUserOpenId+selected.get(i);
            }else{
                fansUserOpenId=fansUserOpenId+selected.get(i)+",";
            }
        }
        // On success, the server's response text is shown as a toast; members refresh later
        // through observers or events.
        xpGroupModuleUtil.httpInvitationJoinGroup( getSessionId(),groupId, null, fansUserOpenId, new RequestCallBack() {
            @Override
            public void success(Object o) {
                JSONObject jsonObject= (JSONObject) o;
                String msg = jsonObject.optString("response");
                ToastHelper.showToast(MyApplication.getInstance(),msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent event) {
        //更改群名称
        if (event.getId() == UMGMessageEvent.MY_EDIT_GROUP_NAME) {
            // A rename updates only the label and does not reload the rest of the screen.
            tvName.setText(event.getMessage()[0].toString());
        }

        //添加群成员
        if (event.getId() == UMGMessageEvent.MY_ADD_GROUP_USERS) {
            // Adding or removing members, and changing a remark, all reload everything through
            // initData, since display names and counts may change.
            initData();
        //移除群成员
        }else if (event.getId() == UMGMessageEvent.MY_REMOVE_GROUP_USERS) {
            initData();
        }

        //修改备注名
        if (event.getId() == UMGMessageEvent.UPDATE_REMARK) {
            initData();
        }

        //被移除群
        if(event.getId()==UMGMessageEvent.MY_GROUP_LOAD_REMOVE){
            // Leaves the screen when you are removed from the group.
            finish();
        }

        //被解散群
        if(event.getId()==UMGMessageEvent.MY_DISSOLVE_GROUP){
            // On dissolution, both the launching activity and this screen are closed.
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
            finish();
        }

        if (event.getId() == UMGMessageEvent.MY_EDIT_GROUP_NICK){ //获得本人群昵称
            String groupNick = event.getMessage()[0].toString();
            // An empty nickname is shown as the "未设置" placeholder.
            String nick = "未设置";
            if (groupNick != null && !groupNick.equals("")){
                nick = groupNick;
            }
            tvMyGroupNick.setText(nick);

            //数据重新加载，防止修改群成员名称闪烁
            initData();
        }
    }

    @OnClick({R.id.ll_more, R.id.ll_search, R.id.ll_top, R.id.ll_check, R.id.ll_notice, R.id.ll_group_notice, R.id.ll_QRcode,R.id.ll_my_group_nick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //更多
            case R.id.ll_more:
                UMGGroupManagementAct.actionStart(getActivity(),groupId,isGroupMaster,umgGroupUsersBeanList);
                break;
            //查找聊天记录
            case R.id.ll_search:
                UMGAllSearchAct.actionStart(this, 2, String.valueOf(groupId));
                break;
            //置顶
            case R.id.ll_top:
                clickIsTop();
                break;
            //查看成员
            case R.id.ll_check:
                UMGGroupMembersAct.actionStart(getActivity(),groupId);
                break;

            //消息通知
            case R.id.ll_notice:
                clickIsHint();
                break;

            //群公告
            case R.id.ll_group_notice:
                clickGroupNotice();
                break;
            //群二维码
            case R.id.ll_QRcode:
                GroupQRCodeAct.actionStart(getActivity(), groupId, team);
                break;

            //修改我的群昵称
            case R.id.ll_my_group_nick:
                AlterNameAct.actionStart(getActivity(),tvMyGroupNick.getText().toString() !=null ?tvMyGroupNick.getText().toString()  : "",2,groupId);
                break;
        }
    }

    //群公告
    private void clickGroupNotice() {
        // Managers and owners may open the announcement editor; anyone else gets a toast.
        if (!isGroupMaster && !isSelfAdmin) {
            showToast("只有群主才能发布群公告");
        } else {
            //群主或管理员才可以进入
            UMGGroupAnnouncementAct.actionStart(getActivity(),groupId, team.getAnnouncement());
        }
    }


    /**
     * 置顶
     */
    private void clickIsTop() {
        final MsgService msgService = NIMClient.getService(MsgService.class);
        // Looked up before the branch so that pinning can reuse an existing recent contact instead
        // of creating one.
        RecentContact recentContactFromDB = msgService.queryRecentContact(groupId, SessionTypeEnum.Team);
        if(isTop) { // 取消置顶
            // Unpin. On code 200, the recent list and the icon refresh only when a recent contact
            // existed.
            msgService.removeStickTopSession(groupId, SessionTypeEnum.Team, "")
                    .setCallback(new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            if (200 == code) {
                                if (recentContactFromDB != null) {
                                    msgService.updateRecentAndNotify(recentContactFromDB);
                                    updateTopUI();
                                }
                            }
                        }
                    });
        } else { // 置顶
            // A session with no recent contact gets an empty one stamped with the current time, so
            // the pinned session has an entry to notify with.
            final RecentContact recent = recentContactFromDB == null
                    ? msgService.createEmptyRecentContact(groupId, SessionTypeEnum.Team, 0L, System.currentTimeMillis(), true)
                    : recentContactFromDB;

            msgService.addStickTopSession(groupId, SessionTypeEnum.Team, "")
                    .setCallback(new RequestCallbackWrapper<StickTopSessionInfo>() {
                        @Override
                        public void onResult(int code, StickTopSessionInfo result, Throwable exception) {
                            // 200 is the success code. updateTopUI reads the SDK state again
                            // rather than flipping isTop, so the icon shows what the SDK actually
                            // holds.
                            if (200 == code) {
                                msgService.updateRecentAndNotify(recent);
                                updateTopUI();
                            }
                        }
                    });
        }
    }

    /**
     * 消息通知
     */
    private void clickIsHint() {
        showTeamNotifyMenu();
    }

    /**
     * 显示群消息通知设置
     */
    private void showTeamNotifyMenu() {
        if (teamNotifyDialog == null) {
            List<String> items = TeamHelper.createNotifyMenuStrings();
            // The enum value of the team's current notify type is used as the initially selected
            // menu index.
            int selectedIndex = team.getMessageNotifyType().getValue();
            teamNotifyDialog = new MenuDialog(this, items, selectedIndex, 3, new MenuDialog.MenuDialogOnButtonClickListener() {
                @Override
                public void onButtonClick(String item) {
                    teamNotifyDialog.dismiss();
                    // Maps the chosen label back to a notify type; an unknown label gives null and
                    // nothing is sent.
                    final TeamMessageNotifyTypeEnum teamMessageNotifyType = TeamHelper.getNotifyType(item);
                    if (teamMessageNotifyType == null) {
                        return;
                    }
                    // On success the icon is updated; on failure or exception the dialog's
                    // selection goes back to its previous item, so it matches the server again.
                    NIMClient.getService(TeamService.class).muteTeam(groupId, teamMessageNotifyType).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {

                            updateTeamNotifyText(teamMessageNotifyType);
                        }

                        @Override
                        public void onFailed(int code) {

                            teamNotifyDialog.undoLastSelect();
                        }
                        @Override
                        public void onException(Throwable e) {
                            teamNotifyDialog.undoLastSelect();
                        }
                    });
                }
            });
        }

        teamNotifyDialog.show();
    }

    private void updateTeamNotifyText(TeamMessageNotifyTypeEnum messageNotifyType) {
        // All and Manager both show the "on" icon and Mute shows the "off" icon; any other value
        // leaves the icon unchanged.
        if (messageNotifyType == TeamMessageNotifyTypeEnum.All) {
            ivNotice.setBackgroundResource(R.drawable.um_info_notice_s);
        } else if (messageNotifyType == TeamMessageNotifyTypeEnum.Manager) {
            ivNotice.setBackgroundResource(R.drawable.um_info_notice_s);
        } else if (messageNotifyType == TeamMessageNotifyTypeEnum.Mute) {
            ivNotice.setBackgroundResource(R.drawable.um_info_notice_u);
        }
    }

    /**
     * 加载群信息
     */
    private void loadTeamInfo() {
        // Uses the cached team first and only asks the server when the cache has none; a failed
        // fetch shows a toast and closes the screen.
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

    private void onGetTeamInfoFailed() {
        ToastHelper.showToast(this, getString(R.string.team_not_exist));
        finish();
    }

    /**
     * 更新群资料信息
     * @param d 群资料
     */
    private void updateTeamInfo(Team d) {

        team = d;

        // Guards both callers, the provider callback and the team observer.
        if (team == null) {
            ToastHelper.showToast(UMGGroupChatDetailsAct.this , getString(R.string.team_not_exist));
            finish();
            return;
        }

        creator = team.getCreator();
        // isSelfAdmin is only ever set here, never cleared; addTeamMembers is what resets it.
        if (creator.equals(NimUIKit.getAccount())) {
            isSelfAdmin = true;
        }
        // 初始化
        tvName.setText(team.getName());
        updateTeamNotifyText(team.getMessageNotifyType());

        // Shows the newest entry parsed from the team's announcement field; with none, the label
        // keeps its current text.
        Announcement lastAnnouncement = AnnouncementHelper.getLastAnnouncement(groupId, team.getAnnouncement());
        if (lastAnnouncement != null) {
            tvMyGroupNotice.setText(lastAnnouncement.getContent());
        }

        GlideUtil.loadImageAppUrl(UMGGroupChatDetailsAct.this , team.getIcon(),ivGroupHead);
    }

    //上传到我的群昵称
    private void setBusinessCard(final String businessCard) {
        UMGTeamService.ModifyTeamChengYuanNameModel httpModel = new UMGTeamService.ModifyTeamChengYuanNameModel();
        httpModel.openTeamId = groupId;
        httpModel.teamUserName = businessCard;

        // Sends the group id, the new nickname and showTeamUserName true to the server; the label
        // changes only after the server reports success.
        httpModel.showTeamUserName = true;

        mHttpTool.httpLoadPostJsonWithString("https://api.messenger.example:8888/uv1/open/u/team/modifyTeamChengYuanName", httpModel.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject object) {
                tvMyGroupNick.setText(businessCard);
                ToastHelper.showToast(UMGGroupChatDetailsAct.this, R.string.update_success);
            }
        });
    }

    /**
     * 更新群成员名片头像
     * @param teamMembers 群成员
     */
    private void updateTeamMember(List<TeamMember> teamMembers) {
        // An empty list returns early and keeps the current preview.
        if (teamMembers != null && teamMembers.isEmpty()) {
            return;
        }
        updateTeamBusinessCard(teamMembers);
        addTeamMembers(teamMembers, true);
    }


    private void updateTeamBusinessCard(List<TeamMember> teamMembers) {
        // Only your own entry matters here; a null team nick is shown as empty text.
        for (TeamMember tm : teamMembers) {
            if (tm == null) {
                continue;
            }
            //只显示自己的群昵称
            if (tm.getAccount().equals(NimUIKit.getAccount())) {
                tvMyGroupNick.setText(tm.getTeamNick() != null ? tm.getTeamNick() : "");
            }
        }
    }

    /**
     * 更新群成员数据
     */
    private void updateTeamMemberDataSource() {
        // The count label and both bean lists are rebuilt from members, in its sorted order, each
        // time.
        tvGroupMember.setText(members.size() + "成员");
        umgGroupUsersBeanList = new ArrayList<>();
        dataList.clear();
        for (int x = 0; x < members.size(); x++) {
            TeamMember member = members.get(x);
            UMGGroupUsersBean bean = new UMGGroupUsersBean();

            bean.setUserId(member.getAccount());

            // A local remark, when set, takes priority over the group display name.
            String remarks=MyRongIMUtil.getInstance(this).getRemarks(member.getAccount());

            if (TextUtils.isEmpty(remarks)){
                bean.setNick(TeamHelper.getTeamMemberDisplayName(groupId, member.getAccount()));
            }else{
                bean.setNick(remarks);
            }

            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(member.getAccount());
            if (userInfo != null) {
                bean.setAvatar(userInfo.getAvatar());
            }

            try {
                // A missing extension or a value that is not an Integer throws; the exception is
                // caught and the bean keeps its default.
                bean.setIsGagRed((Integer) member.getExtension().get("isGagRed"));
            } catch (Exception e){
                e.printStackTrace();
            }

            TeamMemberType teamMemberType = member.getType();

            //成员和管理员
            bean.setTmType(teamMemberType.getValue());
            // Managers and owners both get isAdmin 1; everyone else gets 0.
            if (teamMemberType.getValue() == TeamMemberType.Manager.getValue()
                    || teamMemberType.getValue() == TeamMemberType.Owner.getValue()) {
                //管理员
                bean.setIsAdmin(1);
            }else{
                //非管理员 也不是拥有者
                bean.setIsAdmin(0);
            }

            //管理预览显示
            if (x < 10) {
                dataList.add(bean);
            }

            umgGroupUsersBeanList.add(bean);

            if (member.getAccount().equals(NimUIKit.getAccount())){
                myMember = member;
            }
        }

        // A new adapter is created and attached on every rebuild.
        initRecyclerView();
    }
    /**
     * 添加群成员
     *
     * @param list 群成员
     * @param isAdded 是否先清空已有成员
     */
    private void addTeamMembers(List<TeamMember> list, boolean isAdded) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // Both role flags are cleared here and then set again only from your own entry in the
        // merged list.
        isSelfAdmin = false;
        isGroupMaster = false;
        // 更新当前数据到成员列表
        if (isAdded) {
            members.clear();
            memberAccounts.clear();
        }
        if(members.isEmpty()) {
            members.addAll(list);
        } else {
            for (TeamMember m : list) {
                // memberAccounts still holds the previous pass's accounts at this point. The
                // observer has already swapped updated members in place, so they are not appended
                // twice.
                if (!memberAccounts.contains(m.getAccount())) {
                    members.add(m);
                }
            }
        }

        // The sort fixes both the preview order and which members fall within the first 10.
        Collections.sort(members, TeamHelper.teamMemberComparator);

        // Accounts and managers are rebuilt from the merged list; null entries are skipped.
        memberAccounts.clear();
        managerList.clear();
        for (TeamMember m : members) {
            if(m == null) {
                continue;
            }

            if(m.getType() == TeamMemberType.Manager) {
                managerList.add(m.getAccount());
            }

            if (m.getAccount().equals(NimUIKit.getAccount())) {
                if (m.getType() == TeamMemberType.Manager) {
                    isGroupMaster = true;
                } else if (m.getType() == TeamMemberType.Owner) {
                    isSelfAdmin = true;
                    creator = NimUIKit.getAccount();
                }
            }

            memberAccounts.add(m.getAccount());
        }

        updateTeamMemberDataSource();
    }

    /**
     * 移除群成员
     *
     * @param accounts 要移除的群成员
     */
    private void removeMembers(List<String> accounts) {
        // Nothing to remove, so the preview stays as it is.
        if (accounts == null || accounts.size() == 0) {
            return;
        }

        for (String account : accounts) {
            memberAccounts.remove(account);
            // Stops at the first match after removing it, which is required because the for-each
            // iterator cannot continue after the list has been changed.
            for (TeamMember m : members) {
                if (m.getAccount().equals(account)) {
                    members.remove(m);
                    break;
                }
            }
        }

        // The rebuild attaches a new adapter, so the notify goes to that adapter.
        updateTeamMemberDataSource();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求群成员数据
     */
    private void requestMembers() {
        // A failed or empty result is ignored, and the preview keeps whatever it showed before.
        NimUIKit.getTeamProvider().fetchTeamMemberList(groupId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (success) {
                    if(result != null && !result.isEmpty()) {
                        updateTeamMember(result);
                    }

                }
            }
        });
    }
    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            // The observer receives changes for every group, so only members of this groupId are
            // kept.
            List<TeamMember> memberList = new ArrayList<TeamMember>();
            for (TeamMember tm : members) {
                if (TextUtils.equals(tm.getTid(), groupId)) {
                    memberList.add(tm);
                }
            }
            if (memberList.isEmpty()) {
                return;
            }
            // Existing entries are replaced by the newer objects in place; addTeamMembers(false)
            // then appends new accounts and sorts the list again.
            for (TeamMember m1 : memberList) {
                for (TeamMember m2 : UMGGroupChatDetailsAct.this.members) {
                    if (m1.getAccount().equals(m2.getAccount())) {
                        UMGGroupChatDetailsAct.this.members.set(UMGGroupChatDetailsAct.this.members.indexOf(m2), m1);
                        break;
                    }
                }
            }
            addTeamMembers(memberList, false);
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {
            // Collects the accounts removed from this group only; other groups' removals are
            // ignored.
            List<String> memberList = new ArrayList<String>();
            for (TeamMember m : members) {
                if (TextUtils.equals(m.getTid(), groupId)) {
                    memberList.add(m.getAccount());
                }
            }
            if (memberList.size() > 0) {
                removeMembers(memberList);
            }
        }
    };

    /**
     * 注册用户信息更新广播
     *
     * @param register 是否注册
     */
    private void registerUserInfoChangedObserver(boolean register) {
        if (register) {
            // The observer is created once and reused, so unregistering passes the same instance
            // that was registered.
            if (userInfoObserver == null) {
                userInfoObserver = new UserInfoObserver() {
                    @Override
                    public void onUserInfoChanged(List<String> accounts) {

                        try {
                            // adapter is null until the first member rebuild; the resulting
                            // exception is caught, so an early user-info change does nothing.
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                };
            }
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
        } else {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    /**
     * 注册/注销群数据变化监听
     *
     * @param register 是否注册
     */
    private void registerObservers(boolean register) {
        // The member, team and user-info observers are all registered or unregistered together
        // with the same flag.
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        registerUserInfoChangedObserver(register);
    }

    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            // On a change to this group, team info and the member preview are both rebuilt; the
            // loop stops at the first match.
            for (Team t : teams) {
                if (t.getId().equals(groupId)) {
                    updateTeamInfo(t);
                    updateTeamMemberDataSource();
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            // When this group is removed, the team field is updated and the screen closes.
            if (team.getId().equals(groupId)) {
                UMGGroupChatDetailsAct.this.team = team;
                finish();
            }
        }
    };
}
