/*
 * Screen for withdrawing the wallet balance either to a bank card or to Alipay. The balance
 * arrives in the launch bundle, and the first card of a fetched list becomes the default target;
 * EventBus messages later change the card, the payout method or the Alipay account. A confirm tap
 * runs a fixed chain: fee query, payment-password status check, password window, a request asking
 * whether face verification is needed, optionally the face screen, and finally the withdrawal
 * request. Amount, password and channel are kept in fields between these steps so the face-result
 * callback can still send the final request.
 */
package com.fennora.um.ui.mine.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.m_enum.PayMethodEnum;
import com.fennora.um.m_enum.UMGBillingDetailTypeEnum;
import com.fennora.um.ui.common.act.UMGProtocolAct;
import com.fennora.um.ui.mine.bean.BankCardBean;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.ui.mine.util.BankUtil;
import com.fennora.um.utils.KeyboardUtil;
import com.fennora.um.utils.UserIsSetPswUtil;
import com.fennora.um.widget.paywindow.OnPasswordFinishedListener;
import com.fennora.um.widget.paywindow.WithdrawWindow;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.num.DoubleUtil;
import com.velmero.core.common.tools.utils.SystemUtil;
import com.yeyupiaoling.facekeypoints.SignActivity;
import com.yeyupiaoling.facekeypoints.model.FaceRecognitionResultBean;
import com.yeyupiaoling.facekeypoints.nettrans.HttpUrlConstent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @描述 提现
 **/
