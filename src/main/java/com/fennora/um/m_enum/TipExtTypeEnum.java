/*
 * Kinds of team tip extension, each holding the integer code from 1 to 4 documented in the block
 * comment above the constants and read through getValue.
 */
package com.fennora.um.m_enum;

/**
 * 类型
 */
public enum TipExtTypeEnum {
    /*
        1：被管理员踢出群；
        2：成功加入群聊；
        3：通过二维码加入群聊
        4：通过分群密码加入群聊
     */
    TipExtTypeKickOutTeam(1),
    TipExtTypeJoinTeam(2),
    TipExtTypeQrCodeJoinTeam(3),
    TipExtTypePasswordJoinTeam(4);

    private int _value;

    private TipExtTypeEnum(int Value) {
        this._value = Value;
    }

    public int getValue() {
        return _value;
    }
}
