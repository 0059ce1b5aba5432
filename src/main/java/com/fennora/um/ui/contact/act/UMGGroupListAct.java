/*
 * Shows the groups the signed-in account belongs to, using the NIM TeamService. The adapter is
 * built over mTeams. requestGroupList refills that same list in place and then notifies the
 * adapter, so initRecyclerView must run before the first request, as it does in initViewAndUtil.
 * The list reloads when an event reports that a group was dissolved or renamed. Tapping a row
 * opens that group's chat session by team id.
 */
package com.fennora.um.ui.contact.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.session.SessionHelper;
import com.fennora.um.utils.GlideUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：我的群聊
 */

public class UMGGroupListAct extends UMGMyTitleBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BaseRecyclerAdapter<Team> adapter;
    /**
     * Given to the adapter at construction; requestGroupList clears and refills this object rather
     * than assigning a new list, so the adapter keeps reading it.
     */
    private List<Team> mTeams = new ArrayList<>();

    @Override
    public void initViewAndUtil() {
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Load-more is turned off because the team query returns the whole list in one call.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        // The first load runs here, after the adapter exists, since the success callback calls
        // adapter.notifyDataSetChanged.
        requestGroupList();
    }

    /**
     * 请求我的群聊列表数据
     */
    private void requestGroupList() {
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> teams) {
                // The list is replaced only on success, so a failed reload keeps the groups
                // already shown.
                mTeams.clear();
                mTeams.addAll(teams);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int i) {
                // The error code is ignored; onFailed and onException show the same toast and
                // leave the list unchanged.
                Toast.makeText(UMGGroupListAct.this, "群组列表加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable throwable) {
                Toast.makeText(UMGGroupListAct.this, "群组列表加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void initTitle() {
        setTitle(true, "我的群组");
    }

    @Override
    public void initNetLink() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent message) {
        // Only dissolve and rename events trigger a reload; any other event id is ignored.
        // ThreadMode.MAIN delivers it on the UI thread, which the adapter update needs.
        if (message.getId() == UMGMessageEvent.MY_DISSOLVE_GROUP
                || message.getId() == UMGMessageEvent.MY_EDIT_GROUP_NAME){
            requestGroupList();
        }
    }

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, UMGGroupListAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LayoutManagerTool linearLayoutTool = new LayoutManagerTool.Builder(getActivity(), recyclerView).canScroll(true).build();
        linearLayoutTool.linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<Team>(getActivity(), R.layout.item_group_list, mTeams) {
            @Override
            public void convert(ViewHolder holder, final Team bean, int position) {
                // The default group portrait resource is passed along with the icon URL for the
                // avatar view.
                GlideUtil.loadImageAppUrl(getActivity(), bean.getIcon(), R.drawable.rc_default_group_portrait, (ImageView) holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_name, bean.getName());

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is captured per bind, so each row opens the team session for
                        // its own id.
                        SessionHelper.startTeamSession(UMGGroupListAct.this, bean.getId());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }
}
