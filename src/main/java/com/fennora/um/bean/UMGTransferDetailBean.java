/*
 * Plain holder for one transfer record: amount, sender and receiver ids, a remark, order number,
 * status and two long times. It implements neither Parcelable nor Serializable. Every accessor
 * renames its field; for example, getAmount reads tsMoney and getOrderStatus reads tsStatus.
 */
package com.fennora.um.bean;

public class UMGTransferDetailBean {

    private double tsMoney;
    private String tsOpenId;
    /**
     * Both arrivalDate and addDate are longs, read through getArrivalTime and getCreateTime.
     */
    private long arrivalDate;
    private String name;
    private String completeOpenId;
    private long addDate;
    private int tsStatus;
    private String tsOrderNo;

    public String getOrderNo() {
        return tsOrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.tsOrderNo = orderNo;
    }

    public double getAmount() {
        return tsMoney;
    }

    public void setAmount(double amount) {
        this.tsMoney = amount;
    }

    public String getAccid() {
        return tsOpenId;
    }

    public void setAccid(String accid) {
        this.tsOpenId = accid;
    }

    public long getArrivalTime() {
        return arrivalDate;
    }

    public void setArrivalTime(long arrivalTime) {
        this.arrivalDate = arrivalTime;
    }

    public String getRemark() {
        return name;
    }

    public void setRemark(String remark) {
        this.name = remark;
    }

    /**
     * completeOpenId is returned by both getToAccid and getReceiverAccount, and setToAccid is its
     * only setter.
     */
    public String getToAccid() {
        return completeOpenId;
    }

    public void setToAccid(String toAccid) {
        this.completeOpenId = toAccid;
    }

    public long getCreateTime() {
        return addDate;
    }

    public void setCreateTime(long createTime) {
        this.addDate = createTime;
    }

    public int getOrderStatus() {
        return tsStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.tsStatus = orderStatus;
    }

    public UMGTransferDetailBean() {
    }


    /**
     * Returns the same completeOpenId field as getToAccid.
     */
    public String getReceiverAccount() {
        return completeOpenId;
    }

}
