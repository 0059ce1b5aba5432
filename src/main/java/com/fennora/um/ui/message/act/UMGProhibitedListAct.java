/*
 * Lists the muted members of one team and lets the user unmute each one from its row. The team id
 * arrives in the launch bundle written by actionStart and is read in initData. It must be set
 * before initViewAndUtil runs, since that queries the team service's muted members for it
 * synchronously and builds the adapter over the returned list. Tapping a row's refuse view posts
 * an unmute request; on success, the same member is removed from the list and the adapter is told
 * which position went.
 */
package com.fennora.um.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.message.util.XPGroupModuleUtil;
import com.fennora.um.ui.session.net.UMGTeamService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.List;

import org.json.JSONObject;

/**
 * 群禁言成员列表
 */
public class UMGProhibitedListAct extends UMGMyTitleBarActivity {

    @BindView(R.id.recyclerView_content) RecyclerView recyclerView;
    private String groupId;
    private XPGroupModuleUtil xpGroupModuleUtil;
    /**
     * The list the adapter was built with. The success callback removes members through this
     * reference and then notifies the adapter.
     */
    private List<TeamMember> members;
    private BaseRecyclerAdapter<TeamMember> adapter;

    @Override
    public void initViewAndUtil() {
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());
        initDataList();
    }

    @Override
    public void initNetLink() {

    }

    private void initDataList(){
        TeamService teamService = NIMClient.getService(TeamService.class);
        // queryMutedTeamMembers returns the list directly, so rows appear without a further
        // callback.
        members = teamService.queryMutedTeamMembers(groupId);
        initRecyclerView();
    }

    private void initRecyclerView() {
        new LayoutManagerTool.Builder(this, recyclerView)
                .build()
                .linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<TeamMember>(UMGProhibitedListAct.this, R.layout.item_jinyan, members) {
            @Override
            public void convert(ViewHolder viewHolder, final TeamMember p, int position) {
                ImageView headIV = viewHolder.getView(R.id.iv_head);
                TextView refuseTv = viewHolder.getView(R.id.tv_refuse);
                // The avatar falls back to an empty string when the provider has no user info or
                // the info has no avatar, so the loader never receives null.
                UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(p.getAccount());
                GlideUtil.loadImageAppUrl(UMGProhibitedListAct.this.getActivity(),
                        userInfo != null && userInfo.getAvatar() != null ? userInfo.getAvatar() : "", headIV);
                viewHolder.setText(R.id.tv_name,MyRongIMUtil.getInstance(UMGProhibitedListAct.this).getUserShowName(p.getAccount()));
                refuseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request body pairs the member's account with the team id from the
                        // bundle.
                        UMGTeamService.RemoveTeamChengYuanForbiddenModel model = new UMGTeamService.RemoveTeamChengYuanForbiddenModel();
                        model.openId = p.getAccount();
                        model.openTeamId = groupId;
                        mHttpTool.httpLoadPostJsonWithString("https://api.messenger.example:8888/uv1/open/u/team/removeTeamChengYuanForbidden", model.toString()
                                , new SEResultListener(UMGProhibitedListAct.this.getActivity()) {
                                    @Override
                                    public void normal(JSONObject response) {
                                        // The position is looked up again when the response
                                        // arrives, not taken from convert, because earlier
                                        // removals shift rows. For members A, B, C with B unmuted,
                                        // indexOf gives 1 and row 1 is removed. A member already
                                        // removed yields -1, and nothing changes.
                                        int index = members.indexOf(p);
                                        if (index >= 0) {
                                            members.remove(index);
                                            adapter.notifyItemRemoved(index);
                                            // Rebinding from the removed index on keeps the rows
                                            // after it showing the right members.
                                            adapter.notifyItemRangeChanged(index, members.size());
                                        }
                                    }
                                });
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_prohibited_list;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.prohibitedlist_act_title));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the team id under the key actionStart writes.
        groupId = savedInstanceState.getString("groupId");
    }

    /**
     * The key must match initData; the list screen is built from this id alone.
     */
    public static void actionStart(Context context, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        IntentUtil.intentToActivity(context, UMGProhibitedListAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
