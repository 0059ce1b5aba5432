/*
 * Red packet states with codes 0 to 5. Names shared with RealRedStateEnum do not share numbers, so
 * values cannot be swapped between the two enums.
 */
package com.fennora.um.m_enum;

/**
 * 状态
 */
public enum RedStateEnum {
    //"未知”
    UN_KNOW(0),
    //"自己的红包”,
    MY_SELF_RED(1),
    //"自己已抢过"
    HAD_RECEIVE(2),
    // “被抢光”
    RECEIVE_END(3),
    //"24小时前”
    OUT_24HOUR(4),
    // "可抢"
    CAN_RECEIVE(5);

    private int _value;

    private RedStateEnum(int Value) {
        this._value = Value;
    }

    public int getValue() {
        return _value;
    }
}
