/*
 * Plain holder for one saved account; MyRongLoginUserInfoManager stores avatar in its headUrl
 * column and nick in nickName, and every other field in a column of the same name.
 */
package com.fennora.um.bean;

/**
 * 登录过的账号（切换账号用），由 MyRongLoginUserInfoManager 保存
 */
public class UMGLoginUserBean {
    /**
     * accid is the primary key of the login table, so it decides which row an update or a delete
     * touches.
     */
    private String accid;
    private String syNumber;
    private String password;
    private String avatar;
    private String nick;
    private String remark;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getSyNumber() {
        return syNumber;
    }

    public void setSyNumber(String syNumber) {
        this.syNumber = syNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
