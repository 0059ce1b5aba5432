/*
 * Lists award records one page at a time, fetched by POST from the recordData endpoint and shown
 * in a RecyclerView whose adapter is built over mAwardRecordBeans. mCurrentPage is the shared
 * paging state: pull-to-refresh resets it to 1, load-more advances it, and getInviterList sends it
 * with mPageSize. The response handler replaces rows on page 1 and appends them on later pages. It
 * toggles the empty view only for page 1 and keeps load-more enabled only while a full page comes
 * back. The first request is sent from initNetLink.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.mine.bean.UMGAwardRecordBean;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.MyAdapter;
import com.velmero.core.common.widget.adapter.viewholder.NewViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UMGAwardRecordActivity extends UMGMyTitleBarActivity {

    @BindView(R.id.srf_layout)
    SmartRefreshLayout srfLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * 1-based page number sent as pageNo; the response handler compares it with 1 to decide
     * between replacing and appending rows.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 10;
    private List<UMGAwardRecordBean> mAwardRecordBeans = new ArrayList<>();

    private MyAdapter<UMGAwardRecordBean> mAdapter;

    @Override
    protected int layoutResID() {
        return R.layout.activity_inviter_list;
    }

    @Override
    public void initViewAndUtil() {
        initRecyclerView();
    }

    @Override
    public void initNetLink() {
        getInviterList();
    }

    @Override
    protected void initTitle() {
        setTitle(true, "奖励记录");
    }

    private void initRecyclerView() {
        LayoutManagerTool.Builder builder = new LayoutManagerTool.Builder(getActivity(), rvContent)
                .canScroll(true);
        builder.build().linearLayoutMgr();
        mAdapter = new MyAdapter<UMGAwardRecordBean>(getActivity(), R.layout.item_award_record, mAwardRecordBeans) {
            @Override
            public void convert(NewViewHolder holder, UMGAwardRecordBean bean, int i) {
                holder.setText(R.id.tv_title, bean.getRewardInfo());
                holder.setText(R.id.tv_num_number, "+" + StringUtil.doubleToString(bean.getRewardAmount()) + "元");
                holder.setText(R.id.tv_time, bean.getCreateDate());
            }
        };
        rvContent.setAdapter(mAdapter);
        srfLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getInviterList();
                // finishRefresh(800) is called right after the request is sent, so the refresh
                // header closes after 800 ms whether or not the response has arrived.
                refreshLayout.finishRefresh(800);
            }
        });
        srfLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances the page by one before the request, so the handler sees a page above 1
                // and appends instead of replacing.
                mCurrentPage = ++mCurrentPage;
                getInviterList();
                refreshLayout.finishLoadmore(800);
            }
        });
    }

    /**
     * Both listeners call this after adjusting mCurrentPage, and the request reads pageNo and
     * pageSize from the fields at that moment.
     */
    private void getInviterList() {
        UMGMeService.AwardRecordModel requestModel = new UMGMeService.AwardRecordModel();
        requestModel.pageNo = mCurrentPage;
        requestModel.pageSize = mPageSize;
        mHttpTool.httpLoadPostJsonWithString("https://api.app.example:8888//uv1/open/u/wealBox/recordData", requestModel.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject object) {
                List<UMGAwardRecordBean> dataList = GsonUtil.gsonToList(object.optJSONArray("response"), UMGAwardRecordBean.class);
                // A non-empty page 1 drops the old rows and swaps the empty view for the list; a
                // non-empty later page is appended to what is already shown.
                if (dataList.size() > 0) {
                    if (mCurrentPage == 1) {
                        mAwardRecordBeans.clear();
                        rlEmpty.setVisibility(View.GONE);
                        rvContent.setVisibility(View.VISIBLE);
                    }
                    mAwardRecordBeans.addAll(dataList);
                } else if (mCurrentPage == 1) {
                    mAwardRecordBeans.clear();
                    rlEmpty.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                // Load-more stays on only for a full page: with mPageSize 10, 10 rows keep it
                // enabled and 4 rows disable it, so the user cannot ask for a page past the end.
                srfLayout.setEnableLoadmore(dataList.size() >= mPageSize);
            }
        });
    }
}
