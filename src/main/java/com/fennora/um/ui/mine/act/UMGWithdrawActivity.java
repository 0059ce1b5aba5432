/*
 * Drives a withdrawal screen where the user picks a wallet address, types an amount and confirms
 * with a password. initViewAndUtil wires the address picker, the confirm button, an amount watcher
 * and the fee dialog, then requests the tip text and the exchange rate. The chosen address arrives
 * through onEvent, and the rate arrives through getRate into mRate, which the amount watcher uses
 * to show converted values. Confirming first posts the amount for a fee quote and shows it in
 * mDialog; only the dialog's right button leads to applyWithdraw, which sends the amount, address
 * id and password.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.main.net.MainService;
import com.fennora.um.ui.mine.bean.UMGAddressListBean;
import com.fennora.um.ui.mine.bean.UMGWithdrawServiceChargeBean;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.dialog.UMGWithdrawServiceChargeDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;

import java.math.BigDecimal;

import org.json.JSONObject;

/* description:提币*/
public class UMGWithdrawActivity extends UMGMyTitleBarActivity {

    @BindView(R.id.tv_address_content)
    TextView tvAddressContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_cny)
    TextView tvCny;
    @BindView(R.id.tv_rate)
    TextView tvRate;

    //有选择地址时，才能有下一步
    private UMGAddressListBean mAddressListBean = null;
    /**
     * Last fee quote parsed from the fee response; it is handed to mDialog before the dialog is
     * shown.
     */
    private UMGWithdrawServiceChargeBean mBean = null;
    private UMGWithdrawServiceChargeDialog mDialog;
    /**
     * Rate from getRate; it stays 0 until that response is parsed, and setUmNumber treats 0 as no
     * rate and shows a zero USDT amount.
     */
    private double mRate=0;

    @Override
    public void initViewAndUtil() {
        //选择提币地址
        findView(R.id.ll_choose_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address list; the selection comes back as an ADD_U_ADDRESS_SUCCESS
                // event handled in onEvent, not as a result of this call.
                IntentUtil.intentToActivity(getActivity(), UMGUAddressListActivity.class);
            }
        });
        //确认提币
        findView(R.id.tv_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAddressListBean is only set in onEvent, so without a picked address the flow
                // stops here with a toast.
                if (mAddressListBean == null) {
                    showToast(getString(R.string.string_choose_usdt_address));
                    return;
                }
                //确认提币，检验数据合法性
                String money = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    showToast(getString(R.string.string_withdraw_money));
                    return;
                }

                UMGMeService.WdServiceChargeModel model = new UMGMeService.WdServiceChargeModel();
                model.wdMoney = money;

                // The trimmed text is sent as the watcher left it, so it has at most two decimals;
                // nothing is withdrawn here, the quote only opens the dialog.
                mHttpTool.httpLoadPostJsonWithString(
                        "https://api.wallet.example:8888//uv1/open/c/usdt/wdServiceCharge", model.toString(),
                        new SEResultListener(UMGWithdrawActivity.this) {
                            @Override
                            public void normal(JSONObject response) {
                                mBean = GsonUtil.gsonToBean(response.optJSONObject("response"), UMGWithdrawServiceChargeBean.class);
                                // mDialog is built later in initViewAndUtil, but this callback
                                // only runs after a click, by which time it exists.
                                mDialog.setData(mBean);
                                mDialog.getDialog().show();
                            }
                        }
                );


            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Normalizes the text, writes it back, then shows the converted values. Example:
                // ".5" becomes "0.5", "05" becomes "5", "0.5" keeps its zero because the second
                // character is a dot, and "12.345" is cut to "12.34" with a toast.
                String toString = s.toString();
                if (toString.startsWith(".")) {
                    toString = "0" + toString;
                }

                // Drops one leading zero only when it is not followed by a dot.
                if (toString.startsWith("0") && toString.length() > 1) {
                    if (!toString.substring(1, 2).equals(".")) {
                        toString = toString.substring(1);
                    }
                }

                //判断是否有小数点
                if (toString.contains(".")) {
                    int i = toString.indexOf(".");
                    int lenght = toString.length() - 1 - i; //小数点后有几位
                    // The cut keeps the dot plus two digits: for "12.345", i is 2, lenght is 3,
                    // and substring(0, 5) gives "12.34".
                    if (lenght > 2) {
                        toString = toString.substring(0, i + 2 + 1);
                        showToast("小数点后最多有2位小数");
                    }
                }
                // setText would fire this watcher again and recurse, so it is detached around the
                // write and re-attached after; moving the selection to the end keeps the cursor
                // after the last digit.
                etMoney.removeTextChangedListener(this);
                etMoney.setText(toString);
                etMoney.setSelection(toString.length());
                etMoney.addTextChangedListener(this);

                // A trailing dot is stripped only for parsing, not in the field, so "3." is
                // computed as 3 while the user can keep typing decimals.
                if (toString.endsWith(".")) {
                    int in = toString.indexOf(".");
                    toString = toString.substring(0, in);
                }
                // Empty text, such as after deleting everything, shows zero placeholders instead
                // of parsing.
                if (TextUtils.isEmpty(toString)) {
                    tvMoney.setText("0.000USDT");
                    tvCny.setText("0.00元");
                } else {
                    // Example with rate 7.2 and input "72": setUmNumber shows 10.000USDT and
                    // setCnyNumber shows 518.40元.
                    double money = Double.parseDouble(toString);
                    double rate = mRate; //这除以汇率
                    setUmNumber(money, rate);
                    setCnyNumber(money, rate);
                }
            }
        });

        // The right button's input is passed to applyWithdraw as the payment password; the left
        // button does nothing here.
        mDialog = new UMGWithdrawServiceChargeDialog(this, new UMGWithdrawServiceChargeDialog.OnWithdrawServiceChargeDialogListener() {
            @Override
            public void onLeft() {

            }

            @Override
            public void onRight(String input) {
                //申请提币，输入密码后调此接口
                applyWithdraw(input);
            }
        });
        // Both requests run once per setup and fill tvTip, and mRate with tvRate, when they
        // answer.
        getTip();
        getRate();
    }

    /**
     * Reads the amount from etMoney again rather than from the fee quote; mAddressListBean must be
     * non-null, which the withdraw click checks first. On success the server's message is toasted
     * and the screen closes.
     */
    private void applyWithdraw(String payPwd) {
        String money = etMoney.getText().toString().trim();
        UMGMeService.AppluWdModel model = new UMGMeService.AppluWdModel();
        model.payPwd = payPwd;
        model.walletAddressId = mAddressListBean.getNvd();
        model.wdMoney = money;
        mHttpTool.httpLoadPostJsonWithString(
                "https://api.wallet.example:8888/uv1/open/c/usdt/applyWd",
                model.toString(),
                new SEResultListener(this) {
                    @Override
                    public void normal(JSONObject response) {
                        showToast(response.optString("response"));
                        finish();
                    }
                });
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_um_withdraw;
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.string_withdraw));
    }

    @Override
    public void onEvent(UMGMessageEvent event) {
        super.onEvent(event);
        // Stores the address picked on the list screen; the event's first message element must be
        // a UMGAddressListBean for the cast to succeed.
        if (event.getId() == UMGMessageEvent.ADD_U_ADDRESS_SUCCESS) {
            mAddressListBean = (UMGAddressListBean) event.getMessage()[0];
            //显示地址
            tvAddressContent.setText(mAddressListBean.getWalletAddress());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, if an EditText has focus and the touch lands outside it, the
        // keyboard is hidden and etMoney loses focus; the event is always passed on to super
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏键盘
            // 判断是否是EditText,是的话做差处理
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    closeKeyboard(view); //关闭键盘
                    if (etMoney != null) {
                        etMoney.clearFocus();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside the box built from its
     * window location and size; edges count as outside because the comparisons are strict. It also
     * assigns v to etMoney.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            etMoney = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击区域是输入框位置返回false，不是则返回true
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭软键盘。
     */
    public void closeKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 获取提币提示
     */
    private void getTip() {
        MainService.DetailModel model = new MainService.DetailModel();
        //提币提示 ：14
        model.nvd = 14;
        mHttpTool.httpLoadPostJsonWithString(
                "https://api.wallet.example:8888/uv1/open/u/appInfo/detail",
                model.toString(),
                new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject response) {
                        JSONObject object = response.optJSONObject("response");
                        tvTip.setText(object.optString("detail"));
                    }
                });
    }

    /**
     * 获取汇率
     */
    private void getRate() {
        mHttpTool.httpLoadPostJsonWithString(
                "https://api.wallet.example:8888/uv1/open/c/qianBao/exchangeRateCny",
                "",
                new SEResultListener(this) {
                    @Override
                    public void normal(JSONObject response) {
                        // The rate comes as a string in "response" and is parsed; tvRate then
                        // shows MyRongIMUtil's description of it.
                        mRate = Double.parseDouble(response.optString("response"));
                        tvRate.setText(MyRongIMUtil.getInstance(UMGWithdrawActivity.this).getRateDesc(mRate));
                    }
                });
    }

    /**
     * Converts amount f to USDT by dividing by b, rounded half up to three places, so 100 / 7.25
     * gives 13.793; a b of 0 returns early with the zero text instead of dividing.
     */
    public void setUmNumber(double f, double b) {
        if (b == 0) {
            tvMoney.setText("0.000USDT");
            return;
        }
        // new BigDecimal(double) keeps the exact binary value, so the fixed-scale rounding is what
        // yields clean digits.
        BigDecimal fBg = new BigDecimal(f);
        BigDecimal bBg = new BigDecimal(b);
        BigDecimal result = fBg.divide(bBg, 3, BigDecimal.ROUND_HALF_UP);
        tvMoney.setText(result + "USDT");
    }

    /**
     * Multiplies f by b and rounds half up to two places through division by 1 at scale 2, so 100
     * × 7.25 gives 725.00; with b of 0 it shows 0.00.
     */
    public void setCnyNumber(double f, double b) {
        BigDecimal fBg = new BigDecimal(f);
        BigDecimal bBg = new BigDecimal(b);
        BigDecimal number = fBg.multiply(bBg);
        BigDecimal result = number.divide(new BigDecimal(1), 2, BigDecimal.ROUND_HALF_UP);
        tvCny.setText(result + "元");
    }
}
