/*
 * Red packet modes mapped to the integers 0, 1 and 2, as listed in the comment above NORMAL.
 */
package com.fennora.um.m_enum;

/**
 * 红包模式
 */
public enum RedModeEnum {
    /*
            普通模式=0
            抢红包模式=1
            定向红包模式=2
     */
    NORMAL(0),
    LUCKY(1),
    DIRECTIONAL(2);

    private int _value;

    private RedModeEnum(int Value) {
        this._value = Value;
    }

    public int getValue() {
        return _value;
    }
}
