/*
 * Lists payment methods, each with a fixed integer code from 1 to 4 that getValue returns.
 */
package com.fennora.um.m_enum;

/**
 * 支付方式
 */
public enum PayMethodEnum {
    /**
     * 微信
     */
    PAY_WX(1),
    /**
     * 支付宝
     */
    PAY_ALIPAY(2),
    /**
     * 银行转账
     */
    PAY_BANK(3),
    /**
     * 钱包支付
     */
    PAY_Wallet(4);

    private int _value;

    private PayMethodEnum(int Value) {
        this._value = Value;
    }

    public int getValue() {
        return _value;
    }
}
