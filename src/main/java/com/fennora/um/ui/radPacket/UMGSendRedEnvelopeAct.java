/*
 * Runs the screen for sending a red envelope to one recipient. initData reads the recipient id.
 * initViewAndUtil builds the helpers, loads the balance and attaches the input rules and watchers.
 * initNetLink fetches the CNY rate into cnyRate, which the money watcher reads to show a
 * valuation. Submitting checks the recipient and amount, confirms through isSetPswUtil, then opens
 * a PayWindow. The entered password goes to redUtil.sendToOne, and the screen finishes only when
 * that call succeeds.
 */
package com.fennora.um.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ehking.sdk.wepay.interfaces.WalletPay;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGMyPropertyBean;
import com.fennora.um.ui.mine.util.WalletDetailUtil;
import com.fennora.um.ui.radPacket.util.RedUtil;
import com.fennora.um.utils.KeyboardUtil;
import com.fennora.um.utils.UserIsSetPswUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.paywindow.OnPasswordFinishedListener;
import com.fennora.um.widget.paywindow.PayWindow;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.num.DoubleUtil;

import org.json.JSONObject;

/**
 * 发单个人的红包
 */

public class UMGSendRedEnvelopeAct extends UMGMyTitleBarActivity {

    @BindView(R.id.edit_money)
    EditText editMoney;//红包金额
    @BindView(R.id.edit_name)
    EditText editName;//红包内容
    @BindView(R.id.tv_amount)
    TextView tvAmount;//红包总金额
    @BindView(R.id.btn_submit)
    Button btnSubmit;//发布
    @BindView(R.id.ll_red_envelope_root)
    LinearLayout llRedEnvelopeRoot;//键盘收起使用
    /**
     * Read from the "targetId" extra in initData and passed to sendToOne; when it is empty both
     * initViewAndUtil and the submit click show a data-error toast instead of proceeding.
     */
    private String targetId;//目标人的ID
    private PayWindow transferPayWindow;//获取支付密码的弹窗
    /**
     * Passed to setMoneyEditType as the number of decimal places the money field keeps.
     */
    private static final int DECIMAL_DIGITS = 2;//小数点后2位
    private WalletPay walletPay;//钱包支付

    private UserIsSetPswUtil isSetPswUtil;
    private RedUtil redUtil;

    @BindView(R.id.tv_balance)
    TextView tvBalance;//余额
    @BindView(R.id.tv_rate)
    TextView tvRate;//汇率
    @BindView(R.id.tv_valuation)
    TextView tvValuation;//估值

    private WalletDetailUtil walletDetailUtil;
    /**
     * Stays 0 until the rate request succeeds; the valuation watcher treats 0 as no rate and shows
     * zero instead of dividing by it.
     */
    private double cnyRate = 0;

