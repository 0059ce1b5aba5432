/*
 * Shows the users invited by the current user as a paged list with pull-to-refresh and load-more.
 * mCurrentPage and mPageSize go into the request model, and the adapter reads mInviterBeans, which
 * the response fills. Page 1 replaces the list contents and later pages are appended. Refresh
 * resets the page to 1 and load-more increments it before calling getInviterList, which also
 * toggles the empty view and whether more pages can be loaded.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.mine.bean.InviterBean;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.utils.GlideUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.MyAdapter;
import com.velmero.core.common.widget.adapter.viewholder.NewViewHolder;
import com.norvilia.newui.widget.iv.UMGCircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @task 我邀请的用户
 */
public class UMGInviterListActivity extends UMGMyTitleBarActivity {

    @BindView(R.id.srf_layout)
    SmartRefreshLayout srfLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Page number starting at 1 and sent as pageNo; only a page-1 response clears the list.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 10;
    private MyAdapter<InviterBean> mAdapter;
    /**
     * Shared with the adapter, so it is cleared and filled in place rather than replaced.
     */
    private List<InviterBean> mInviterBeans = new ArrayList<>();

    public UMGInviterListActivity() {
    }

    @Override
    public void initViewAndUtil() {
        initRecyclerView();
    }

    @Override
    public void initNetLink() {
        // The first load fetches page 1.
        getInviterList();
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.string_inviter));
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        new LayoutManagerTool.Builder(getActivity(), rvContent)
                .canScroll(true).build().linearLayoutMgr();

        mAdapter = new MyAdapter<InviterBean>(getActivity(), R.layout.item_inviter_list, mInviterBeans) {
            @Override
            public void convert(NewViewHolder holder, InviterBean dataBean, int position) {
                UMGCircleImageView civHead = holder.getView(R.id.c_head);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvUMNumber = holder.getView(R.id.tv_um_number);
                TextView tvNumNumber = holder.getView(R.id.tv_num_number);
                ImageView iv_vip_kuang = holder.getView(R.id.iv_vip_kuang);

                GlideUtil.loadImageAppUrl(mContext, dataBean.getUserPicture(), civHead);

                tvName.setText(dataBean.getName());
                tvUMNumber.setText("ID：" + dataBean.getOpenNumber());

                // The reward line is shown only for invitees with isGetReward set, formatted as
                // "+", the amount and "元".
                if (!dataBean.isGetReward()) {
                    tvNumNumber.setVisibility(View.GONE);
                } else {
                    tvNumNumber.setVisibility(View.VISIBLE);
                    tvNumNumber.setText("+" + StringUtil.doubleToString(dataBean.getTotalRewardAmount()) + "元");
                }

                CommonUtil.setGrouopLiangImageViewVIP(iv_vip_kuang, dataBean.getNiceNumbersLevel());
            }
        };
        rvContent.setAdapter(mAdapter);

        srfLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                getInviterList();
                // The indicator closes after 800 ms whether or not the response has arrived yet.
                refreshlayout.finishRefresh(800);
            }
        });
        srfLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number advances before the request is sent.
                mCurrentPage = mCurrentPage + 1;
                getInviterList();
                refreshlayout.finishLoadmore(800);
            }
        });
    }

    private void getInviterList() {
        UMGMeService.InviterListModel model = new UMGMeService.InviterListModel();
        model.pageNo = mCurrentPage;
        model.pageSize = mPageSize;

        mHttpTool.httpLoadPostJsonWithString("https://api.server.example:8888//uv1/open/u/invite/data", model.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject response) {
                // Parses the "response" array into beans.
                List<InviterBean> list = GsonUtil.gsonToList(response.optJSONArray("response"), InviterBean.class);

                // An empty page 1 clears the list and shows the empty view; an empty later page
                // leaves the list as it was.
                if (list.size() > 0) {
                    if (mCurrentPage == 1) {
                        mInviterBeans.clear();
                        rlEmpty.setVisibility(View.GONE);
                        rvContent.setVisibility(View.VISIBLE);
                    }
                    mInviterBeans.addAll(list);

                } else {
                    if (mCurrentPage == 1) {
                        mInviterBeans.clear();
                        rlEmpty.setVisibility(View.VISIBLE);
                        rvContent.setVisibility(View.GONE);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Load-more stays enabled only when a full page came back: 10 items keep it on, 7
                // turn it off.
                srfLayout.setEnableLoadmore(list.size() >= mPageSize);
            }
        });
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_inviter_list;
    }
}
