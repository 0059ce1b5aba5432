/*
 * Plain data holder for one exchange-code record. It has only getters and setters and runs no
 * checks, so every value, including null strings, is stored exactly as given.
 */
package com.fennora.um.bean;

/**
 * 靓号兑换码
 */
public class LianghaoExechangeCodeBean {
    /**
     * The int fields start at 0 until set, so a 0 here cannot be told apart from a value that
     * never arrived.
     */
    private int id;
    private String code;
    private int level;
    private int state;
    private String exchangeMobile;
    /**
     * The three time fields are kept as the text received; nothing here parses or compares them.
     */
    private String expireTime;
    private String createTime;
    private String updateTime;
    /**
     * niceNumbers is a single String, not a list; no splitting happens in this class.
     */
    private String niceNumbers;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getExchangeMobile() {
        return exchangeMobile;
    }

    public void setExchangeMobile(String exchangeMobile) {
        this.exchangeMobile = exchangeMobile;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getNiceNumbers() {
        return niceNumbers;
    }

    public void setNiceNumbers(String niceNumbers) {
        this.niceNumbers = niceNumbers;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
