/*
 * Callback that PayWindow invokes with the password once six characters are typed.
 */
package com.fennora.um.widget.paywindow;

/**
 * 支付密码输满 6 位
 */
public interface OnPasswordFinishedListener {
    void onFinish(String password);
}
