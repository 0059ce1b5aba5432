/*
 * Plain holder for one device record: device number, platform text and last login date, all
 * Strings stored as given.
 */
package com.fennora.um.bean;

/**
 * 登录过的设备
 */
public class UMGDeviceBean {
    private String deviceNo;
    private String platformString;
    /**
     * The date stays as the received text; nothing in this class parses or orders it.
     */
    private String lastLoginDate;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getPlatformString() {
        return platformString;
    }

    public void setPlatformString(String platformString) {
        this.platformString = platformString;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }
}
