/*
 * Represents one friend entry in an index-sorted, selectable list. It extends the index library's
 * BaseIndexPinyinBean and overrides getTarget to supply the index text. getTarget prefers a remark
 * looked up through MyRongIMUtil for openId, then the nickname, then "#". Besides its accessors,
 * it can convert itself into an unselected copy, a UMGFriendBean or a UMGAddFriendInfoBean, and
 * each conversion copies a different subset of fields.
 */
package com.fennora.um.bean;

import android.text.TextUtils;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.fennora.um.DemoCache;
import com.fennora.um.utils.rongIM.MyRongIMUtil;

public class UMGSelectFriendListBean extends BaseIndexPinyinBean {

    /**
     * clearType is reached only through getTimeType/setTimeType.
     */
    private int clearType;
    private boolean isFansViewSelfDynamic;
    private boolean isViewFansDynamic;
    /**
     * isAdmin is an int, not a boolean, and no conversion below copies it.
     */
    private int isAdmin;

    public int getTimeType() {
        return clearType;
    }

    public void setTimeType(int clearType) {
        this.clearType = clearType;
    }

    private String expirationTime;

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public boolean getIsFansViewSelfDynamic() {
        return isFansViewSelfDynamic;
    }

    public void setIsFansViewSelfDynamic(boolean fansViewSelfDynamic) {
        isFansViewSelfDynamic = fansViewSelfDynamic;
    }

    public boolean getIsViewFansDynamic() {
        return isViewFansDynamic;
    }

    public void setIsViewFansDynamic(boolean viewFansDynamic) {
        isViewFansDynamic = viewFansDynamic;
    }

    private boolean isSendNotFriendMsg;
    public boolean isSendNotFriendMsg(){
        return isSendNotFriendMsg;
    }
    public void setSendNotFriendMsg(boolean notFriendMsg){
        isSendNotFriendMsg = notFriendMsg;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int admin) {
        isAdmin = admin;
    }

    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }


    public String getSyNumber() {
        return openNumber;
    }

    public void setSyNumber(String openNumber) {
        this.openNumber = openNumber;
    }

    private String openNumber;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String mobile;

    public String getRemark() {
        return msg;
    }

    public void setRemark(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the friends field, which defaults to true.
     */
    public boolean isFans() {
        return friends;
    }

    public void setFans(boolean friends) {
        this.friends = friends;
    }

    private String msg;
    /**
     * Because it defaults to true, a bean made with the no-arg constructor counts as fans until
     * setFans(false) is called. getFriendBean copies this value, while getAddFriendInfoBean always
     * passes false.
     */
    private boolean friends = true;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    private boolean select;

    /**
     * Like name below, it starts as "", so getAvatar and getNick return "" rather than null unless
     * a setter passes null.
     */
    private String userPicture = "";

    public String getAvatar() {
        return userPicture;
    }

    public void setAvatar(String avatar) {
        this.userPicture = avatar;
    }

    public String getNick() {
        return name;
    }

    public void setNick(String nick) {
        this.name = nick;
    }

    public String getUserAccid() {
        return openId;
    }

    public void setUserAccid(String userAccid) {
        this.openId = userAccid;
    }

    private String name = "";
    private String openId;

    /**
     * Copies openId, name and msg, and copies userPicture only when it is non-null, so a null
     * picture leaves the copy's "" default. select is forced to false. sex, mobile, openNumber,
     * clearType, expirationTime, isAdmin and the boolean flags are not copied.
     */
    public UMGSelectFriendListBean getNewSelectFriendListBean() {
        UMGSelectFriendListBean selectFriendListBean = new UMGSelectFriendListBean();
        if (userPicture != null)
            selectFriendListBean.setAvatar(userPicture);
        selectFriendListBean.setUserAccid(openId);
        selectFriendListBean.setNick(name);
        selectFriendListBean.setRemark(msg);
        selectFriendListBean.setSelect(false);
        return selectFriendListBean;
    }

    // Index text: the stored remark, else the nickname, else "#"
    @Override
    public String getTarget() {
        // The remark is looked up by openId using the context from DemoCache. TextUtils.isEmpty
        // treats null and "" the same, so either falls through to name.
        String tmpName = MyRongIMUtil.getInstance(DemoCache.getContext()).getRemarks(openId);
        if (TextUtils.isEmpty(tmpName)) {
            tmpName = name;
        }
        // Example: with no stored remark and the default name "", the result is "#".
        return TextUtils.isEmpty(tmpName) ? "#" : tmpName;
    }

    /**
     * Copies identity, contact, sex, remark, the friends flag and both dynamic flags. It leaves
     * out isAdmin, clearType, expirationTime, select and isSendNotFriendMsg.
     */
    public UMGFriendBean getFriendBean() {
        UMGFriendBean friendBean = new UMGFriendBean();
        friendBean.setUserAccid(openId);
        friendBean.setAvatar(userPicture);
        friendBean.setSyNumber(openNumber);
        friendBean.setMobile(mobile);
        friendBean.setNick(name);
        friendBean.setSex(sex);
        friendBean.setRemark(msg);
        friendBean.setFans(friends);
        friendBean.setIsFansViewSelfDynamic(isFansViewSelfDynamic);
        friendBean.setIsViewFansDynamic(isViewFansDynamic);
        return friendBean;
    }

    /**
     * Always sets fans to false, whatever the friends field holds. The remark and mobile are not
     * copied.
     */
    public UMGAddFriendInfoBean getAddFriendInfoBean() {
        UMGAddFriendInfoBean addFriendInfoBean = new UMGAddFriendInfoBean();
        addFriendInfoBean.setNick(name);
        addFriendInfoBean.setUserAccid(openId);
        addFriendInfoBean.setFans(false);
        addFriendInfoBean.setAvatar(userPicture);
        addFriendInfoBean.setSex(sex);
        addFriendInfoBean.setSyNumber(openNumber);
        return addFriendInfoBean;
    }
}
