/*
 * Shows the administrators of one group, identified by the groupId extra, in a RecyclerView, and
 * lets the user remove an administrator, open the screen for adding more, or open a member's
 * profile. Members fetched from the UIKit team provider are sorted and kept in members,
 * memberAccounts and managerList. updateTeamMemberDataSource turns them into beans: every member
 * goes into umgGroupUsersBeanList, but only Manager-type members go into dataList, which backs the
 * adapter. Team, team-member and user-info observers patch these shared lists as changes arrive,
 * while EventBus events and a successful admin removal reload everything through initData. The
 * lists and adapter created in initViewAndUtil must exist before the load started by initNetLink
 * delivers its results.
 */
package com.fennora.um.ui.message.act;

import android.app.Activity;
import android.app.Dialog;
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
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fennora.um.MyApplication;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGFriendBean;
import com.fennora.um.bean.UMGGroupModuleInfoBean;
import com.fennora.um.bean.UMGGroupUsersBean;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.common.act.UMGUserInfoAct;
import com.fennora.um.ui.contact.act.UMGNewFriendInfoAct;
import com.fennora.um.ui.message.util.XPGroupModuleUtil;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @Desc: 群管理人员列表
 */
public class UMGGroupManagersAct extends UMGMyTitleBarActivity {
    @Override
    public void initViewAndUtil() {
        // groupId is read first because the observers registered at the end filter events by it,
        // and the row click handlers send it in their requests.
        initIntent();

        xpGroupModuleUtil = new XPGroupModuleUtil(this);

        dataList = new ArrayList<>();

        initRecyclerView();

        registerObservers(true);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same three observers that initViewAndUtil registered, so the UIKit
        // observables stop calling back into a finished activity.
        registerObservers(false);
        super.onDestroy();
    }

    @Override
    public void initNetLink() {
        // Both loads started here finish asynchronously; the list stays empty until the member
        // fetch succeeds.
        initData();
    }

    @Override
    protected void initTitle() {
        setTitle(true,"管理员");
    }

    /**
     * The RESULT_DATA accounts returned under this code are invited to the group through
     * inviteMembers.
     */
    private static final int REQUEST_CODE_CONTACT_SELECT = 103;
    /**
     * The RESULT_DATA accounts returned under this code are joined with commas and sent to the
     * group-member removal request.
     */
    public static final int REQ_CODE_REMOVE_MEMBER = 11;
    /**
     * Set in addTeamMembers when the current account is a Manager or the Owner.
     */
    private boolean isGroupMaster = false;
    /**
     * Set when the current account created the team or is the Owner, and reset to false at the
     * start of every addTeamMembers pass.
     */
    private boolean isSelfAdmin = false;

    private Team team;
    private String creator;
    private TeamMember myMember;
    private UserInfoObserver userInfoObserver;

    private Intent intent;
    private Bundle bundle;
    private String groupId;
    private List<String> memberAccounts;

    /**
     * Backing list of the adapter, holding only Manager-type beans; it is cleared and refilled in
     * place, so the adapter keeps the same reference.
     */
    private ArrayList<UMGGroupUsersBean> dataList;
    /**
     * Beans for every member, replaced on each rebuild and handed to the selection screen by the
     * ll_add click; null until the first rebuild.
     */
    private List<UMGGroupUsersBean> umgGroupUsersBeanList;

    private XPGroupModuleUtil xpGroupModuleUtil;

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    private BaseRecyclerAdapter<UMGGroupUsersBean> adapter;


