/*
 * Holds one reward entry: its creation time as an unparsed String, the reward amount as a double,
 * and a text description. The values are only stored and returned.
 */
package com.fennora.um.ui.mine.bean;

public class UMGAwardRecordBean {
    /**
     * 创建时间
     */
    private String createDate;
    /**
     * 奖励usdt
     */
    private double rewardAmount;
    /**
     * 奖励信息
     */
    private String rewardInfo;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }
}
