/*
 * Holds one notice: an int type, the message text and an int rollNum, all stored without checks.
 */
package com.fennora.um.bean;

/**
 * 首页滚动公告
 */
public class UMGNoticeMsgBean {
    private int type;
    private String msg;
    /**
     * 0 until set.
     */
    private int rollNum;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRollNum() {
        return rollNum;
    }

    public void setRollNum(int rollNum) {
        this.rollNum = rollNum;
    }
}
