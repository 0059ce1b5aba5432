/*
 * Represents one friend in an indexed contact list and passes it between components as a
 * Parcelable. It extends BaseIndexPinyinBean and overrides getTarget, isNeedToPinyin and
 * isShowSuspension to give the index library its display string. That string is the MyRongIMUtil
 * remark for userAccid, else nick, else "#". The isTop flag turns both pinyin conversion and the
 * suspension header off for an entry. getSelectFriendListBean copies the bean into a
 * UMGSelectFriendListBean.
 */
package com.fennora.um.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.fennora.um.DemoCache;
import com.fennora.um.utils.rongIM.MyRongIMUtil;

public class UMGFriendBean extends BaseIndexPinyinBean implements Parcelable {

    private boolean isFans,isFocus,ismutual;//ismutual:是否相互关注,isFocus:是否关注,isFans:是否是粉丝
    private boolean isTop;
    /**
     * An int rather than a boolean. Only 0 and 1 have a stated meaning, and other values are
     * stored and parcelled as they are.
     */
    private int isBlack;//是否是黑名单成员 0 否 1是
    private String nick, userAccid;//用户id openId
    private String syNumber;
    private int sex;//0:女,1:男
    private String remark,avatar,mobile;//备注 头像 手机号
    private boolean isFansViewSelfDynamic;//是否允许看我的动态
    private boolean isViewFansDynamic;//允许别人看我动态



    /**
     * Sets only nick. Every flag starts false, isBlack and sex start at 0 (which the sex comment
     * reads as female), and the other strings are null. getTarget therefore falls back to nick
     * unless a remark is found.
     */
    public UMGFriendBean(String nick) {
        this.nick = nick;
    }

    public boolean isFans() {
        return isFans;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSyNumber() {
        return syNumber;
    }

    public void setSyNumber(String syNumber) {
        this.syNumber = syNumber;
    }

    public boolean isIsmutual() {
        return ismutual;
    }

    public void setIsmutual(boolean ismutual) {
        this.ismutual = ismutual;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public boolean isTop() {
        return isTop;
    }

    public String getUserAccid() {
        return userAccid;
    }

    public void setUserAccid(String userAccid) {
        this.userAccid = userAccid;
    }

    /**
     * Unlike the other setters it returns this, so calls can be chained, e.g. new
     * UMGFriendBean("A").setTop(true).
     */
    public UMGFriendBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    //是否需要被转化，true:汉字2拼音     false:直接用
    @Override
    public boolean isNeedToPinyin() {
        // A pinned entry (isTop true) returns false and its target is used as given; every other
        // entry returns true.
        return !isTop;
    }

    //指定用于转化为拼音的字段
    @Override
    public String getTarget() {
        // Looks the remark up through MyRongIMUtil on each call instead of using the remark field,
        // so the result follows whatever that utility returns at that moment. The local variable
        // shadows the field.
        String remark = MyRongIMUtil.getInstance(DemoCache.getContext()).getRemarks(userAccid);
        if (TextUtils.isEmpty(remark)) {
            remark = nick;
        }
        // TextUtils.isEmpty treats null and "" alike. With remark null and nick "Tom" the result
        // is "Tom"; with both empty it is "#", so getTarget never returns null or an empty string.
        return TextUtils.isEmpty(remark) ? "#" : remark;
    }

    //是否需要（被）悬停--就是展示在界面顶部
    @Override
    public boolean isShowSuspension() {
        // A pinned entry returns false and gets no floating header; the others return true.
        return !isTop;
    }

    public UMGFriendBean() {
    }
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nick);
        dest.writeString(this.remark);
        dest.writeString(this.avatar);
        dest.writeString(this.mobile);
        dest.writeInt(this.isBlack);
        dest.writeByte(this.isFansViewSelfDynamic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isViewFansDynamic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ismutual ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFocus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFans ? (byte) 1 : (byte) 0);
        dest.writeString(this.syNumber);
        dest.writeInt(this.sex);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeString(this.userAccid);
    }

    protected UMGFriendBean(Parcel in) {
        this.nick = in.readString();
        this.remark = in.readString();
        this.avatar = in.readString();
        this.mobile = in.readString();
        this.isBlack = in.readInt();
        this.isFansViewSelfDynamic = in.readByte() != 0;
        this.isViewFansDynamic = in.readByte() != 0;
        this.ismutual = in.readByte() != 0;
        this.isFocus = in.readByte() != 0;
        this.isFans = in.readByte() != 0;
        this.syNumber = in.readString();
        this.sex = in.readInt();
        this.isTop = in.readByte() != 0;
        this.userAccid = in.readString();
    }

    /**
     * Platform hook that rebuilds beans, and arrays of nulls, from a Parcel.
     */
    public static final Creator<UMGFriendBean> CREATOR = new Creator<UMGFriendBean>() {
        @Override
        public UMGFriendBean createFromParcel(Parcel source) {
            return new UMGFriendBean(source);
        }

        @Override
        public UMGFriendBean[] newArray(int size) {
            return new UMGFriendBean[size];
        }
    };
    /**
     * Copies avatar, nick, mobile, syNumber, remark, sex, isFans and userAccid into a new
     * UMGSelectFriendListBean and sets its selection to false. isTop, isBlack, isFocus, ismutual
     * and the two dynamic-visibility flags are not carried over.
     */
    public UMGSelectFriendListBean getSelectFriendListBean() {
        UMGSelectFriendListBean friendListBean = new UMGSelectFriendListBean();
        friendListBean.setAvatar(this.getAvatar());
        friendListBean.setNick(this.getNick());
        friendListBean.setMobile(this.getMobile());
        friendListBean.setSyNumber(this.getSyNumber());
        friendListBean.setRemark(this.getRemark());
        friendListBean.setSelect(false);
        friendListBean.setSex(this.getSex());
        friendListBean.setFans(this.isFans);
        friendListBean.setUserAccid(this.userAccid);
        return friendListBean;
    }
}
