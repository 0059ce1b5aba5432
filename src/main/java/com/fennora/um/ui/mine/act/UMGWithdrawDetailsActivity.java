/*
 * Shows one withdrawal's details, looked up by the transaction number that actionStart passes in
 * and initData reads. initViewAndUtil asks WalletDetailUtil for the record, and its callback
 * stores mBean and runs initWidget. initWidget sets the amount, picks status icons and texts in
 * initWithdrawDetail, then fills the key/value list in initRecyclerView. initNetLink builds one
 * copy popup shared by all rows, and a long press on any row value shows it above that value so
 * the text can be copied to the clipboard.
 */
package com.fennora.um.ui.mine.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGBillingDetailBean;
import com.fennora.um.ui.mine.util.WalletDetailUtil;
import com.fennora.um.ui.session.extension.PayExpandBean;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 提币明细
 */
public class UMGWithdrawDetailsActivity extends UMGMyTitleBarActivity {

    @BindView(R.id.tv_withdraw_money)
    TextView tvWithDrawMoney;
    @BindView(R.id.iv_being_processed_status)
    ImageView ivBeingProcessedStatus;
    @BindView(R.id.iv_end_time_status)
    ImageView ivEndTimeStatus;
    @BindView(R.id.tv_begin_withdraw_time)
    TextView tvBeginWithdrawTime;
    @BindView(R.id.tv_end_status)
    TextView tvEndStatus;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rv_withdraw_detail)
    RecyclerView rvWithdrawDetail;
    @BindView(R.id.tv_being_processed)
    TextView tvBeingProcessed;
    @BindView(R.id.v_green_2)
    View vGreen2;

    /**
     * Rows shown by mAdapter, filled from mBean's expand list once the record arrives.
     */
    private List<PayExpandBean> mWithdrawDetailBeanList = new ArrayList<>();
    private String mTransactionNo;
    private UMGBillingDetailBean mBean;
    private BaseRecyclerAdapter<PayExpandBean> mAdapter;
    private WalletDetailUtil mUtil;
    private PopupWindow popupWindow;
    private TextView textView_copy;
    /**
     * Popup size in pixels, from 65dp by 55dp in setPopupWindow, used to center the popup above
     * the pressed view.
     */
    private int popupWidth, popupHeight;
    private int[] location;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The bundle must carry "transactionNo", as actionStart writes it; without it
        // mTransactionNo is null.
        mTransactionNo = bundle.getString("transactionNo");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    public void initViewAndUtil() {
        setStatusBarColor(R.color.white);
        mUtil = new WalletDetailUtil(this);
        // The views are filled only in the success callback, after mBean is set.
        mUtil.getBillingDetail(mTransactionNo, new RequestCallBack() {
            @Override
            public void success(Object data) {
                mBean = (UMGBillingDetailBean) data;
                initWidget();
            }
        });
    }

    private void initWidget() {
        tvWithDrawMoney.setText(StringUtil.doubleToString(mBean.getAmount()));
        initWithdrawDetail(mBean.getExtractStatus());
    }

    private void initWithdrawDetail(int extractStatus) {
        tvBeginWithdrawTime.setText(mBean.getApplyTime());
        // Status 3 shows the arrival time with done icons; 2 or 4 show the audit time with a
        // failed icon and red text; any other value is treated as pending, with grey styling and
        // no end time set.
        if (extractStatus == 3) {//已到账
            tvEndTime.setText(mBean.getArrivalTime());
            tvEndTime.setVisibility(View.VISIBLE);
            ivBeingProcessedStatus.setBackgroundResource(R.drawable.svg_tx_green);
            ivEndTimeStatus.setBackgroundResource(R.drawable.svg_tx_nomey_done);
        } else if (extractStatus == 2 || extractStatus == 4) {//失败
            tvEndTime.setText(mBean.getAuditTime());
            tvEndTime.setVisibility(View.VISIBLE);
            ivBeingProcessedStatus.setBackgroundResource(R.drawable.svg_tx_green);
            ivEndTimeStatus.setBackgroundResource(R.drawable.svg_tx_failed);
            tvEndStatus.setText("失败:已退回");
            tvEndStatus.setTextColor(getResources().getColor(R.color.colorFF2B2B));
        } else {//待审核
            ivBeingProcessedStatus.setBackgroundResource(R.drawable.svg_tx_nomey_done);
            ivEndTimeStatus.setBackgroundResource(R.drawable.svg_tx_grag);
            tvBeingProcessed.setTextColor(getResources().getColor(R.color.color333333));
            tvEndStatus.setText("零钱到账");
            vGreen2.setBackgroundColor(getResources().getColor(R.color.color999999));
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // addAll appends to the list, which starts empty.
        mWithdrawDetailBeanList.addAll(mBean.getExpand());
        new LayoutManagerTool.Builder(this, rvWithdrawDetail)
                .build()
                .linearLayoutMgr();
        mAdapter = new BaseRecyclerAdapter<PayExpandBean>(this, R.layout.item_withdraw_detail, mWithdrawDetailBeanList) {
            @Override
            public void convert(ViewHolder holder, PayExpandBean bean, int position) {
                holder.setText(R.id.tv_tip, bean.getKey());
                holder.setText(R.id.tv_content, bean.getValue());
                // Each bound value row gets its own long-press handler, so a recycled row's
                // handler is replaced for its new text.
                textViewCopy((TextView) holder.getView(R.id.tv_content));
            }
        };
        rvWithdrawDetail.setAdapter(mAdapter);
        rvWithdrawDetail.setNestedScrollingEnabled(false);
    }

    private void textViewCopy(TextView textView) {
        //设置长按复制事件
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // location, popupWindow and textView_copy come from setPopupWindow, which must
                // have run before any long press.
                view.getLocationOnScreen(location);
                if (!popupWindow.isShowing()) {
                    // Centers the popup horizontally over the view and puts its bottom at the
                    // view's top; a 300px-wide view at x 100 with popupWidth 195 gives x = 100 +
                    // 150 − 97 = 153.
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
                    //点击复制
                    textView_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // The clip has no label, only the value text.
                            ClipData clip = ClipData.newPlainText(null, ((TextView) view).getText().toString());
                            cmb.setPrimaryClip(clip);

                        }
                    });

                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private void setPopupWindow() {
        View menuView = LayoutInflater.from((getActivity())).inflate(R.layout.layout_manus_menu, null);
        textView_copy = menuView.findViewById(R.id.tv_copy);
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        location = new int[2];
        popupWindow.setFocusable(true);
        final float scale = getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding: at density 3, 65 × 3 + 0.5 = 195.5 truncates to
        // 195, and 55 gives 165.
        popupWidth = (int) (65 * scale + 0.5f);
        popupHeight = (int) (55 * scale + 0.5f);
        // The back key, while the copy button has focus, closes the popup; returning false lets
        // the key be handled further.
        textView_copy.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initNetLink() {
        // Builds the popup used by the long-press handlers.
        setPopupWindow();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing popup from staying attached after the
        // activity is gone.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initTitle() {
        setTitle(true, "账单明细");
        setTitleBarBackgroundColor(R.color.white);
    }

    /**
     * Starts this screen with the transaction number under the "transactionNo" key that initData
     * reads back.
     */
    public static void actionStart(Context context, String transactionNo) {
        Bundle bundle = new Bundle();
        bundle.putString("transactionNo", transactionNo);
        IntentUtil.intentToActivity(context, UMGWithdrawDetailsActivity.class, bundle);
    }
}
