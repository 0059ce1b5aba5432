/*
 * A plain data holder for one bill record, with no parsing or validation of its own. The accessors
 * have different names from the fields. getAmount reads money, getApplyTime and getArrivalTime
 * read applyWdDate and arrivalWdDate, and getExtractStatus reads txStatus. getLogType reads type,
 * getOutTradeNo reads outSerialNumber, getRedType reads hongBaoModel, and getExpand reads content.
 */
package com.fennora.um.bean;

import com.fennora.um.ui.session.extension.PayExpandBean;

import java.util.List;

/**
 * 账单详情
 */

public class UMGBillingDetailBean {

    private int txStatus;//txStatus 0:在审核 1：以转账 2 驳回
    private int hongBaoModel;//账单类型 1、余额充值2、支付宝充值 3、微信充值 4、红包 5、转账
    /**
     * Stored as a binary double, so 0.1 plus 0.2 gives 0.30000000000000004 rather than 0.3.
     */
    private double money;
    private int type;
    private String outSerialNumber,auditTime, applyWdDate, arrivalWdDate, title;
    private List<PayExpandBean> content;

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public double getAmount() {
        return money;
    }

    public void setAmount(double amount) {
        this.money = amount;
    }

    public String getApplyTime() {
        return applyWdDate;
    }

    public void setApplyTime(String applyTime) {
        this.applyWdDate = applyTime;
    }

    public String getArrivalTime() {
        return arrivalWdDate;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalWdDate = arrivalTime;
    }

    public int getExtractStatus() {
        return txStatus;
    }

    public void setExtractStatus(int extractStatus) {
        this.txStatus = extractStatus;
    }

    public int getLogType() {
        return type;
    }

    public void setLogType(int logType) {
        this.type = logType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOutTradeNo() {
        return outSerialNumber;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outSerialNumber = outTradeNo;
    }

    public int getRedType() {
        return hongBaoModel;
    }

    public void setRedType(int redType) {
        this.hongBaoModel = redType;
    }

    /**
     * Returns the stored list itself, and setExpand stores the caller's list, so a change made
     * through either reference shows through the other. It is null until set.
     */
    public List<PayExpandBean> getExpand() {
        return content;
    }

    public void setExpand(List<PayExpandBean> expand) {
        this.content = expand;
    }
}
