/*
 * Holds one invited user's record: display name, open number, registration date, avatar url, total
 * reward, whether the reward was already taken, and nice-number status with its level. It is a
 * plain getter/setter holder with no logic, and every value is stored exactly as given. The date
 * stays a String and is never parsed here.
 */
package com.fennora.um.ui.mine.bean;

public class InviterBean {

    /**
     * 总奖金   usdt
     */
    private double totalRewardAmount;
    /**
     * 用户名
     */
    private String name;
    /**
     * 开户号
     */
    private String openNumber;
    /**
     * 注册时间
     */
    private String registerDate;
    /**
     * 是否已经领取过
     */
    private boolean isGetReward;
    /**
     * 头像url
     */
    private String userPicture;

    /**
     * 是否是靓号
     */
    private boolean isNiceNumbers;

    /**
     * 靓号等级
     */
    private int niceNumbersLevel;

    /**
     * The amount is a double, so it can carry binary rounding error, and nothing here rounds it
     * for display.
     */
    public double getTotalRewardAmount() {
        return totalRewardAmount;
    }

    public void setTotalRewardAmount(double totalRewardAmount) {
        this.totalRewardAmount = totalRewardAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenNumber() {
        return openNumber;
    }

    public void setOpenNumber(String openNumber) {
        this.openNumber = openNumber;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    /**
     * By bean naming rules, this accessor pair exposes the property as "getReward", while the
     * field itself is named isGetReward.
     */
    public boolean isGetReward() {
        return isGetReward;
    }

    public void setGetReward(boolean getReward) {
        isGetReward = getReward;
    }

    public boolean isNiceNumbers() {
        return isNiceNumbers;
    }

    public void setNiceNumbers(boolean niceNumbers) {
        isNiceNumbers = niceNumbers;
    }

    /**
     * This is 0 when never set. Nothing here ties the level to isNiceNumbers.
     */
    public int getNiceNumbersLevel() {
        return niceNumbersLevel;
    }

    public void setNiceNumbersLevel(int niceNumbersLevel) {
        this.niceNumbersLevel = niceNumbersLevel;
    }
}
