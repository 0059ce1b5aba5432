package com.fennora.um.ui.mine.bean;

/**
 * Carries the figures of one withdrawal charge quote: amount, fee rate, fixed fee, computed fee,
 * exchange rate, and the resulting actual amounts. The class calculates nothing, and every setter
 * stores its value unchecked. Relations between these fields, such as amount minus fee equalling
 * the actual amount, hold only if whoever fills the object makes them hold.
 */
public class UMGWithdrawServiceChargeBean {
    /**
     * USDT实际到账
     */
    private double actualAmountUsdt;
    /**
     * 提现米果数量
     */
    private double amount;
    /**
     * 手续费
     */
    private double commissionFee;
    /**
     * 手续费 %
     */
    private double commissionRate;
    /**
     * 固定手续费单位USDT
     */
    private double fixedFee;
    /**
     * usdt汇率
     */
    private double usdtExchangeRate;

    /**
     * 实际到账
     */
    private double actualAmount;

    public double getActualAmountUsdt() {
        return actualAmountUsdt;
    }

    public void setActualAmountUsdt(double actualAmountUsdt) {
        this.actualAmountUsdt = actualAmountUsdt;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getCommissionFee() {
        return commissionFee;
    }

    public void setCommissionFee(double commissionFee) {
        this.commissionFee = commissionFee;
    }

    /**
     * The rate is stored as a bare double. Nothing here converts it or applies it to the amount.
     */
    public double getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public double getFixedFee() {
        return fixedFee;
    }

    public void setFixedFee(double fixedFee) {
        this.fixedFee = fixedFee;
    }

    public double getUsdtExchangeRate() {
        return usdtExchangeRate;
    }

    public void setUsdtExchangeRate(double usdtExchangeRate) {
        this.usdtExchangeRate = usdtExchangeRate;
    }

    /**
     * This value is separate from actualAmountUsdt, and no code here keeps the two consistent
     * through the exchange rate.
     */
    public double getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }
}
