/*
 * Plain holder for one bank option: a name, a code and an icon, each a String stored without
 * checks.
 */
package com.fennora.um.bean;

/**
 * 支持绑定的银行
 */
public class SupportBankCardBean {
    private String name;
    private String code;
    /**
     * icon is kept as text; nothing here loads or validates it.
     */
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
