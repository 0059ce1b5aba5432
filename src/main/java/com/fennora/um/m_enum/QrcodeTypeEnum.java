/*
 * Lists QR code kinds, each paired with an integer code from 1 to 5 and a one-letter tag that
 * getMsg returns.
 */
package com.fennora.um.m_enum;

/**
 * 二维码类型
 */
public enum  QrcodeTypeEnum {
    //群码
    GROUP_CODE(1,"A"),
    //群指令码
    GROUP_COMMAND(2,"B"),
    //用户指令码
    USER_COMMAND(3,"C"),
    //邀请码
    USER_CODE(4,"D"),
    //转账码
    TRANSFER_CODE(5,"F");

    private int _value;
    String msg;

    private QrcodeTypeEnum(int Value, String msg) {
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