    @Override
    public void initViewAndUtil() {
        redUtil = new RedUtil(getActivity());
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        walletDetailUtil = new WalletDetailUtil(getActivity());
        walletPay = WalletPay.Companion.getInstance();
        walletPay.init(this);
        requestBalance();
        setPoint(editMoney);
        setLimitEnterKeyListener();
        // The submit button follows editMoney: disabled while the field is empty, enabled once it
        // has content.
        EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText nullEditText) {
                btnSubmit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnSubmit.setEnabled(true);
            }
        }, editMoney);
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field, a lone point or a missing rate resets the valuation instead of being parsed.
                if(TextUtils.isEmpty(editMoney.getText()) || ".".equals(editMoney.getText().toString().trim()) || cnyRate == 0){
                    tvValuation.setText("估值≈0USDT");
                }else {
                    // Example: text "100" with cnyRate 6.25 gives 16.0, which doubleToStringKeeep2
                    // formats into the valuation text.
                    double dMoney = Double.valueOf(String.valueOf(editMoney.getText()));
                    tvValuation.setText("估值≈"+ StringUtil.doubleToStringKeeep2(dMoney / cnyRate)+"USDT");
                }
            }
        });

        // Runs after every listener is attached, so the screen is fully built; a missing recipient
        // only shows a toast and the screen stays open.
        if (TextUtils.isEmpty(targetId)) {
            showDataErrorToast();
            return;
        }
    }

    /**
     * 监听键盘回车事件，拦截回车
     */
    private void setLimitEnterKeyListener() {
        editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only key events carrying Enter, which keeps the blessing field from
                // acting on it; a null event, such as an IME action button, returns false and
                // falls through to default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    /**
     * 请求余额数据
     */
    private void requestBalance() {
        // Only the success callback is handled; the balance text is the bean's money formatted by
        // DoubleUtil, and it keeps its layout default if the request does not succeed.
        walletDetailUtil.getMyProperty(new RequestCallBack() {
            @Override
            public void success(Object data) {
                UMGMyPropertyBean bean = (UMGMyPropertyBean) data;
                tvBalance.setText(DoubleUtil.toFormatString(bean.getMoney()));
            }
        });
    }

    @Override
    public void initNetLink() {
        this.mHttpTool.httpLoadPostJsonWithString("https://api.host.example:8888/uv1/open/c/qianBao/exchangeRateCny", "",
                new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        // The rate comes from the "response" field as a string; the rate label
                        // text is built from it by MyRongIMUtil.
                        cnyRate = Double.parseDouble(jsonObject.optString("response"));
                        tvRate.setText(MyRongIMUtil.getInstance(getActivity()).getRateDesc(cnyRate));
                    }
                });
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.sendredenvelope_act_title));
    }

    /**
     * This overload passes no recipient, so targetId stays empty and submitting only shows the
     * data-error toast.
     */
    public static void actionStart(Context mContext) {
        IntentUtil.intentToActivity(mContext, UMGSendRedEnvelopeAct.class, new Bundle());
    }


    @Override
    protected void initData(Bundle extras) {
        super.initData(extras);
        // Dereferences extras directly, so the activity must be started with a Bundle, as both
        // actionStart overloads do.
        targetId = extras.getString("targetId");
    }

    public static void actionStart(Context mContext, String targetId) {
        Bundle extras = new Bundle();
        extras.putString("targetId", targetId);
        IntentUtil.intentToActivity(mContext, UMGSendRedEnvelopeAct.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_send_red_envelope;
    }

    @OnClick({R.id.btn_submit, R.id.ll_red_envelope_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (TextUtils.isEmpty(targetId)) {
                    showDataErrorToast();
                    return;
                }
                String strMoney = editMoney.getText().toString().trim();
                // A trailing point is stripped: "12." becomes "12", and a lone "." becomes "",
                // which then hits the empty-amount toast.
                if (strMoney.endsWith("."))
                    strMoney = strMoney.replace(".", "");
                if (TextUtils.isEmpty(strMoney)) {
                    showToast(getString(R.string.red_package_input_money));
                    return;
                }
                // Rejects amounts below 0.01: "0.00" parses to 0 and is refused, while "0.01"
                // passes.
                if (Double.parseDouble(String.valueOf(editMoney.getText())) < 0.01) {
                    showToast(getString(R.string.red_package_private_money_min));
                    return;
                }
                // Copied into a final local so the anonymous callback can capture it.
                final String finalStrMoney = strMoney;
                // The pay window opens only from the success callback, after userIsSetPsw reports
                // success.
                isSetPswUtil.userIsSetPsw(new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        showPayWindow(finalStrMoney);
                    }
                });

                break;
            case R.id.ll_red_envelope_root:
                hideSoftKeyboard();
                break;
        }
    }

    private void showPayWindow(final String strMoney) {
        hideSoftKeyboard();
        try {
            transferPayWindow = new PayWindow(UMGSendRedEnvelopeAct.this);
            transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
                @Override
                public void onFinish(String paypwd) {
                    // The window is dismissed before the send request starts.
                    transferPayWindow.dismiss();

                    String strName = EditTextUtil.getEditString(editName).trim();
                    strName = TextUtils.isEmpty(strName) ?
                            EditTextUtil.getEditString(editName).trim() : strName;
                    // Uses the amount validated at submit time, not whatever the field holds once
                    // the password is finished.
                    double money = Double.parseDouble(strMoney);
                    redUtil.sendToOne(targetId, money, strName, paypwd, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            // Closes the screen only when sending succeeds; on failure the user
                            // stays here and can retry.
                            finish();
                        }
                    });
                }
            });

            // Anchored to the bottom of the root layout and raised by the navigation bar height so
            // it sits above that bar.
            transferPayWindow.setTip(getString(R.string.checkgroupredenvelope_act_title))
                    .setMoney(strMoney)
                    .setName("元")
                    .setType("普通红包")
                    .showAtLocation(llRedEnvelopeRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(UMGSendRedEnvelopeAct.this));
        } catch (Exception e) {
            // Any failure while building or showing the window is only printed; the user gets no
            // message.
            e.printStackTrace();
        }
    }

    /**
     * 设置小数点
     */
    public void setPoint(final EditText editText) {
        // setMoneyEditType limits the field to DECIMAL_DIGITS places, and each change is mirrored
        // into tvAmount through DoubleUtil.toFormatString.
        EditTextUtil.setMoneyEditType(editText, DECIMAL_DIGITS, new EditTextUtil.OnEditTextChangedCallBack() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String strMoney = editText.getText().toString().trim();
                    tvAmount.setText(DoubleUtil.toFormatString(strMoney));
                } catch (Exception e) {
                    // Formatting errors on partial input are caught here, so typing never crashes
                    // the screen; tvAmount just keeps its last text.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Caps the blessing at 25 characters: pasting 26 cuts it back to 25, moves the
                // cursor to the end and shows a toast. The setText call fires this watcher again,
                // but 25 characters does not pass the check, so it stops there.
                if (content.length() > 25) {
                    editName.setText(content.substring(0, 25));
                    editName.setSelection(25);
                    showToast("祝福语不能超过25字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
