/*
 * Bill detail filters, each with an integer code from 0 to 8 and a Chinese label returned by
 * getMsg. ALL takes 0, and every other constant names a single category.
 */
package com.fennora.um.m_enum;

/**
 * 账单类型
 */
public enum UMGBillingDetailTypeEnum {
    ALL(0,"全部"),
    INCOME(1,"收入"),
    PAY(2,"支出"),
    RECHARGE(3,"充值"),
    RED_PACKET(4,"红包"),
    REFUND(5,"退款"),
    WITHDRAWAL(6,"提现"),
    TRANSACTION(7,"交易"),
    BLIND_BOX(8,"盲盒");

    private int _value;
    private String msg;

    private UMGBillingDetailTypeEnum(int Value, String msg) {
        this._value = Value;
        this.msg = msg;
    }

    public int getValue() {
        return _value;
    }

    public String getMsg() {
        return msg;
    }
}
