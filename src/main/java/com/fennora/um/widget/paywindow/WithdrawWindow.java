/*
 * PayWindow under a withdrawal name that adds nothing; fee text goes through setFee.
 */
package com.fennora.um.widget.paywindow;

import android.app.Activity;

/**
 * 提现的支付密码框（带手续费）
 */
public class WithdrawWindow extends PayWindow {

    public WithdrawWindow(Activity activity) {
        super(activity);
    }
}
