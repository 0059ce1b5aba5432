/*
 * Shows the wallet bill log for one month and one bill type, paged through a RecyclerView, with a
 * panel for choosing both. Each request carries mMonth, mLogType, mCurrentPage and the cursor
 * mQueryLogId, which every response replaces with its logNvd value. Choices from the type grid and
 * the time picker are staged in the mTemp fields. They are applied only when the right title text
 * is tapped while it shows the confirm string. That path calls reloadData, whose autoRefresh runs
 * the refresh listener to reset paging and fetch again. Tapping a row opens either withdrawal
 * details or sub-billing details by serial number.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGMineUIBean;
import com.fennora.um.bean.UMGWalletDetailBean;
import com.fennora.um.m_enum.UMGBillingDetailTypeEnum;
import com.fennora.um.ui.mine.bean.UMGBillTypeBean;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.utils.UMGTimeUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.DateUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.listadapter.MyAdapter;
import com.velmero.core.common.widget.adapter.viewholder.NewViewHolder;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class UMGBillingDetailsActivity extends UMGMyTitleBarActivity {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srfLayout;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.ll_choose_type)
    LinearLayout llChooseType;

    private BaseRecyclerAdapter<UMGWalletDetailBean> mWalletDetailAdapter;
    /**
     * Backing list for mWalletDetailAdapter; it is created in initData() before initRecyclerView
     * passes it to the adapter.
     */
    private List<UMGWalletDetailBean> mWalletDetails;
    private TimePickerView mPvTime;
    /**
     * Applied month, sent as m: the year, a dash and a two-digit month, so month 3 becomes "03"
     * and month 11 stays "11".
     */
    private String mMonth = DateUtil.getYear() + "-" + (DateUtil.getMonth() < 10 ? "0" + DateUtil.getMonth() : DateUtil.getMonth());
    private int mType = 0;
    /**
     * mType is the filter chosen in the panel, while mLogType is the type actually sent; mLogType
     * follows mType only inside reloadData, and both start from the launch type.
     */
    private int mLogType = 0;
    private int mCurrentPage = 1;
    private int mPageSize = 20;
    /**
     * Cursor sent back to the server: 0 on a fresh query, then the logNvd of the last response, so
     * load-more continues from it.
     */
    private Long mQueryLogId = 0L;
    private List<UMGBillTypeBean> mBillTypeBeans;
    private MyAdapter<UMGBillTypeBean> mBillTypeBeanMyAdapter;
    /**
     * Staged filter values set by the type grid, the picker and the opening of the panel; they are
     * copied into mType, mMonth and tvDate only on confirm.
     */
    private int mTempType = 0;
    private String mTempMonth = mMonth;
    private String mTempSelectData;

    /**
     * Reads the launch type that actionStart stores under "type"; Bundle.getInt yields 0 when the
     * key is absent.
     */
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mType = bundle.getInt("type");
        mLogType = mType;
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_billing_details;
    }

    /**
     * initNetLink is empty, so the first fetch happens here. It runs after initData() has built
     * the list, the adapters and the picker that getBillingDetails and the date click rely on.
     */
    @Override
    public void initViewAndUtil() {
        initData();
        getBillingDetails();
        findView(R.id.tv_select_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPvTime.show();
            }
        });
    }

    /**
     * Red-packet and recharge launches get a plain title; every other type also gets the
     * right-hand filter text that opens the type panel.
     */
    @Override
    protected void initTitle() {
        if (mType == UMGBillingDetailTypeEnum.RED_PACKET.getValue()) {
            setTitle(true, getString(R.string.string_wallet_details_title2));
        } else if (mType == UMGBillingDetailTypeEnum.RECHARGE.getValue()) {
            setTitle(true, getString(R.string.string_wallet_details_title3));
        } else {
            setTitle(true, getString(R.string.string_wallet_details_title1), getString(R.string.string_screen));
        }
        initRightListener();
    }

    /**
     * The right text works as a two-state button keyed on its current label. When it reads the
     * confirm string, the staged values are applied and the panel closes. Otherwise the panel
     * opens, the staged type and date text are reset to the applied ones, and the grid's check
     * marks are rebuilt to match.
     */
    private void initRightListener() {
        getRTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRTextView().getText().toString().equals(getString(R.string.string_sure))) {
                    mType = mTempType;
                    mMonth = mTempMonth;
                    tvDate.setText(mTempSelectData);
                    // reloadData triggers the refresh path, which resets the page and fetches with
                    // the new type and month.
                    reloadData(mType);
                    getRTextView().setText(getString(R.string.string_screen));
                    llChooseType.setVisibility(View.GONE);
                } else {
                    mTempType = mType;
                    mTempSelectData = tvDate.getText().toString();
                    tvSelectDate.setText(mTempSelectData);
                    getRTextView().setText(getString(R.string.string_sure));
                    // Marks only the bean whose type equals the applied one, so a selection left
                    // unconfirmed last time is not shown as checked.
                    for (UMGBillTypeBean bean : mBillTypeBeans
                    ) {
                        bean.setCheck(false);
                        if (bean.getType() == mTempType) {
                            bean.setCheck(true);
                        }
                    }
                    mBillTypeBeanMyAdapter.notifyDataSetChanged();
                    llChooseType.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Order matters here: the list must exist before initRecyclerView gives it to the adapter, and
     * mPvTime must be built before the date label can be clicked. Both date labels start from the
     * year and month strings returned by UMGTimeUtil.getCurrentMonth, formatted with
     * tv_date_year_month.
     */
    private void initData() {
        mWalletDetails = new ArrayList<>();
        Calendar cal_1 = Calendar.getInstance();
        Calendar cal_2 = Calendar.getInstance();
        String[] strings = UMGTimeUtil.getCurrentMonth(cal_1, cal_2);
        mTempSelectData = String.format(getResources().getString(R.string.tv_date_year_month), strings[0], strings[1]);
        tvSelectDate.setText(mTempSelectData);
        tvDate.setText(mTempSelectData);
        initPickerView(cal_1, cal_2);
        initRecyclerView();
        initBillTypeRecyclerView();
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mWalletDetailAdapter = new BaseRecyclerAdapter<UMGWalletDetailBean>(this, R.layout.item_billing_detail, mWalletDetails) {
            @Override
            public void convert(ViewHolder holder, final UMGWalletDetailBean dataBean, int position) {
                TextView tvWalletType = holder.getView(R.id.tv_type);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvMoney = holder.getView(R.id.tv_money);
                TextView tvBalance = holder.getView(R.id.tv_balance);

                tvWalletType.setText(dataBean.getInfo() != null ? dataBean.getInfo() : "");
                // Mode 0 rows show the amount as given in color_FE3B30; any other mode adds a plus
                // sign and uses color_007AFF.
                if (dataBean.getMode() == 0) {
                    tvMoney.setText("" + StringUtil.doubleToString(dataBean.getMoney()));
                    tvMoney.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FE3B30));
                } else {
                    tvMoney.setText("+" + StringUtil.doubleToString(dataBean.getMoney()));
                    tvMoney.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_007AFF));
                }
                // addDate must be a numeric timestamp string; Long.parseLong throws
                // NumberFormatException otherwise.
                tvTime.setText(DateUtil.getYyyyMMddHHmmssStr(Long.parseLong(dataBean.getAddDate())));
                tvBalance.setText(String.format(getString(R.string.string_balance_num), StringUtil.doubleToString(dataBean.modifyMoney)));
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Types 2 and 11 open the withdrawal details screen; every other type
                        // opens sub-billing details; both are keyed by serial number.
                        if (dataBean.getType() == 2 || dataBean.getType() == 11) {
                            UMGWithdrawDetailsActivity.actionStart(getActivity(), dataBean.getSerialNumber());
                        } else {
                            UMGSubBillingDetailsActivity.actionStart(getActivity(), dataBean.getSerialNumber());
                        }
                    }
                });
            }
        };
        rvContent.setAdapter(mWalletDetailAdapter);
        // Pull-to-refresh and reloadData both end up here. The cursor and page go back to their
        // start values before the fetch, and finishRefresh(800) closes the header after 800 ms
        // regardless of the response.
        srfLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(800);
                mQueryLogId = 0L;
                mCurrentPage = 1;
                getBillingDetails();
            }
        });
        // Load-more keeps mQueryLogId from the last response and requests the next page number
        // with it.
        srfLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(800);
                ++mCurrentPage;
                getBillingDetails();
            }
        });
    }

    /**
     * 初始化时间控件
     */
    private void initPickerView(Calendar cal_1, Calendar cal_2) {
        //时间选择器
        mPvTime = UMGTimeUtil.createTimePickerView(this, cal_1, cal_2, false, new OnTimeSelectListener() {
            // A picked date only updates the staged label and the staged request month; nothing is
            // fetched until the filter is confirmed.
            @Override
            public void onTimeSelect(Date date, View v) {
                mTempSelectData = UMGTimeUtil.getTimeWithMonth(UMGBillingDetailsActivity.this, date);
                tvSelectDate.setText(mTempSelectData);
                mTempMonth = UMGTimeUtil.getRequestTimeWithMonth(date);
            }
        });
        UMGTimeUtil.setTimePickerViewDialog(mPvTime);
    }

    /**
     * Starts this screen with the bill type under "type", the key that initData(Bundle) reads.
     */
    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, UMGBillingDetailsActivity.class, bundle);
    }

    @Override
    public void initNetLink() {

    }

    /**
     * Sends the applied month and mLogType, not mType, together with the page and the cursor.
     */
    public void getBillingDetails() {
        UMGMeService.GetBillLogModel requestModel = new UMGMeService.GetBillLogModel();
        requestModel.logId = mQueryLogId;
        requestModel.type = mLogType;
        requestModel.pageNo = mCurrentPage;
        requestModel.pageSize = mPageSize;
        requestModel.m = mMonth;
        mHttpTool.httpLoadPostJsonWithString("https://api.app.example:8888//uv1/open/c/qianBao/getBillLog", requestModel.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject object) {
                // Without a response object nothing changes: the rows, the cursor and the
                // load-more state all keep their old values.
                if (object.optJSONObject("response") != null) {
                    JSONObject response = object.optJSONObject("response");
                    // optLong yields 0 when logNvd is absent, the same value a fresh query starts
                    // with.
                    mQueryLogId = response.optLong("logNvd");
                    List<UMGWalletDetailBean> dataList = GsonUtil.gsonToList(response.optJSONArray("record"), UMGWalletDetailBean.class);
                    // Page 1 replaces the rows and later pages append; an empty page 1 clears
                    // them, and an empty later page leaves them as they were.
                    if (dataList.size() > 0) {
                        if (mCurrentPage == 1) {
                            mWalletDetails.clear();
                        }
                        mWalletDetails.addAll(dataList);
                    } else if (mCurrentPage == 1) {
                        mWalletDetails.clear();
                    }
                    mWalletDetailAdapter.notifyDataSetChanged();
                    // Load-more stays on only for a full page: with mPageSize 20, 20 rows keep it
                    // enabled and 12 rows disable it.
                    if (dataList.size() < mPageSize) {
                        srfLayout.setEnableLoadmore(false);
                    } else {
                        srfLayout.setEnableLoadmore(true);
                    }
                }
            }
        });
    }

    /**
     * Tapping the panel container closes it and restores the filter label without applying the
     * staged choice.
     */
    @OnClick({R.id.ll_choose_type})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_type:
                getRTextView().setText(getString(R.string.string_screen));
                llChooseType.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Resets the cursor but not the page; autoRefresh fires onRefresh, which resets the page and
     * performs the fetch.
     */
    private void reloadData(int type) {
        mLogType = type;
        mQueryLogId = 0L;
        srfLayout.autoRefresh();
    }

    /**
     * Builds a four-column grid of bill types; a tap moves the single check mark to that bean and
     * stores its type in mTempType, which is applied only on confirm.
     */
    private void initBillTypeRecyclerView() {
        initBillTypeData();
        rvType.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mBillTypeBeanMyAdapter = new MyAdapter<UMGBillTypeBean>(getActivity(), R.layout.item_bill_type, mBillTypeBeans) {
            @Override
            public void convert(NewViewHolder holder, final UMGBillTypeBean bean, final int i) {
                TextView tv = (TextView) holder.getView(R.id.tv_type);
                tv.setText(bean.getName());
                // Checked beans get the selected background with color_ffffff text; the others get
                // the normal background with color_000000 text.
                if (bean.isCheck()) {
                    tv.setBackgroundResource(R.drawable.shape_billing_detail_type_selected);
                    tv.setTextColor(getResources().getColor(R.color.color_ffffff));
                } else {
                    tv.setBackgroundResource(R.drawable.shape_billing_detail_type_normal);
                    tv.setTextColor(getResources().getColor(R.color.color_000000));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTempType = bean.getType();
                        for (UMGBillTypeBean item : mBillTypeBeans
                        ) {
                            item.setCheck(false);
                        }
                        bean.setCheck(true);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rvType.setAdapter(mBillTypeBeanMyAdapter);
    }

    /**
     * Fixed list in display order with ALL checked first; the blind-box type is added only when
     * the loop below finds a matching entry, and refund is always last.
     */
    private void initBillTypeData() {
        mBillTypeBeans = new ArrayList<>();
        mBillTypeBeans.add(new UMGBillTypeBean(UMGBillingDetailTypeEnum.ALL.getValue(), UMGBillingDetailTypeEnum.ALL.getMsg(), true));
        mBillTypeBeans.add(new UMGBillTypeBean(UMGBillingDetailTypeEnum.INCOME.getValue(), UMGBillingDetailTypeEnum.INCOME.getMsg(), false));
        mBillTypeBeans.add(new UMGBillTypeBean(UMGBillingDetailTypeEnum.PAY.getValue(), UMGBillingDetailTypeEnum.PAY.getMsg(), false));
        mBillTypeBeans.add(new UMGBillTypeBean(UMGBillingDetailTypeEnum.RECHARGE.getValue(), UMGBillingDetailTypeEnum.RECHARGE.getMsg(), false));
        mBillTypeBeans.add(new UMGBillTypeBean(UMGBillingDetailTypeEnum.WITHDRAWAL.getValue(), UMGBillingDetailTypeEnum.WITHDRAWAL.getMsg(), false));
        mBillTypeBeans.add(new UMGBillTypeBean(UMGBillingDetailTypeEnum.RED_PACKET.getValue(), UMGBillingDetailTypeEnum.RED_PACKET.getMsg(), false));
        mBillTypeBeans.add(new UMGBillTypeBean(UMGBillingDetailTypeEnum.TRANSACTION.getValue(), UMGBillingDetailTypeEnum.TRANSACTION.getMsg(), false));
        boolean isHasBlind = false;
        List<UMGMineUIBean> userPersonalPageList = MyRongIMUtil.getInstance(getActivity()).getWalletConfigBean().getUserPersonalPageList();
        for (UMGMineUIBean bean : userPersonalPageList
        ) {
            // type 2 marks the blind box entry on the personal page
            if (bean.getType() == 2) {
                isHasBlind = true;
            }
        }
        if (isHasBlind) {
            mBillTypeBeans.add(new UMGBillTypeBean(UMGBillingDetailTypeEnum.BLIND_BOX.getValue(), UMGBillingDetailTypeEnum.BLIND_BOX.getMsg(), false));
        }
        mBillTypeBeans.add(new UMGBillTypeBean(UMGBillingDetailTypeEnum.REFUND.getValue(), UMGBillingDetailTypeEnum.REFUND.getMsg(), false));
    }
}
