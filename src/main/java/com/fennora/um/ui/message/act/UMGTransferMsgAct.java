/*
 * Shows the details of one money transfer, which arrives as a TransferAttachment stored under
 * "transferMessage" in the start bundle. initData reads the attachment, then initViewAndUtil
 * creates a TransferUtil and asks the server for the order's details by its order number. When the
 * details arrive, setTransferDetailUI fills in the amount, the recipient's name and avatar, an
 * optional special-number border, the timestamps, and a status and tip text. The status and tip
 * depend on the order status and on whether the current account sent the transfer. The confirm
 * button is shown only to the receiving side of an order still waiting to be collected, and
 * tapping it completes the receipt through the same TransferUtil.
 */
package com.fennora.um.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGTransferDetailBean;
import com.fennora.um.m_enum.TransferOrderStatusEnum;
import com.fennora.um.ui.message.util.TransferUtil;
import com.fennora.um.ui.session.extension.TransferAttachment;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.base.DateUtil;
import com.velmero.core.common.tools.num.DoubleUtil;

import org.json.JSONObject;

public class UMGTransferMsgAct extends UMGMyTitleBarActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_border)
    ImageView ivBorder;

    /**
     * The attachment passed in through actionStart. When it is null, no detail request is made and
     * the confirm button does nothing.
     */
    private TransferAttachment transferMessage;
    /**
     * Created in initViewAndUtil and used for both the detail request and the receipt call, so
     * initViewAndUtil must run before any button click is handled.
     */
    private TransferUtil transferUtil;

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_transfer_msg;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The key matches the one actionStart writes. The value is cast back to
        // TransferAttachment, so any other Serializable stored under this key would throw
        // ClassCastException.
        transferMessage = (TransferAttachment) savedInstanceState.getSerializable("transferMessage");
    }

    @Override
    public void initViewAndUtil() {
        transferUtil = new TransferUtil(getActivity());
        setTransferData();
    }

    /**
     * Fetches the server-side detail for the attachment's order number. The bean reaches
     * setTransferDetailUI only through the success callback, so a failed request leaves the
     * layout's default texts in place.
     */
    private void setTransferData() {
        if (transferMessage != null) {
            transferUtil.transferDetail(transferMessage.getOrderNo(), new RequestCallBack() {

                @Override
                public void success(Object data) {
                    setTransferDetailUI(data);
                }

            });
        }
    }

    /**
     * Expects a UMGTransferDetailBean, which is what TransferUtil.transferDetail delivers. The
     * amount and the name come from the attachment, while the avatar, the times and the status
     * come from the bean.
     */
    public void setTransferDetailUI(Object data) {
        UMGTransferDetailBean transferDetailBean = (UMGTransferDetailBean) data;
        // The formatted amount is followed by the yuan sign, so an amount of 100 reads as the
        // DoubleUtil formatting of 100 plus "元".
        tvMoney.setText(DoubleUtil.toFormatString(transferMessage.getMoney()) + "元");
        tvName.setText(MyRongIMUtil.getInstance(this).getUserShowName(transferMessage.getToAccid()));
        MyRongIMUtil.getInstance(this).setUserIcon(getActivity(), transferDetailBean.getToAccid(), ivHead);

        // The border is hidden first, so it becomes visible only when the profile extension marks
        // the user as a nice number.
        ivBorder.setVisibility(View.GONE);
        NimUserInfo nim = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(transferMessage.getToAccid());

        // Any exception in this block, such as a malformed extension string, is printed and then
        // ignored, leaving the plain name style and no border.
        try {
            if (!TextUtils.isEmpty(nim.getExtension())) {
                JSONObject jsonObject = new JSONObject(nim.getExtension());
                // optBoolean and optInt fall back to false and 0 when a key is absent, so an
                // extension without isNiceNumbers never shows the border.
                boolean isNiceNumbers = jsonObject.optBoolean("isNiceNumbers");
                int niceNumbersLevel = jsonObject.optInt("niceNumbersLevel");
                if (isNiceNumbers) {
                    ivBorder.setVisibility(View.VISIBLE);
                    CommonUtil.setLabelVIPColor(tvName, niceNumbersLevel);
                    CommonUtil.setGrouopLiangImageViewVIP(ivBorder, niceNumbersLevel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // True when the current NIM account sent the transfer. It picks the sender's or the
        // recipient's wording in each status branch below.
        boolean self = transferMessage.getFromAccid().equals(NimUIKit.getAccount());
        // Resets the visibility of the time labels and the button before the status branch, so
        // each branch only has to switch on what it needs.
        tvTimeStart.setVisibility(View.VISIBLE);
        tvTimeEnd.setVisibility(View.GONE);
        tvTimeStart.setText(String.format(getString(R.string.transfer_time), DateUtil.getYyyyMMddHHmmssStr(transferDetailBean.getCreateTime())));
        btnConfirm.setVisibility(View.GONE);
        // Waiting for collection: both sides see "待领取", but only the recipient gets the confirm
        // button.
        if (transferDetailBean.getOrderStatus() == TransferOrderStatusEnum.WAIT_RECEIVE.getValue()) {
            if (self) {
                tvTip.setText(getString(R.string.transfer_24_back_my));
                tvWait.setText("待领取");
            } else {
                tvTip.setText(getString(R.string.transfer_24_back_other));
                tvWait.setText("待领取");
                btnConfirm.setVisibility(View.VISIBLE);
            }
        } else if (transferDetailBean.getOrderStatus() == TransferOrderStatusEnum.RECEIVE_FINISH.getValue()) {
            tvTimeEnd.setText(String.format(getString(R.string.transfer_collect_money_time), DateUtil.getYyyyMMddHHmmssStr(transferDetailBean.getArrivalTime())));
            if (self) {
                tvWait.setText("已收款");
                tvTip.setText(getString(R.string.transfer_save_other_wallet));
                tvTimeEnd.setVisibility(View.VISIBLE);
            } else {
                tvWait.setText("已收款");
                tvTip.setVisibility(View.GONE);
                tvTimeEnd.setVisibility(View.VISIBLE);
            }
        } else if (transferDetailBean.getOrderStatus() == TransferOrderStatusEnum.OVERTIME_REFUND.getValue()) {
            tvWait.setText("超时未领取");
            if (self) {
                tvTip.setText(getString(R.string.transfer_overdue_back_my));
            } else {
                tvTip.setText(getString(R.string.transfer_overdue_back_other));
            }
        }

    }


    @Override
    protected void initTitle() {
        setTitle(true, "转账");
    }


    /**
     * Entry point for other screens. The attachment goes into the bundle with putSerializable
     * under the same key that initData reads.
     */
    public static void actionStart(Context context, TransferAttachment attachment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("transferMessage", attachment);
        IntentUtil.intentToActivity(context, UMGTransferMsgAct.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Starts the receipt only when an attachment exists. On success, TransferUtil records the
     * order number and finishes this screen.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (transferMessage != null) {
                    transferUtil.transferReceipt(transferMessage.getOrderNo());
                }
                break;
        }
    }

}
