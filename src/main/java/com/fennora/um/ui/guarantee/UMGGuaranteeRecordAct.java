/*
 * Shows the current user's guarantee orders in a paged list that can be filtered by completion
 * status. initViewAndUtil highlights the "all" tab and builds the adapter, then hands the shared
 * list and adapter to XPRefreshLoadUtil. The util asks for each page through httpListRecord, which
 * posts a query carrying the current type and passes the "response" array back to the util to fill
 * the list. A tab click changes type, restyles the tabs through setTypeView and asks the util to
 * reload, so the next request uses the new filter.
 */
package com.fennora.um.ui.guarantee;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.session.net.UMGGuaranteeService;
import com.fennora.um.utils.xp.XPRefreshLoadUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UMGGuaranteeRecordAct extends UMGMyTitleBarActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_complete_not)
    TextView tvCompleteNot;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    private BaseRecyclerAdapter<AccountGuaranteeOrderListVo> adapter;

    private XPRefreshLoadUtil<AccountGuaranteeOrderListVo> refreshLoadUtil;

    /**
     * Shared list that XPRefreshLoadUtil fills from responses and the adapter renders; both must
     * keep this same instance.
     */
    private List<AccountGuaranteeOrderListVo> accountGuaranteeOrderListVos = new ArrayList<>();

    /**
     * 完成状态 : 0,全部；1，未完成；2，已完成
     */
    private int type = 0;


    @Override
    protected int layoutResID() {
        return R.layout.activity_guarantee_list;
    }

    @Override
    public void initViewAndUtil() {
        // Highlights the tab for the starting type 0 before the list is built.
        setTypeView(type);

        initRecyclerView();
    }

    /**
     * Resets all three tabs to the default typeface and a transparent background, then bolds and
     * fills only the tab that matches type. Any value other than 1 or 2 falls to the "all" tab, so
     * type 5 would highlight tvAll.
     */
    public void setTypeView(int type) {
        tvAll.setTypeface(Typeface.DEFAULT);
        tvCompleteNot.setTypeface(Typeface.DEFAULT);
        tvComplete.setTypeface(Typeface.DEFAULT);

        tvAll.setBackgroundResource(R.color.color_transparent);
        tvCompleteNot.setBackgroundResource(R.color.color_transparent);
        tvComplete.setBackgroundResource(R.color.color_transparent);

        if (type == 1) {
            tvCompleteNot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvCompleteNot.setBackgroundResource(R.drawable.fillet_all_f9f9f9_9);
        } else if (type == 2) {
            tvComplete.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvComplete.setBackgroundResource(R.drawable.fillet_all_f9f9f9_9);
        } else {
            tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvAll.setBackgroundResource(R.drawable.fillet_all_f9f9f9_9);
        }
    }

    /**
     * Left empty because the first request comes from refreshLoadUtil.startRefresh in
     * initRecyclerView.
     */
    @Override
    public void initNetLink() {

    }

    @Override
    protected void initTitle() {
        setTitle(true, "记录");
    }

    public static void actionStart(Context context) {
        // An empty bundle is passed because this screen needs no launch arguments.
        IntentUtil.intentToActivity(context, UMGGuaranteeRecordAct.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initRecyclerView() {
        LayoutManagerTool layoutManagerTool = new LayoutManagerTool.Builder(getActivity(), recyclerView).build();
        layoutManagerTool.linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<AccountGuaranteeOrderListVo>(getActivity(), R.layout.item_guarantee, accountGuaranteeOrderListVos) {
            @Override
            public void convert(ViewHolder mHolder, AccountGuaranteeOrderListVo bean, int position) {
                // Tapping a row opens the detail screen for that row's order number.
                mHolder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMGGuaranteeDetailAct.actionStart(UMGGuaranteeRecordAct.this.getActivity(), bean.getOrderNo());
                    }
                });
                ImageView iv_icon = (ImageView) mHolder.getView(R.id.iv_icon);
                TextView tv_content = (TextView) mHolder.getView(R.id.tv_content);
                TextView tv_time = (TextView) mHolder.getView(R.id.tv_time);
                TextView tv_money = (TextView) mHolder.getView(R.id.tv_money);

                String openId = bean.getOpenId();
                // A row whose openId matches the logged-in NimUIKit account is shown as a sale
                // with a minus sign, and any other row as a purchase with a plus sign. Both
                // branches use the same icon.
                if (openId.equals(NimUIKit.getAccount())) {
                    iv_icon.setBackgroundResource(R.drawable.um_mai);
                    tv_content.setText("卖出零钱");
                    tv_money.setText("-" + bean.getPrice());
                    tv_money.setTextColor(0xFFFE3B30);
                } else {
                    iv_icon.setBackgroundResource(R.drawable.um_mai);
                    tv_content.setText("购买零钱");
                    tv_money.setText("+" + bean.getPrice());
                    tv_money.setTextColor(0xFF007AFF);
                }

                // startTime is held as a string and parsed with Long.valueOf, so a non-numeric
                // value throws NumberFormatException while the row binds.
                tv_time.setText(TimeUtil.geDatetime(Long.valueOf(bean.getStartTime())));

                TextView tv_status = (TextView) mHolder.getView(R.id.tv_status);
                // Only statuses 3 and 4 count as completed, and every other value is shown as not
                // completed.
                if (bean.getOrderStatus() == 3 || bean.getOrderStatus() == 4) {
                    tv_status.setText("已完成");
                } else {
                    tv_status.setText("未完成");
                }
            }
        };
        recyclerView.setAdapter(adapter);

        refreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), refreshLayout);
        // The pull-to-refresh gesture is turned off, so reloads come from the tab handlers through
        // reloadListData.
        refreshLayout.setEnableRefresh(false);
        // The util calls this callback for each page it wants and supplies the page number and
        // page size.
        refreshLoadUtil.startRefresh(accountGuaranteeOrderListVos, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int curPage, int curPageShowMaxCount) {
                UMGGuaranteeService.QueryGuaranteePageModel pageModel = new UMGGuaranteeService.QueryGuaranteePageModel();
                // type is read when the request is built, not when the callback is created, so a
                // reload after a tab change queries with the new filter.
                pageModel.listStatus = type;
                pageModel.pageNo = curPage;
                pageModel.pageSize = curPageShowMaxCount;

                mHttpTool.httpLoadPostJsonWithString("https://api.app.example:8888//uv1/open/c/g/queryGuaranteePage", pageModel.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject result) {
                        // The "response" array is parsed into AccountGuaranteeOrderListVo items
                        // and merged into the shared list, then the loading indicator is stopped.
                        // Only the normal path is handled here.
                        refreshLoadUtil.refreshListData(result, "response", AccountGuaranteeOrderListVo.class);
                        refreshLoadUtil.stopRefreshLoad();
                    }
                });
            }
        });

    }

    /**
     * Each branch acts only when the tapped tab differs from the current type, so tapping the
     * active tab sends no request. For example, with type 1, tapping tv_complete_not does nothing,
     * while tapping tv_all sets type 0, restyles the tabs and reloads.
     */
    @OnClick({R.id.tv_all, R.id.tv_complete_not, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                if (type != 0) {
                    type = 0;
                    setTypeView(type);
                    refreshLoadUtil.reloadListData();
                }

                break;
            case R.id.tv_complete_not:
                if (type != 1) {
                    type = 1;
                    setTypeView(type);
                    refreshLoadUtil.reloadListData();
                }

                break;
            case R.id.tv_complete:
                if (type != 2) {
                    type = 2;
                    setTypeView(type);
                    refreshLoadUtil.reloadListData();
                }

                break;
        }
    }
}