public class WithdrawAct extends UMGMyTitleBarActivity {


    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.ll_select_bank)
    LinearLayout llSelectBank;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.btn_confirm_withdraw)
    Button btnConfirmWithdraw;
    @BindView(R.id.ll_bbc_recharge)
    LinearLayout llBbcRecharge;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    /**
     * Password keypad popup, created anew on each showPayWindow call and dismissed as soon as a
     * password is entered.
     */
    private WithdrawWindow transferPayWindow;
    /**
     * Available balance read from the launch bundle in initData; fillView displays it and the
     * "all" link copies it into the amount field.
     */
    private double amount;
    /**
     * Maximum decimal places the amount field accepts, passed to EditTextUtil.setMoneyEditType.
     */
    private static final int DECIMAL_DIGITS = 2;
    private BankUtil bankUtil;
    private UserIsSetPswUtil isSetPswUtil;
    private boolean isSet;
    private List<BankCardBean> bankCardBeans;
    /**
     * -1 means no card chosen; in bank mode the confirm button refuses to continue while it stays
     * -1. It is set from the first listed card, from a card-selection event, or by updatePayView.
     */
    private long bankId = -1;
    /**
     * Formatted amount captured when the password window opens, so edits to the field afterwards
     * do not change what is submitted.
     */
    private String mStrMoney;
    /**
     * Password and channel code saved here because the withdrawal may only be sent later, from
     * onActivityResult after face verification.
     */
    private String mPassword;
    private int mPayType;
    /**
     * 0 selects bank-card payout; any other value, as delivered by the pay-method event, selects
     * Alipay.
     */
    private int payMethod = 0;
    private String aliName;
    private String aliNo;

    @Override
    public void initViewAndUtil() {
        fillView();
        bankUtil = new BankUtil(getActivity());
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        bankCardBeans = new ArrayList<>();
        // Asks for page 1 with page size 999 so that all cards arrive in one page. On success the
        // list is replaced and the first card becomes the default, shown by its last four digits:
        // account "6222021234567890" displays "(7890)".
        bankUtil.httpBankList(1, 999, new RequestCallBack() {
            @Override
            public void success(Object success) {
                bankCardBeans.clear();
                bankCardBeans.addAll((List<BankCardBean>) success);
                if (bankCardBeans != null && bankCardBeans.size() > 0){
                    BankCardBean bean = bankCardBeans.get(0);
                    bankId = bean.getId();
                    String bankNo = bean.getBankAccount();
                    String bankNoLast4 = bankNo.substring(bankNo.length() - 4,bankNo.length());
                    tvBankName.setText("(" + bankNoLast4 + ")");
                }else {
                    tvBankName.setText("未选择");
                }

            }
        });

        // Keeps the confirm button disabled while the amount field reports empty and enables it
        // once the field is filled.
        EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText mertorEt) {
                btnConfirmWithdraw.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnConfirmWithdraw.setEnabled(true);
            }
        }, editMoney);

        //设置输入框小数位数
        EditTextUtil.setMoneyEditType(editMoney, DECIMAL_DIGITS, new EditTextUtil.OnEditTextChangedCallBack() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initTitle() {
        // The right-hand title action opens the withdrawal record list.
        setTitle(true, "提现", "提现记录");
        initRightListener();
    }

    private void initRightListener() {
        // Opens the billing details screen filtered to the withdrawal type.
        setRClickListener(v -> UMGBillingDetailsActivity.actionStart(getActivity(), UMGBillingDetailTypeEnum.WITHDRAWAL.getValue()));
    }

    private void fillView() {
        // The balance is formatted by DoubleUtil and inserted into a string-resource template.
        tvRemain.setText("可用余额：" + String.format(getResources().getString(R.string.mywallet_act_tag), DoubleUtil.toFormatString(amount)) + "元");

    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The "amount" key must match the one written by actionStart.
        amount = bundle.getDouble("amount");
    }

    /**
     * Launch entry point; the caller supplies the current balance, which this screen only displays
     * and never fetches itself.
     */
    public static void actionStart(Context context, double amount) {
        Bundle bundle = new Bundle();
        bundle.putDouble("amount", amount);
        IntentUtil.intentToActivity(context, WithdrawAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through WithdrawAct_ViewBinding;
        // those fields are null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_select_bank, R.id.btn_confirm_withdraw, R.id.tv_all_amount, R.id.tv_protocol, R.id.ll_select_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_detail:
                // The card list is opened only in bank mode; in Alipay mode taps on this row do
                // nothing.
                if (payMethod == 0){
                    MyCardListAct.actionStart(getActivity(), 1);
                }
                break;
            case R.id.btn_confirm_withdraw:
                // Bank mode requires a chosen card before the fee query, while Alipay mode goes
                // straight to the fee query without checking for a bound account.
                if (payMethod == 0){
                    if (bankId == -1){
                        showToast("请选择银行卡");
                    }else {
                        getFee();
                    }
                }else {
                    getFee();
                }
                break;
            case R.id.tv_protocol:
                UMGProtocolAct.actionStart(getActivity(), 6);
                break;
            case R.id.tv_all_amount:
                // Fills the field with the whole balance only when it is positive, so a zero
                // balance leaves the field unchanged.
                if (amount > 0.00)
                    editMoney.setText(DoubleUtil.toFormatString(amount));
                break;
        }
    }

    private void getFee() {
        // Maps payMethod to a channel code and sends it with the typed amount; input "100.5" is
        // parsed to 100.5 and sent as "100.5". The plain "response" string is taken as the fee
        // text.
        mPayType = payMethod == 0 ? PayMethodEnum.PAY_BANK.getValue() : PayMethodEnum.PAY_ALIPAY.getValue();
        UMGMeService.QueryWithdrawFeeModel queryWithdrawFeeModel = new UMGMeService.QueryWithdrawFeeModel();
        queryWithdrawFeeModel.payChannel = mPayType + "";
        Double money = Double.valueOf(EditTextUtil.getEditString(editMoney));
        queryWithdrawFeeModel.money = money + "";
        mHttpTool.httpLoadPostJsonWithString("https://api.wallet.example:8888/uv1/open/c/withdraw/queryWithdrawFee", queryWithdrawFeeModel.toString(),
                new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        String response = jsonObject.optString("response");
                        checkIsSetPsw(response);
                    }
                });
    }

    private void checkIsSetPsw(String fee) {
        // The password window opens only from the success callback, and the fee text is carried
        // through to it.
        isSetPswUtil.userIsSetPsw(new RequestCallBack() {
            @Override
            public void success(Object success) {
                showPayWindow(fee);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent event) {
        // Each event carries a positional message array; for card selection, index 2 holds the
        // account number and index 3 the card id as a Long.
        if (event.getId() == UMGMessageEvent.MY_SELECT_BANK_CARD){
            String name = (String) event.getMessage()[0];
            String bankNo = (String) event.getMessage()[1];
            String bankAccount = (String) event.getMessage()[2];
            bankId = (Long) event.getMessage()[3];
            String bankNoLast4 = bankAccount.substring(bankAccount.length() - 4,bankAccount.length());
            tvBankName.setText("(" + bankNoLast4 + ")");
        }
        if (event.getId() == UMGMessageEvent.MY_INFORMATION_PAY_METHOD){
            // Switching back to bank mode runs updatePayView, which resets bankId to the first
            // listed card and so discards a card picked earlier from the list.
            payMethod = (int) event.getMessage()[0];
            updatePayView();
        }
        if (event.getId() == UMGMessageEvent.MY_ADD_ALI_CARD){
            aliName = (String) event.getMessage()[0];
            aliNo = (String) event.getMessage()[1];
            updatePayView();
        }
    }

    /**
     * Rebuilds the method label and target text from payMethod, the cached card list and the
     * stored Alipay name.
     */
    private void updatePayView() {
        if (payMethod == 0){
            tvPayMethod.setText("到账银行卡");
            if (bankCardBeans != null && bankCardBeans.size() > 0){
                BankCardBean bean = bankCardBeans.get(0);
                bankId = bean.getId();
                String bankNo = bean.getBankAccount();
                String bankNoLast4 = bankNo.substring(bankNo.length() - 4,bankNo.length());
                tvBankName.setText("(" + bankNoLast4 + ")");
            }else {
                tvBankName.setText("未选择");
            }
        }else {
            tvPayMethod.setText("到账支付宝");
            if (TextUtils.isEmpty(aliName)){
                tvBankName.setText("未绑定");
            }else {
                tvBankName.setText("(" + aliName + ")");
            }

        }

    }

    /**
     * Hides the keyboard, snapshots the amount, then shows the keypad; finishing the password
     * triggers a request that decides whether face verification must come before the withdrawal.
     */
    private void showPayWindow(String fee) {
        //隐藏键盘
        hideSoftKeyboard();
        Double money = Double.valueOf(EditTextUtil.getEditString(editMoney));
        mStrMoney = DoubleUtil.toFormatString(money);
        transferPayWindow = new WithdrawWindow(this);
        transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String time) {
                transferPayWindow.dismiss();
                int payType = payMethod == 0 ? PayMethodEnum.PAY_BANK.getValue() : PayMethodEnum.PAY_ALIPAY.getValue();
                mPassword = time;
                mPayType = payType;
                UMGMeService.WithdrawHasFaceAuthModel withdrawHasFaceAuthModel = new UMGMeService.WithdrawHasFaceAuthModel();
                withdrawHasFaceAuthModel.money = mStrMoney;
                // The device's Android ID is sent along with the amount and channel in the
                // face-check request.
                withdrawHasFaceAuthModel.deviceNo = SystemUtil.getAndroidId(getActivity());
                withdrawHasFaceAuthModel.payChannel = String.valueOf(payType);
                mHttpTool.httpLoadPostJsonWithString("https://api.wallet.example:8888/uv1/open/c/withdraw/withdrawHasFaceAuth", withdrawHasFaceAuthModel.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        JSONObject response = jsonObject.optJSONObject("response");
                        // When the server requires a face check, its signKey is handed to the face
                        // screen; otherwise the withdrawal is sent at once with the saved fields.
                        if (response.optBoolean("isNeedFace")) {
                            String signKey = response.optString("signKey");
                            callFaceAuth(signKey);
                        } else {
                            realWithDraw(mStrMoney, mPassword, mPayType);
                        }
                    }
                });
            }
        });


        // The popup shows the amount and fee and is anchored at the bottom of the root layout,
        // raised by the navigation bar height.
        transferPayWindow.setType("提现")
                .setMoney(mStrMoney)
                .setName("元").setFee("手续费：" + fee + "元")
                .showAtLocation(llParent, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(getActivity()));
    }

    private void callFaceAuth(String signKey) {
        // Stores signKey through a static setter before launching the face screen with request
        // code 100, which onActivityResult matches.
        HttpUrlConstent.setSignKey(signKey);
        startActivityForResult(new Intent(getActivity(), SignActivity.class), 100);
    }

    /**
     * 提现
     */
    public void realWithDraw(String money, String payPwd, int payType) {
        // bankId is sent for both channels, so in Alipay mode it carries whatever card id is
        // current, or -1.
        UMGMeService.ApplyExtraModel applyExtraModel = new UMGMeService.ApplyExtraModel();
        applyExtraModel.accountBankId = String.valueOf(bankId);
        applyExtraModel.money = money;
        applyExtraModel.payChannel = String.valueOf(payType);
        applyExtraModel.payPwd = payPwd;
        mHttpTool.httpLoadPostJsonWithString("https://api.wallet.example:8888/uv1/open/c/withdraw/applyExtra", applyExtraModel.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                String response = jsonObject.optString("response");
                // A non-empty response text is shown as the message; otherwise a fixed success
                // message appears. Both cases then refresh the balance and close the screen.
                if (!TextUtils.isEmpty(response)) {
                    showToast(response);
                } else {
                    showToast("提现申请成功");
                }
                // Posts a balance-refresh event so other screens update after the withdrawal.
                postEvent(UMGMessageEvent.MY_REFRESH_BALANCE);
                finish();
            }
        });
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 is handled; a cancelled face screen leaves
        // the withdrawal unsent.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            FaceRecognitionResultBean.DataBean dataBean = (FaceRecognitionResultBean.DataBean) data.getSerializableExtra("data");
            // A passing check sends the withdrawal with the amount, password and channel saved
            // before the face screen; a failing one shows the result text.
            if (dataBean.isPass()) {
                realWithDraw(mStrMoney, mPassword, mPayType);
            }else{
                showToast(dataBean.getResult());
            }

        }
    }
}
