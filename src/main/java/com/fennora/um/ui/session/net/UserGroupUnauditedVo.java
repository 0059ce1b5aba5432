/*
 * Holds one entry of the unaudited team list in private fields behind plain accessors. Each getter
 * returns its field and each setter assigns it, with no checks. applyTeamId is the value that
 * EnterTeamShenHeModel takes back when the entry is approved or refused.
 */
package com.fennora.um.ui.session.net;

public class UserGroupUnauditedVo {
    /**
     * A primitive int that is 0 until set. EnterTeamShenHeModel.applyTeamId is also an int, so the
     * value passes across without conversion.
     */
    private int applyTeamId;
    private String fromOpenId;
    private String fromUserPicture;
    /**
     * 1 公开 0 秘密
     */
    private int joinType;
    private String name;
    private String openId;
    private String openTeamId;
    private String userPicture;
    /**
     * The getter isNiceNumbers and setter setNiceNumbers follow bean naming for a boolean property
     * called niceNumbers, while the field itself is named isNiceNumbers. Property-based and
     * field-based mappers therefore see different names.
     */
    private boolean isNiceNumbers;
    /**
     * niceNumbersLevel is an int that stays 0 until set.
     */
    private int niceNumbersLevel;
    private String fromName;
    private String msg;

    public int getApplyTeamId() {
        return applyTeamId;
    }

    public void setApplyTeamId(int applyTeamId) {
        this.applyTeamId = applyTeamId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromOpenId() {
        return fromOpenId;
    }

    public void setFromOpenId(String fromOpenId) {
        this.fromOpenId = fromOpenId;
    }

    public String getFromUserPicture() {
        return fromUserPicture;
    }

    public void setFromUserPicture(String fromUserPicture) {
        this.fromUserPicture = fromUserPicture;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenTeamId() {
        return openTeamId;
    }

    public void setOpenTeamId(String openTeamId) {
        this.openTeamId = openTeamId;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public boolean isNiceNumbers() {
        return isNiceNumbers;
    }

    public void setNiceNumbers(boolean niceNumbers) {
        isNiceNumbers = niceNumbers;
    }

    public int getNiceNumbersLevel() {
        return niceNumbersLevel;
    }

    public void setNiceNumbersLevel(int niceNumbersLevel) {
        this.niceNumbersLevel = niceNumbersLevel;
    }
}
