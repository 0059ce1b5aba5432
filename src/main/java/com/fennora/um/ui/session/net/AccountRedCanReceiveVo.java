/*
 * Carries one hongBao record as seven public fields. Each field also has a matching getter and
 * setter that read or write it with no checks or conversion.
 */
package com.fennora.um.ui.session.net;

public class AccountRedCanReceiveVo {
    /**
     * The fields are public as well as wrapped, so a direct write and a setter call change the
     * same value. The String fields stay null until they are set.
     */
    public String desc;
    public String fromOpenId;
    public String hongBaoOrderNo;
    /**
     * The int fields start at 0 when never set, so a 0 here cannot be told apart from a value that
     * was never assigned.
     */
    public int hongBaoPreStatus;
    public int hongBaoType;
    public String name;
    public int surplusHongBaoQuantity;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFromOpenId() {
        return fromOpenId;
    }

    public void setFromOpenId(String fromOpenId) {
        this.fromOpenId = fromOpenId;
    }

    public String getHongBaoOrderNo() {
        return hongBaoOrderNo;
    }

    public void setHongBaoOrderNo(String hongBaoOrderNo) {
        this.hongBaoOrderNo = hongBaoOrderNo;
    }

    public int getHongBaoPreStatus() {
        return hongBaoPreStatus;
    }

    public void setHongBaoPreStatus(int hongBaoPreStatus) {
        this.hongBaoPreStatus = hongBaoPreStatus;
    }

    public int getHongBaoType() {
        return hongBaoType;
    }

    public void setHongBaoType(int hongBaoType) {
        this.hongBaoType = hongBaoType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSurplusHongBaoQuantity() {
        return surplusHongBaoQuantity;
    }

    public void setSurplusHongBaoQuantity(int surplusHongBaoQuantity) {
        this.surplusHongBaoQuantity = surplusHongBaoQuantity;
    }
}
