/*
 * Plain data object for one guarantee order: public fields that a parser or caller fills, and
 * getters that return them unchanged. Seller and buyer each have an id and a number. Amounts and
 * the fee rate are doubles, while times and capital state are kept as strings.
 */
package com.fennora.um.ui.session.net;

/**
 * 担保交易单
 */
public class AccountGuaranteeOrderVo {
    public String orderNo;
    /**
     * The getter returns the raw code, so turning it into text is left to callers, and codes
     * outside the listed ones pass through unchanged.
     */
    public int orderStatus; //1 待付款 2 待确认 3 已完成 4 已取消
    public String openId; //卖家
    public String openNumber;
    public String toOpenId; //买家
    public String toOpenNumber;
    public double price;
    public double actualPrice;
    public double actualPriceCny;
    public double fee;
    public double feeRate;
    public String capitalState;
    public String startTime;
    public String expireTime;
    /**
     * Stays false unless something sets it.
     */
    public boolean appeal;

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOpenNumber() {
        return openNumber;
    }

    public String getToOpenId() {
        return toOpenId;
    }

    public String getToOpenNumber() {
        return toOpenNumber;
    }

    public double getPrice() {
        return price;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public double getActualPriceCny() {
        return actualPriceCny;
    }

    public double getFee() {
        return fee;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public String getCapitalState() {
        return capitalState;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public boolean isAppeal() {
        return appeal;
    }
}
