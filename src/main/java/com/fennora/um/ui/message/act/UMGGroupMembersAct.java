/*
 * Shows the members of one team, identified by the "groupId" extra, and lets the user open a
 * member's profile, invite contacts and, for owners and managers, remove members. initViewAndUtil
 * reads the group id and registers the team, member and user-info observers; initNetLink then
 * calls initData, which resets the lists and starts the member fetch and the team lookup
 * independently. Fetched or changed members flow through addTeamMembers, which merges, sorts and
 * recomputes the user's own role flags, and then through updateTeamMemberDataSource, which
 * rebuilds the row beans and installs a new adapter. Observer callbacks and EventBus events
 * re-enter this same path, and onDestroy unregisters the observers with the same instances.
 */
package com.fennora.um.ui.message.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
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
import com.fennora.um.bean.UMGGroupUsersBean;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.common.act.UMGUserInfoAct;
import com.fennora.um.ui.message.util.XPGroupModuleUtil;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UMGGroupMembersAct extends UMGMyTitleBarActivity {

    /**
     * Set by updateTeamInfo and stays null until a cached or fetched team arrives; the add button
     * and the non-friend branch of a row tap read from it.
     */
    private Team team;
    /**
     * Accounts of the entries in members, rebuilt after every merge; a merge without reset uses it
     * to skip accounts already present.
     */
    private List<String> memberAccounts;
    /**
     * Kept sorted by TeamHelper.teamMemberComparator after every merge in addTeamMembers.
     */
    private List<TeamMember> members;  // all members of team
    private BaseRecyclerAdapter<UMGGroupUsersBean> adapter;
    private String creator;
    private Bundle bundle;
    private UserInfoObserver userInfoObserver;
    private Intent intent;
    private String groupId;
    private boolean isGroupMaster = false;  // 是否群主或管理员
    private boolean isSelfAdmin = false;  // 是否是群主
    private String qrCode;  // 二维码地址

    public static final int REQ_CODE_REMOVE_MEMBER = 11;

    private static final int REQUEST_CODE_CONTACT_SELECT = 103;

    private List<String> managerList;  // 管理员

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;

    private XPGroupModuleUtil xpGroupModuleUtil;
    /**
     * A new list on every rebuild, handed to the select-users screens as the current member set;
     * dataList holds the same beans but is cleared and refilled in place because the adapter is
     * built over it.
     */
    private List<UMGGroupUsersBean> umgGroupUsersBeanList;
    private ArrayList<UMGGroupUsersBean> dataList;
    private TeamMember myMember;

    /**
     * The group id is read before the observers are registered because every observer callback
     * filters by it; dataList is created here because each rebuild clears it rather than replacing
     * it.
     */
    @Override
    public void initViewAndUtil() {
        initIntent();
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        dataList = new ArrayList<>();
        registerObservers(true);
    }

    @Override
    protected void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }

    /**
     * Delegates to initData, which the EventBus handler also calls to reload the screen from
     * scratch.
     */
    @Override
    public void initNetLink() {
        initData();
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_membersa;
    }

    @Override
    protected void initTitle() {
        this.setTitle(true, "群成员");
    }

    /**
     * The session id is stored under the key "groupId", which initIntent reads back.
     */
    public static void actionStart(Context context, String sessionId) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", sessionId);
        IntentUtil.intentToActivity(context, UMGGroupMembersAct.class, bundle);
    }

    private void initIntent() {
        intent = getIntent();
        bundle = IntentUtil.getBundle(intent);
        this.groupId = bundle.getString("groupId");
    }

    /**
     * Fresh lists are created before the requests so their callbacks start from an empty state;
     * the member fetch and the team lookup do not wait for each other, so either may complete
     * first.
     */
    private void initData() {
        memberAccounts = new ArrayList<>();
        members = new ArrayList<>();
        managerList = new ArrayList<>();
        // 请求群成员
        requestMembers();
        // 获取群组数据
        loadTeamInfo();
    }

    /**
     * Called at the end of every rebuild, so each rebuild installs a new layout manager and a new
     * adapter over the shared dataList.
     */
    private void initRecyclerView() {
        LayoutManagerTool.Builder builder = new LayoutManagerTool.Builder(this, recyclerViewContent);
        builder.build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<UMGGroupUsersBean>(UMGGroupMembersAct.this, R.layout.item_group_users_head_new, dataList) {
            @Override
            public void convert(ViewHolder holder, UMGGroupUsersBean umgGroupUsersBean, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvRole = holder.getView(R.id.tv_role);
                ImageView ivBorder = holder.getView(R.id.iv_border);
                ImageView ivVIP = holder.getView(R.id.iv_vip);
                tvName.setText(umgGroupUsersBean.getNick());
                // Owner is tested first because owner beans also carry isAdmin 1 (set in
                // updateTeamMemberDataSource), so the owner row gets the owner label rather than
                // the manager label.
                if (umgGroupUsersBean.getTmType() == TeamMemberType.Owner.getValue()) {
                    tvRole.setText("拥有者");
                } else if (umgGroupUsersBean.getIsAdmin() == 1) {
                    tvRole.setText("管理员");
                } else {
                    tvRole.setText("");
                }

                GlideUtil.loadImageAppUrl(UMGGroupMembersAct.this, String.valueOf(umgGroupUsersBean.getAvatar()),
                        ivHead);
                // Border, VIP icon and name color are reset on every bind because holders are
                // recycled; without this, a previous row's nice-number styling would carry over to
                // the next row.
                ivBorder.setVisibility(View.GONE);
                ivVIP.setVisibility(View.GONE);
                tvName.setTextColor(tvName.getContext().getResources().getColor(R.color.black));
                // Any exception from the user-info lookup or from parsing the extension JSON is
                // logged, and the row keeps the plain style set above.
                try {
                    NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(umgGroupUsersBean.getUserId());
                    if (!TextUtils.isEmpty(nimUserInfo.getExtension())) {
                        JSONObject jsonObject = new JSONObject(nimUserInfo.getExtension());
                        // optBoolean and optInt return false and 0 when a key is missing, so an
                        // extension without these keys leaves the row unstyled.
                        boolean isNiceNumbers = jsonObject.optBoolean("isNiceNumbers");
                        int niceNumbersLevel = jsonObject.optInt("niceNumbersLevel");
                        if (isNiceNumbers) {
                            ivBorder.setVisibility(View.VISIBLE);
                            CommonUtil.setLabelVIPColor(tvName, niceNumbersLevel);
                            CommonUtil.setLiangBorderVIP(ivBorder, niceNumbersLevel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A tap posts the tapped account as openId to the friends lookup and picks the
                // target screen from the response.
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMGFriendsService.FriendsAtOpenIdModel model = new UMGFriendsService.FriendsAtOpenIdModel();
                        model.openId = umgGroupUsersBean.getUserId();
                        HttpTool.getInstance(UMGGroupMembersAct.this.getActivity())
                                .httpLoadPostJsonWithString("https://api.messenger.example:8888/uv1/open/u/friends/getFriendsAtOpenId",
                                        model.toString(), new SEResultListener(UMGGroupMembersAct.this.getActivity()) {
                                    @Override
                                    public void normal(JSONObject jsonObject) {
                                        UMGSelectFriendListBean bean = GsonUtil.gsonToBean(jsonObject.optJSONObject("response")
                                                , UMGSelectFriendListBean.class);
                                        // The user's own row opens the personal info screen,
                                        // filled with nick, avatar, account and number copied from
                                        // the response.
                                        if (umgGroupUsersBean.getUserId().equals(NimUIKit.getAccount())) {
                                            // 跳转个人信息
                                            UMGFriendBean friendBean = new UMGFriendBean();
                                            friendBean.setNick(bean.getNick());
                                            friendBean.setAvatar(bean.getAvatar());
                                            friendBean.setUserAccid(bean.getUserAccid());
                                            friendBean.setSyNumber(bean.getSyNumber());
                                            UMGUserInfoAct.actionStart(UMGGroupMembersAct.this, friendBean);
                                        } else {
                                            // Friends open the member detail screen with the
                                            // friend flag true; the management flag is true when
                                            // the user is either an owner or a manager.
                                            if (bean.isFans()) {
                                                // 是好友
                                                UMGGroupMemberDetailAct.actionStart(UMGGroupMembersAct.this
                                                        , umgGroupUsersBean.getUserId(), (isGroupMaster || isSelfAdmin)
                                                        , groupId, true, false, false);
                                            } else {
                                                // 不是好友
                                                boolean isShield = false;  // 是否屏蔽
                                                // The mute flag comes from the team's server
                                                // extension, where "isShield" equal to 1 means true;
                                                // a missing or unparsable extension leaves it false.
                                                if (team.getExtServer() != null) {
                                                    try {
                                                        JSONObject jsonObject1 = new JSONObject(team.getExtServer());
                                                        isShield = jsonObject1.optInt("isShield") == 1;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                UMGGroupMemberDetailAct.actionStart(UMGGroupMembersAct.this.getActivity(), umgGroupUsersBean.getUserId()
                                                        , (isGroupMaster || isSelfAdmin)
                                                        , groupId, false, isShield, umgGroupUsersBean.getIsAdmin() == 1);
                                            }
                                        }
                                    }
                                });

                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled pickers are ignored; both pickers return their selected accounts under
        // "RESULT_DATA".
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_REMOVE_MEMBER:
                ArrayList<String> ids = data.getStringArrayListExtra("RESULT_DATA");
                // The ids are joined with commas and no trailing comma; for example, ["a","b","c"]
                // becomes "a,b,c".
                String users = "";
                for (int i = 0; i < ids.size(); i++) {
                    if (i == ids.size() - 1) {
                        users += ids.get(i);
                    } else {
                        users += ids.get(i) + ",";
                    }
                }
                // The local list is not changed here; it refreshes when the member-removed
                // observer fires or a removal event reaches onEventBusListener.
                xpGroupModuleUtil.httpRemoveGroupUsers(getSessionId(), groupId, users, new RequestCallBack() {
                    @Override
                    public void success(Object json) {
                        showToast(R.string.toast_remove_succeed);
                    }

                    @Override
                    public void error(Object json) {
                        super.error(json);
                    }
                });
                break;
            case REQUEST_CODE_CONTACT_SELECT:
                ArrayList<String> contacts = data.getStringArrayListExtra("RESULT_DATA");
                // An empty or absent selection sends no invitation.
                if (contacts != null && !contacts.isEmpty()) {
                    inviteMembers(contacts);
                }
                break;
        }
    }

    /**
     * update admin notification to update ui
     *
     * @param isAdd
     * @param account
     */
    private void refreshAdmin(boolean isAdd, String account) {
        // Adding an account that is already listed, or removing one that is not, returns without
        // rebuilding; otherwise the rows are rebuilt so their role labels follow the change.
        if (isAdd) {
            if (managerList.contains(account)) {
                return;
            }
            managerList.add(account);
            // 更新群成员列表
            updateTeamMemberDataSource();
        } else {
            if (managerList.contains(account)) {
                managerList.remove(account);
                updateTeamMemberDataSource();
            }
        }
    }

    /**
     * The accounts are joined the same way as in the removal path, for example ["x","y"] becomes
     * "x,y"; on success, the server's "response" string is shown as a toast.
     */
    private void inviteMembers(ArrayList<String> members) {
        String userIds = "";
        for (int i = 0; i < members.size(); i++) {
            if (i == members.size() - 1) {
                userIds += members.get(i);
            } else {
                userIds += members.get(i) + ",";
            }
        }
        xpGroupModuleUtil.httpInvitationJoinGroup(getSessionId(), groupId, null, userIds
                , new RequestCallBack() {
                    @Override
                    public void success(Object json) {
                        JSONObject jsonObject = (JSONObject) json;
                        String response = jsonObject.optString("response");
                        ToastHelper.showToast(MyApplication.getInstance(), response);
                    }
                });
    }

    /**
     * Member added, member removed and remark changed each reload all data through initData; a
     * group-removed event closes the screen. The handler runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent event) {
        if (event.getId() == UMGMessageEvent.MY_ADD_GROUP_USERS) {
            initData();
        } else if (event.getId() == UMGMessageEvent.MY_REMOVE_GROUP_USERS) {
            initData();
        }
        if (event.getId() == UMGMessageEvent.UPDATE_REMARK) {
            initData();
        }
        if (event.getId() == UMGMessageEvent.MY_GROUP_LOAD_REMOVE) {
            finish();
        }
    }

    @OnClick({R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                // The tap is ignored until the team is known, because the picker needs the team's
                // verify type and the current member beans.
                if (team == null) {
                    break;
                }
                UMGSelectUsersAct.actionStart(UMGGroupMembersAct.this, UMGSelectUsersAct.ADD_GROUP_USERS
                        , groupId, isGroupMaster, team.getVerifyType() == VerifyTypeEnum.Apply
                        , umgGroupUsersBeanList, REQUEST_CODE_CONTACT_SELECT);
                break;
        }
    }

    /**
     * The UI kit's cached team is used when present; otherwise the team is fetched, and a failure
     * or null result shows the team-not-exist toast and closes the screen.
     */
    private void loadTeamInfo() {
        // 如果从缓存或者数据库中获取到了群信息，直接显示该页面
        // 否则请求后再显示
        Team team = NimUIKit.getTeamProvider().getTeamById(groupId);
        if (team != null) {
            updateTeamInfo(team);
        } else {
            // request team info
            NimUIKit.getTeamProvider().fetchTeamById(groupId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && (result != null)) {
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
     * This only sets isSelfAdmin when the creator matches the current account and never clears it;
     * addTeamMembers later resets both flags and derives them from the member list.
     */
    private void updateTeamInfo(final Team t) {
        this.team = t;
        if (team == null) {
            ToastHelper.showToast(this, getString(R.string.team_not_exist));
            finish();
            return;
        }
        creator = team.getCreator();
        if (creator.equals(NimUIKit.getAccount())) {
            isSelfAdmin = true;
        }

    }

    /**
     * An empty list returns early; a non-empty list replaces the previous members, because reset
     * is true.
     */
    private void updateTeamMember(List<TeamMember> teamMembers) {
        if (teamMembers != null && teamMembers.isEmpty()) {
            return;
        }
        addTeamMembers(teamMembers, true);
    }

    /**
     * Rebuilds the rows from members: the display name prefers the remark from MyRongIMUtil and
     * falls back to the team display name. The avatar is set only when user info is available, and
     * isAdmin is 1 for both managers and owners.
     */
    private void updateTeamMemberDataSource() {
        umgGroupUsersBeanList = new ArrayList<>();
        dataList.clear();

        for (int i = 0; i < members.size(); i++) {
            TeamMember member = members.get(i);
            UMGGroupUsersBean bean = new UMGGroupUsersBean();
            bean.setUserId(member.getAccount());
            String nick = MyRongIMUtil.getInstance(this).getRemarks(member.getAccount());
            if (TextUtils.isEmpty(nick)) {
                bean.setNick(TeamHelper.getTeamMemberDisplayName(groupId, member.getAccount()));
            } else {
                bean.setNick(nick);
            }
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(member.getAccount());
            if (userInfo != null) {
                bean.setAvatar(userInfo.getAvatar());
            }
            TeamMemberType teamMemberType = member.getType();
            bean.setTmType(teamMemberType.getValue());
            if (teamMemberType.getValue() == TeamMemberType.Manager.getValue() || teamMemberType.getValue() == TeamMemberType.Owner.getValue()) {
                bean.setIsAdmin(1);
            } else {
                bean.setIsAdmin(0);
            }
            dataList.add(bean);
            umgGroupUsersBeanList.add(bean);
            if (member.getAccount().equals(NimUIKit.getAccount())) {
                myMember = member;
            }
        }
        initRecyclerView();
    }

    /**
     * With reset, the list is replaced by the incoming members; without reset, only unseen
     * accounts are appended. For example, members [A,B] plus incoming [B',C] gives [A,B,C] before
     * sorting, because the observer has already swapped B for B'.
     */
    private void addTeamMembers(List<TeamMember> teamMembers, boolean reset) {
        if (teamMembers == null || teamMembers.isEmpty()) {
            return;
        }

        // Both flags start false on every merge, so a user who has been demoted loses the delete
        // button on the next update.
        isSelfAdmin = false;
        isGroupMaster = false;
        if (reset) {
            members.clear();
            memberAccounts.clear();
        }
        if (members.isEmpty()) {
            members.addAll(teamMembers);
        } else {
            for (TeamMember member : teamMembers) {
                if (!memberAccounts.contains(member.getAccount())) {
                    members.add(member);
                }
            }
        }

        Collections.sort(members, TeamHelper.teamMemberComparator);

        // memberAccounts and managerList are rebuilt from the merged list, so the next merge
        // without reset checks for duplicates against current data.
        memberAccounts.clear();
        managerList.clear();
        for (TeamMember member : members) {
            if (member == null) {
                continue;
            }
            if (member.getType() == TeamMemberType.Manager) {
                managerList.add(member.getAccount());
            }
            // For the user's own member, a manager sets only isGroupMaster; an owner sets both
            // flags and records the user as creator.
            if (member.getAccount().equals(NimUIKit.getAccount())) {
                if (member.getType() == TeamMemberType.Manager) {
                    // 是管理员
                    isGroupMaster = true;
                } else if (member.getType() == TeamMemberType.Owner) {
                    // 是群主
                    isGroupMaster = true;
                    isSelfAdmin = true;
                    creator = NimUIKit.getAccount();
                }
            }
            memberAccounts.add(member.getAccount());
        }
        updateTeamMemberDataSource();
        // The delete action appears only for owners and managers, and the click handler checks the
        // flag again because the flags can change after the listener is set.
        if (isGroupMaster) {
            setTitle(true, "群成员", "删除");
            setRClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isGroupMaster) {
                        return;
                    }
                    UMGSelectUsersAct.removeUserActionStart(UMGGroupMembersAct.this
                            , UMGSelectUsersAct.REMOVE_GROUP_USERS
                            , groupId, umgGroupUsersBeanList, REQ_CODE_REMOVE_MEMBER, isSelfAdmin);
                }
            });
        } else {
            setTitle(true, "群成员", "");
        }

    }

    /**
     * For each account, only the first matching member is removed, and the loop breaks at once,
     * because continuing a for-each loop after removing from the list would throw
     * ConcurrentModificationException. The rows are rebuilt only once an adapter exists.
     */
    private void removeMembers(List<String> accounts) {
        if (accounts == null || accounts.size() == 0) {
            return;
        }
        for (String account : accounts) {
            memberAccounts.remove(account);
            for (TeamMember member : members) {
                if (member.getAccount().equals(account)) {
                    members.remove(member);
                    break;
                }
            }
        }
        if (adapter != null) {
            updateTeamMemberDataSource();
        }
    }

    /**
     * A null or empty account does nothing; otherwise the first member with that account is
     * removed from both lists and the adapter is asked to redraw.
     */
    private void removeMember(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        memberAccounts.remove(account);
        for (TeamMember member : members) {
            if (member.getAccount().equals(account)) {
                members.remove(member);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed or empty fetch is ignored, so the screen keeps whatever list it already shows.
     */
    private void requestMembers() {
        // fetch normal member list
        NimUIKit.getTeamProvider().fetchTeamMemberList(groupId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (success && (result != null) && !result.isEmpty()) {
                    updateTeamMember(result);
                }
            }
        });
    }


    /**
     * Reacts to member changes from the UI kit, for any team, by filtering to this group first.
     */
    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            Log.e("um", "TeamMemberDataChangedObserver=");
            List<TeamMember> needUpdateMembers = new ArrayList<>();
            for (TeamMember member : members) {
                if (TextUtils.equals(member.getTid(), groupId)) {
                    needUpdateMembers.add(member);
                }
            }
            if (needUpdateMembers.isEmpty()) {
                return;
            }
            // Existing entries are replaced in place by account; set does not change the list's
            // structure, so the for-each loop is not invalidated, and the merge below appends only
            // accounts not yet present.
            for (TeamMember member : needUpdateMembers) {
                for (TeamMember member1 : UMGGroupMembersAct.this.members) {
                    if (member.getAccount().equals(member1.getAccount())) {
                        UMGGroupMembersAct.this.members.set(UMGGroupMembersAct.this.members.indexOf(member1), member);
                        break;
                    }
                }
            }
            addTeamMembers(needUpdateMembers, false);
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {
            List<String> removeAccounts = new ArrayList<>();
            for (TeamMember member : members) {
                if (TextUtils.equals(member.getTid(), groupId)) {
                    removeAccounts.add(member.getAccount());
                }
            }
            if (removeAccounts.size() > 0) {
                removeMembers(removeAccounts);
            }
        }
    };


    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> result) {
            // Only the first team whose id matches this group is applied; its info is updated and
            // the rows are rebuilt.
            for (Team t : result) {
                if (t.getId().equals(groupId)) {
                    updateTeamInfo(t);
                    updateTeamMemberDataSource();
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            if (team.getId().equals(groupId)) {
                finish();
            }
        }
    };

    /**
     * The observer is created once, so the same instance is later unregistered; before the first
     * list build the adapter is null, and the resulting exception is caught and logged.
     */
    private void registerUserInfoChangedObserver(boolean register) {
        if (register) {
            if (userInfoObserver == null) {
                userInfoObserver = new UserInfoObserver() {
                    @Override
                    public void onUserInfoChanged(List<String> accounts) {
                        try {
                            adapter.notifyDataSetChanged();  // 更新显示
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
     * Team-member, team-data and user-info observers are all registered or unregistered together
     * with the same flag.
     */
    private void registerObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        registerUserInfoChangedObserver(register);
    }

}
