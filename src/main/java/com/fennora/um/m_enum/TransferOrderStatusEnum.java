/*
 * Transfer order states with codes 1 to 3 (pending, fully received and overdue refund), read
 * through getValue.
 */
package com.fennora.um.m_enum;

/**
 * 转账订单状态
 */
public enum TransferOrderStatusEnum {
    //待领取
    WAIT_RECEIVE(1),
    //领取完毕
    RECEIVE_FINISH(2),
    //逾期自动退款
    OVERTIME_REFUND(3);

    private int _value;

    private TransferOrderStatusEnum(int Value) {
        this._value = Value;
    }

    public int getValue() {
        return _value;
    }
}