    /**
     * Sorted members of this group; memberAccounts holds their account ids and is used to skip
     * duplicates when an update appends members.
     */
    private List<TeamMember> members;
    /**
     * Accounts of Manager-type members, rebuilt on every addTeamMembers pass.
     */
    private List<String> managerList;

    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> m) {
            Log.e("um", "TeamMemberDataChangedObserver=");
            // Updates can cover several groups, so only members whose tid equals groupId are kept;
            // if none match, nothing is redrawn.
            List<TeamMember> updateTeamMember = new ArrayList<>();
            for (TeamMember member : m) {
                if (TextUtils.equals(member.getTid(), groupId)) {
                    updateTeamMember.add(member);
                }
            }
            if (updateTeamMember.isEmpty()) {
                return;
            }
            // An existing entry with the same account is replaced so that changed fields such as
            // the member type take effect; accounts not yet present are appended by
            // addTeamMembers.
            for (TeamMember mem : updateTeamMember) {
                for (TeamMember to : members) {
                    if (mem.getAccount().equals(to.getAccount())) {
                        members.set(members.indexOf(to), mem);
                        break;
                    }
                }
            }
            // clear is false so the current members are kept, and the merge then rebuilds
            // managerList and the displayed admins.
            addTeamMembers(updateTeamMember, false);
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
            // Only the accounts of removed members of this group are collected, and removeMembers
            // runs only if at least one matched.
            List<String> removeTeamMember = new ArrayList<>();
            for (TeamMember removeMember : member) {
                if (TextUtils.equals(removeMember.getTid(), groupId)) {
                    removeTeamMember.add(removeMember.getAccount());
                }
            }
            if (removeTeamMember.size() > 0) {
                removeMembers(removeTeamMember);
            }
        }
    };
    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {

        @Override
        public void onUpdateTeams(List<Team> teams) {
            for (Team updateTeam : teams) {
                if (updateTeam.getId().equals(groupId)) {
                    // Refreshes creator and isSelfAdmin, then rebuilds the rows from the current
                    // members without fetching again.
                    updateTeamInfo(updateTeam);
                    updateTeamMemberDataSource();
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            // The screen closes when this group is removed.
            if (team.getId().equals(groupId)) {
                finish();
            }
        }
    };




    /**
     * ----------------------------- Init -----------------------------
     */
    public static void actionStart(Context context, String groupId) {
        Bundle bundle = new Bundle();
        // The "groupId" key must match the one read in initIntent.
        bundle.putString("groupId", groupId);
        IntentUtil.intentToActivity(context, UMGGroupManagersAct.class, bundle);
    }

    private void initIntent() {
        intent = getIntent();
        bundle = IntentUtil.getBundle(intent);
        groupId = bundle.getString("groupId");
    }

    /**
     * The three lists are replaced with new empty ones before refetching, so a reload drops all
     * earlier members and roles.
     */
    private void initData(){
        memberAccounts = new ArrayList<>();
        members = new ArrayList<>();
        managerList = new ArrayList<>();

        requestMembers();
        loadTeamInfo();
    }

    /**
     * ----------------------------- init RecyclerView -----------------------------
     */
    private void initRecyclerView() {
        new LayoutManagerTool.Builder(this, recyclerViewContent)
                .build()
                .linearLayoutMgr();
        // Each row shows nick, role label and avatar, applies nice-number styling from the user's
        // extension, and offers delete and profile actions.
        adapter = new BaseRecyclerAdapter<UMGGroupUsersBean>(this, R.layout.item_group_users_head_new, dataList) {
            @Override
            public void convert(ViewHolder holder, UMGGroupUsersBean dataBean, int position) {
                ImageView iv_head = holder.getView(R.id.iv_head);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_role = holder.getView(R.id.tv_role);
                TextView tv_del = holder.getView(R.id.tv_del);
                ImageView iv_border = holder.getView(R.id.iv_border);
                ImageView iv_vip = holder.getView(R.id.iv_vip);
                // The delete button is shown on every row.
                tv_del.setVisibility(View.VISIBLE);

                tv_name.setText(dataBean.getNick());

                // Owner type takes priority; otherwise rows with isAdmin 1, which is every bean in
                // dataList, get the administrator label.
                if(dataBean.getTmType() == TeamMemberType.Owner.getValue()) {
                    tv_role.setText("拥有者");
                }else if(dataBean.getIsAdmin() == 1) {
                    tv_role.setText("管理员");
                }
                GlideUtil.loadImageAppUrl(UMGGroupManagersAct.this, String.valueOf(dataBean.getAvatar()), iv_head);

                // Border, VIP icon and name color are reset on every bind because views are
                // recycled; without this a nice-number row's styling would carry over to another
                // row.
                iv_border.setVisibility(View.GONE);
                iv_vip.setVisibility(View.GONE);

                tv_name.setTextColor(tv_name.getContext().getResources().getColor(R.color.black));
                // If the cached user lookup yields null or the extension is not valid JSON, the
                // exception is caught and the row keeps the default styling.
                try {
                    NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(dataBean.getUserId());
                    if(!TextUtils.isEmpty(user.getExtension())) {
                        JSONObject extension = new JSONObject(user.getExtension());
                        // optBoolean and optInt return false and 0 when the keys are absent, so
                        // users without these keys get no special styling.
                        boolean isNiceNumbers = extension.optBoolean("isNiceNumbers");
                        int niceNumbersLevel = extension.optInt("niceNumbersLevel");
                        // 如果是靓号、设置靓号颜色
                        if (isNiceNumbers) {
                            iv_border.setVisibility(View.VISIBLE);
                            CommonUtil.setLabelVIPColor(tv_name, niceNumbersLevel);
                            CommonUtil.setLiangBorderVIP(iv_border, niceNumbersLevel);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

                tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left button confirms the removal and the right one cancels.
                        new UMGCommonDialog.Builder(getActivity())
                                .strTitle("提示")
                                .strLeft("确定")
                                .strRight("取消")
                                .strMessage("确定删除该管理员？")
                                .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                                    @Override
                                    public void onLeftBtnFun(Dialog myDialog) {
                                        myDialog.dismiss();

                                        // Builds a comma-joined id list of every other admin in
                                        // dataList; for admins A, B, C, deleting B gives "A,C". It
                                        // is empty when the deleted admin is the only one.
                                        String users = "";
                                        for(UMGGroupUsersBean bean : dataList){
                                            if(!dataBean.getUserId().equals(bean.getUserId())){
                                                if(users.equals("")){
                                                    users = bean.getUserId();
                                                }else{
                                                    users = users + "," + bean.getUserId();
                                                }
                                            }
                                        }

                                        // The remaining admins are sent as the group's admin list;
                                        // on success the whole list is reloaded so the rows match
                                        // the new set.
                                        xpGroupModuleUtil.httpAddAdmin(groupId, users, new RequestCallBack() {
                                            @Override
                                            public void success(Object object) {
                                                initData();
                                            }

                                            @Override
                                            public void error(Object object) {
                                                super.error(object);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onRightBtnFun(Dialog myDialog) {
                                        myDialog.dismiss();
                                    }
                                })
                                .buildDialog()
                                .show();
                    }
                });
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped user's openId is posted to look up the relationship with
                        // them, and the response decides which screen opens.
                        UMGFriendsService.FriendsAtOpenIdModel model = new UMGFriendsService.FriendsAtOpenIdModel();
                        model.openId = dataBean.getUserId();

                        HttpTool.getInstance(getActivity()).httpLoadPostJsonWithString("https://api.messenger.example:8888/uv1/open/u/friends/getFriendsAtOpenId", model.toString(), new SEResultListener(getActivity()) {
                            @Override
                            public void normal(JSONObject obj) {
                                UMGSelectFriendListBean umgSelectFriendListBean = GsonUtil.gsonToBean(obj.optJSONObject("response"), UMGSelectFriendListBean.class);
                                // For the current account, the own-profile screen opens with nick,
                                // avatar, accid and number copied from the response.
                                if(dataBean.getUserId().equals(NimUIKit.getAccount())) {
                                    UMGFriendBean umgFriendBean = new UMGFriendBean();
                                    umgFriendBean.setNick(umgSelectFriendListBean.getNick());
                                    umgFriendBean.setAvatar(umgSelectFriendListBean.getAvatar());
                                    umgFriendBean.setUserAccid(umgSelectFriendListBean.getUserAccid());
                                    umgFriendBean.setSyNumber(umgSelectFriendListBean.getSyNumber());
                                    UMGUserInfoAct.actionStart(UMGGroupManagersAct.this, umgFriendBean);
                                }else{
                                    // For others, the member's group info is fetched first; fans
                                    // open the private chat details, passing whether openNumber is
                                    // non-empty, and everyone else opens the new-friend info
                                    // screen.
                                    new XPGroupModuleUtil(getActivity()).httpGetGroupMember(dataBean.getUserId(), groupId, new RequestCallBack() {
                                        @Override
                                        public void success(Object object) {
                                            UMGGroupModuleInfoBean bean = (UMGGroupModuleInfoBean)object;

                                            if(umgSelectFriendListBean.isFans()){
                                                UMGPrivateChatDetailsAct.actionStartWithShowId(UMGGroupManagersAct.this, dataBean.getUserId(), !StringUtil.isEmpty(bean.getOpenNumber()));
                                            }else{
                                                UMGNewFriendInfoAct.actionStart(getActivity(), bean);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);
    }

    /**
     * ----------------------------- Business Logic -----------------------------
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_manage_members;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CONTACT_SELECT:
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                if (selected != null && !selected.isEmpty()) {
                    inviteMembers(selected);
                }
            break;

            case REQ_CODE_REMOVE_MEMBER:
                ArrayList<String> idList = data.getStringArrayListExtra("RESULT_DATA");

                // Joins the ids with commas and no trailing comma; for ["a","b","c"] the loop
                // gives "a,b,c".
                String strMemberIds = "";
                for(int i = 0; i < idList.size(); i++){
                    if(i == idList.size() - 1){
                        strMemberIds = strMemberIds + idList.get(i);
                    }else{
                        strMemberIds = strMemberIds + idList.get(i) + ",";
                    }
                }

                xpGroupModuleUtil.httpRemoveGroupUsers(getSessionId(), groupId, strMemberIds, new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        // On success only a toast is shown; the list is not reloaded here.
                        showToast(R.string.toast_remove_succeed);
                    }

                    @Override
                    public void error(Object object) {
                        super.error(object);
                    }
                });
                break;
        }
    }

    /**
     * 刷新管理员列表
     */
    private void refreshAdmin(boolean isAdmin, String selfUid) {
        // Adds or removes the account in managerList and rebuilds the rows only when the list
        // actually changes, so repeated calls with the same state do nothing.
        if (isAdmin) {
            if (managerList.contains(selfUid)) {
                return;
            }
            managerList.add(selfUid);
            updateTeamMemberDataSource();
        } else {
            if (managerList.contains(selfUid)) {
                 managerList.remove(selfUid);
                 updateTeamMemberDataSource();
            }
        }
    }

    private void inviteMembers(ArrayList<String> account) {

        // Same comma join as the removal branch; ["x","y"] becomes "x,y".
        String invitationAccids = "";
        for(int i = 0; i < account.size(); i++){
            if(i == account.size() - 1){
                invitationAccids = invitationAccids + account.get(i);
            }else{
                invitationAccids = invitationAccids + account.get(i) + ",";
            }
        }

        xpGroupModuleUtil.httpInvitationJoinGroup(getSessionId(), groupId, null, invitationAccids, new RequestCallBack() {
            @Override
            public void success(Object object) {
                // The server's "response" text is shown to the user as-is.
                String msg = ((JSONObject)object).optString("response");
                ToastHelper.showToast(MyApplication.getInstance(), msg);
            }
        });
    }

    @OnClick({R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                // Opens the selection screen in management-grant mode with beans for all members,
                // which are null until the first member list has been built.
                UMGSelectUsersAct.removeUserActionStart(getActivity(), UMGSelectUsersAct.SEND_MANAGEMENT_GRANT, groupId, umgGroupUsersBeanList);
                break;
        }
    }

    /**
     * 更新群信息
     */
    private void loadTeamInfo() {
        // Uses the cached team when present and otherwise fetches it; a failed or empty fetch
        // closes the screen.
        Team teamById = NimUIKit.getTeamProvider().getTeamById(groupId);
        if (teamById != null) {
            updateTeamInfo(teamById);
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
     * Stores the team, closes the screen when it is null, and sets isSelfAdmin when the current
     * account is the creator; it never clears that flag.
     */
    private void updateTeamInfo(Team t) {
        this.team = t;
        if (team == null) {
            ToastHelper.showToast(this, getString(R.string.team_not_exist));
            finish();
            return;
        }
        /**
         * 群主
         * */
        creator = team.getCreator();
        if (creator.equals(NimUIKit.getAccount())) {
            isSelfAdmin = true;
        }
    }

    /**
     * 更新群成员信息
     */
    private void updateTeamMember(List<TeamMember> d) {
        // A non-null empty list returns here, and a null list is dropped by the same check in
        // addTeamMembers.
        if (d != null && d.isEmpty()) {
            return;
        }
        addTeamMembers(d, true);
    }

    /**
     * Builds one bean per member: nick is the local remark if set, otherwise the team display
     * name; the avatar comes from the cached user info when available; the member type fills
     * tmType and isAdmin. It also records the current account's member as myMember.
     */
    private void updateTeamMemberDataSource() {
        umgGroupUsersBeanList = new ArrayList<>();

        dataList.clear();

        for(int i = 0; i < members.size(); i++){
            TeamMember member = members.get(i);
            UMGGroupUsersBean bean = new UMGGroupUsersBean();
            bean.setUserId(member.getAccount());

            String remark = MyRongIMUtil.getInstance(UMGGroupManagersAct.this).getRemarks(member.getAccount());
            if(TextUtils.isEmpty(remark)){
                bean.setNick(TeamHelper.getTeamMemberDisplayName(groupId, member.getAccount()));
            }else{
                bean.setNick(remark);
            }

            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(member.getAccount());
            if(userInfo != null){
                bean.setAvatar(userInfo.getAvatar());
            }

            try {
                // A missing extension or a non-Integer value throws, which is caught and logged,
                // leaving isGagRed unset for that bean.
                bean.setIsGagRed((Integer) member.getExtension().get("isGagRed"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            TeamMemberType type = member.getType();
            bean.setTmType(type.getValue());
            if(type.getValue() == TeamMemberType.Manager.getValue()){
                // 列表只显示管理员
                bean.setIsAdmin(1);
                dataList.add(bean);
            }else{
                bean.setIsAdmin(0);
            }
            umgGroupUsersBeanList.add(bean);

            if(member.getAccount().equals(NimUIKit.getAccount())){
                myMember = member;
            }
        }

        // A full refresh is needed because dataList was rebuilt from scratch.
        adapter.notifyDataSetChanged();

    }

    /**
     * clear true replaces the member list, as on the initial fetch, and false merges into it, as
     * for observer updates. Example: members [A, B] with update [B', C] and clear false gives [A,
     * B', C], since the observer already swapped in B' and C is appended because its account is
     * not in memberAccounts.
     */
    private void addTeamMembers(List<TeamMember> m, boolean clear) {
        if (m == null || m.isEmpty()) {
            return;
        }
        isSelfAdmin = false;
        if (clear) {
            this.members.clear();
            this.memberAccounts.clear();
        }

        // An empty list takes all given members without the duplicate check.
        if (this.members.isEmpty()) {
            members.addAll(m);
        } else {
            for (TeamMember to : m) {
                if (!memberAccounts.contains(to.getAccount())) {
                    this.members.add(to);
                }
            }
        }
        // After sorting, memberAccounts, managerList and the current account's role flags are
        // rebuilt from the full list, so they always match members.
        Collections.sort(this.members, TeamHelper.teamMemberComparator);
        this.memberAccounts.clear();
        this.managerList.clear();
        for (TeamMember tm : members) {
            if (tm == null) {
                continue;
            }
            if (tm.getType() == TeamMemberType.Manager) {
                this.managerList.add(tm.getAccount());
            }
            if (tm.getAccount().equals(NimUIKit.getAccount())) {
                if (tm.getType() == TeamMemberType.Manager) {
                    // 管理员
                    isGroupMaster = true;
                } else if (tm.getType() == TeamMemberType.Owner) {
                    isGroupMaster = true;
                    // 群主
                    isSelfAdmin = true;
                    creator = NimUIKit.getAccount();
                }
            }
            memberAccounts.add(tm.getAccount());
        }
        updateTeamMemberDataSource();
    }

    /**
     * Removes each account from memberAccounts and members and then rebuilds the rows if the
     * adapter exists.
     */
    private void removeMembers(List<String> account) {
        if (account == null || account.size() == 0) {
            return;
        }
        for (String a : account) {
            this.memberAccounts.remove(a);
            for (TeamMember tm : members) {
                if (tm.getAccount().equals(a)) {
                    members.remove(tm);
                    // Stopping right after the removal avoids the ConcurrentModificationException
                    // that continuing the for-each loop over the changed list would throw.
                    break;
                }
            }
        }

        if(adapter != null){
            updateTeamMemberDataSource();
        }
    }

    /**
     * Removes one account from both lists but only notifies the adapter; dataList is not rebuilt
     * here.
     */
    private void removeMember(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        this.memberAccounts.remove(account);
        for (TeamMember tm : members) {
            if ((tm.getAccount()).equals(account)) {
                members.remove(tm);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void requestMembers() {
        // 获取群成员列表
        NimUIKit.getTeamProvider().fetchTeamMemberList(groupId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                // A failed or empty fetch leaves members empty and the rows unchanged.
                if (success && result != null && !result.isEmpty()) {
                    updateTeamMember(result);
                }
            }
        });
    }

    /**
     * 注册用户信息变更广播通知
     */
    private void registerUserInfoChangedObserver(boolean register) {
        if (register) {
            // Created once and reused, so unregistering passes the same instance that was
            // registered.
            if (userInfoObserver == null) {
                userInfoObserver = new UserInfoObserver() {
                    @Override
                    public void onUserInfoChanged(List<String> accounts) {
                        try {
                            // Any user-info change redraws every row, because convert reads nick
                            // styling from the user cache on each bind.
                            adapter.notifyDataSetChanged();
                        }catch (Exception e) {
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
     * The register flag is passed to all three observers, so the same call serves both setup and
     * teardown.
     */
    private void registerObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        registerUserInfoChangedObserver(register);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent event) {
        // Added users, removed users and remark updates each reload everything through initData,
        // while the group-removal event closes the screen.
        if(event.getId() == UMGMessageEvent.MY_ADD_GROUP_USERS){
            initData();
        }else if(event.getId() == UMGMessageEvent.MY_REMOVE_GROUP_USERS){
            initData();
        }

        if(event.getId() == UMGMessageEvent.UPDATE_REMARK){
            initData();
        }

        if(event.getId() == UMGMessageEvent.MY_GROUP_LOAD_REMOVE){
            finish();
        }
    }
}
