/*
 * Shows one billing record looked up by its transaction number. actionStart puts the number in the
 * extras, initData reads it back, and initNetLink asks WalletDetailUtil for the record. The
 * success callback stores the UMGBillingDetailBean and calls initWidget, which shows the signed
 * amount, appends the record's key/value expand rows to the list behind the RecyclerView adapter,
 * and reveals the check button for red-envelope log types. Clicking that button opens the private
 * or group red-envelope viewer for the record. initWidget uses mAdapter, so initRecyclerView must
 * have run before the response arrives.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGBillingDetailBean;
import com.fennora.um.ui.mine.util.WalletDetailUtil;
import com.fennora.um.ui.radPacket.UMGCheckGroupRedEnvelopeAct;
import com.fennora.um.ui.radPacket.UMGCheckPrivateRedEnvelopeAct;
import com.fennora.um.ui.session.extension.PayExpandBean;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UMGSubBillingDetailsActivity extends UMGMyTitleBarActivity {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_billing_detail)
    RecyclerView rvBillingDetail;
    @BindView(R.id.tv_check)
    TextView tvCheck;

    /**
     * Transaction number read from the extras; it is the only key used to fetch the record.
     */
    private String mTransactionNo;
    private WalletDetailUtil mWalletDetailUtil;

    private BaseRecyclerAdapter<PayExpandBean> mAdapter;
    /**
     * Rows shown by mAdapter, which is built over this same list, so initWidget fills it and then
     * calls notifyDataSetChanged.
     */
    private List<PayExpandBean> payExpandBeanList = new ArrayList<>();
    /**
     * Null until getBillingDetail succeeds; both initWidget and the click handler read it.
     */
    private UMGBillingDetailBean mBillingDetailsBean;

    @Override
    public void initViewAndUtil() {
        setStatusBarColor(R.color.color_ffffff);
        mWalletDetailUtil = new WalletDetailUtil(this);
        initRecyclerView();
    }

    /**
     * 初始化视图
     */
    private void initWidget() {
        // Only strictly positive amounts get a "+" prefix: 12.5 shows as "+" followed by
        // doubleToString(12.5), while 0 and negative amounts are shown as doubleToString formats
        // them.
        if (mBillingDetailsBean.getAmount() > 0) {
            tvPrice.setText("+" + StringUtil.doubleToString(mBillingDetailsBean.getAmount()));
        } else {
            tvPrice.setText(StringUtil.doubleToString(mBillingDetailsBean.getAmount()));
        }
        payExpandBeanList.addAll(mBillingDetailsBean.getExpand());
        mAdapter.notifyDataSetChanged();
        // Log types 3, 4 and 7 are the records that offer the red-envelope check button; for other
        // types this method leaves the button's visibility as the layout sets it.
        if (mBillingDetailsBean.getLogType() == 3
                || mBillingDetailsBean.getLogType() == 4
                || mBillingDetailsBean.getLogType() == 7) {
            tvCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置recyclerView
     */
    private void initRecyclerView() {
        new LayoutManagerTool.Builder(this, rvBillingDetail).build().linearLayoutMgr();
        mAdapter = new BaseRecyclerAdapter<PayExpandBean>(this, R.layout.item_sub_billing_detial, payExpandBeanList) {
            @Override
            public void convert(ViewHolder holder, PayExpandBean bean, int i) {
                holder.setText(R.id.tv_tip, bean.getKey());
                holder.setText(R.id.tv_content, bean.getValue());
            }
        };
        rvBillingDetail.setAdapter(mAdapter);
    }

    @Override
    public void initNetLink() {
        mWalletDetailUtil.getBillingDetail(mTransactionNo, new RequestCallBack() {
            @Override
            public void success(Object returnValue) {
                mBillingDetailsBean = (UMGBillingDetailBean) returnValue;
                initWidget();
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.accountdetails_act_title));
        setTitleBarBackgroundColor(R.color.color_ffffff);
    }


    /**
     * Launch entry point; the "transactionNo" key must match the one initData reads.
     */
    public static void actionStart(Context context, String transactionNo) {
        Bundle bundle = new Bundle();
        bundle.putString("transactionNo", transactionNo);
        IntentUtil.intentToActivity(context, UMGSubBillingDetailsActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mTransactionNo = bundle.getString("transactionNo");
    }

    /**
     * 跳转查看红包
     */
    @OnClick(R.id.tv_check)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                String packetsId;
                // The envelope id passed on is the record's outTradeNo for every log type.
                if (mBillingDetailsBean.getLogType() == 7) {
                    packetsId = mBillingDetailsBean.getOutTradeNo();
                } else {
                    packetsId = mBillingDetailsBean.getOutTradeNo();
                }
                // A redType of 0 opens the private-envelope viewer; any other value opens the
                // group viewer.
                if (mBillingDetailsBean.getRedType() == 0) {
                    UMGCheckPrivateRedEnvelopeAct.actionStart(getActivity(), packetsId);
                } else {
                    UMGCheckGroupRedEnvelopeAct.actionStart(getActivity(), packetsId);
                }
                break;
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_sub_billing_detail;
    }
}
