/*
 * One selectable type in the bill filter: a type code, its display name and whether it is checked.
 */
package com.fennora.um.ui.mine.bean;

/**
 * 账单筛选的类型项
 */
public class UMGBillTypeBean {
    private int type;
    private String name;
    private boolean check;

    /**
     * Takes the initial checked state, so a list can start with one entry preselected.
     */
    public UMGBillTypeBean(int type, String name, boolean check) {
        this.type = type;
        this.name = name;
        this.check = check;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
