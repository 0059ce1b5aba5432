/*
 * Holds one bill record: a serial number, int type and mode, a double amount, info text, the add
 * date and a public balance field.
 */
package com.fennora.um.bean;

/**
 * 账单明细的一条记录
 */
public class UMGWalletDetailBean {
    private String serialNumber;
    /**
     * No mapping of type or mode lives here; both start at 0 until set.
     */
    private int type;
    private int mode;
    private double money;
    private String info;
    private String addDate;
    /** 变动后的余额 */
    public double modifyMoney;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }
}
