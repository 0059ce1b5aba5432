/*
 * Bottom pay-password popup. The caller fills in the type, amount, unit, tip and fee text through
 * chained setters, sets a listener, and shows the window. A text watcher on the password field
 * hands a six-character entry to the listener and clears the field. money and name are both kept
 * so that either setter can rebuild the amount line.
 */
package com.fennora.um.widget.paywindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennora.um.R;

/**
 * 底部弹出的支付密码框：显示业务类型、金额和说明，输满 6 位密码后交给监听
 */
public class PayWindow extends PopupWindow {
    private final TextView tvType;
    private final TextView tvMoney;
    private final TextView tvTip;
    private final TextView tvFee;
    private final EditText etPassword;
    /**
     * Both start empty, so the amount line shows only the part set so far.
     */
    private String money = "";
    private String name = "";
    private OnPasswordFinishedListener onPasswordFinishedListener;

    public PayWindow(Activity activity) {
        // The last argument makes the popup focusable, which the password field needs in order to
        // receive keyboard input.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_pay_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        tvType = view.findViewById(R.id.tv_pay_type);
        tvMoney = view.findViewById(R.id.tv_pay_money);
        tvTip = view.findViewById(R.id.tv_pay_tip);
        tvFee = view.findViewById(R.id.tv_pay_fee);
        etPassword = view.findViewById(R.id.et_pay_psw);
        view.findViewById(R.id.tv_pay_close).setOnClickListener(v -> dismiss());
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 6 && onPasswordFinishedListener != null) {
                    String password = s.toString();
                    // The field is cleared before the callback so it is empty for a retry. The
                    // clear fires this watcher again with length 0, which does nothing. With no
                    // listener set, the six characters stay in the field.
                    s.clear();
                    onPasswordFinishedListener.onFinish(password);
                }
            }
        });
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Resize mode lets the window adjust when the soft keyboard opens over the bottom of the
        // screen.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 业务名称，如“转账”
     */
    public PayWindow setType(String type) {
        tvType.setText(type);
        return this;
    }

    public PayWindow setMoney(String money) {
        this.money = money;
        // Example: with name "元", setMoney("100") shows "100元".
        tvMoney.setText(money + name);
        return this;
    }

    /**
     * 金额的单位，如“元”
     */
    public PayWindow setName(String name) {
        this.name = name;
        tvMoney.setText(money + name);
        return this;
    }

    public PayWindow setTip(String tip) {
        tvTip.setText(tip);
        // Empty or null text hides the line.
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 手续费说明（提现）
     */
    public PayWindow setFee(String fee) {
        tvFee.setText(fee);
        tvFee.setVisibility(TextUtils.isEmpty(fee) ? View.GONE : View.VISIBLE);
        return this;
    }

    public void setOnPasswordFinishedListener(OnPasswordFinishedListener onPasswordFinishedListener) {
        this.onPasswordFinishedListener = onPasswordFinishedListener;
    }
}
