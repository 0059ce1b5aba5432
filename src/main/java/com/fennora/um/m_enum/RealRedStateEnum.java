/*
 * Red packet states with integer codes 0 to 2, a narrower set than RedStateEnum that numbers the
 * 24-hour case differently.
 */
package com.fennora.um.m_enum;

/**
 * 实际红包状态
 */
public enum RealRedStateEnum {
    //"未知”
    UN_KNOW(0),
    //"自己的红包”,
    MY_SELF_RED(1),
    //"24小时前”
    OUT_24HOUR(2);

    private int _value;

    private RealRedStateEnum(int Value) {
        this._value = Value;
    }

    public int getValue() {
        return _value;
    }
}
