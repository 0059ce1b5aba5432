/*
 * Holds a user's profile for the add-friend flow and passes it between Android components as a
 * Parcelable. Several accessors have different names from their fields: getNick reads name,
 * getAvatar reads userPicture, getSyNumber reads openNumber, getUserAccid reads openId, and isFans
 * reads isFriends. A search by field name will therefore miss callers. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.fennora.um.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UMGAddFriendInfoBean implements Parcelable {
    private String name, mobile, userPicture, remark, openNumber, openId;//name:昵称,mobile:手机号,userPicture:头像,remark:备注,openId:用户id
    private int niceNumbersLevel, sex;//1v,2v,3v,sex:性别，0女，1男
    /**
     * Only isShield has an explicit initializer. On the no-arg constructor path the other flags
     * get Java's default false, strings start null and ints start at 0.
     */
    private boolean isFriends, isNiceNumbers, isShield = false;//isFriends:是否好友,isNiceNumbers:是否是靓号

    public String getSyNumber() {
        return openNumber;
    }

    public void setSyNumber(String syNumber) {
        this.openNumber = syNumber;
    }

    public boolean isShield() {
        return isShield;
    }

    public void setShield(boolean shield) {
        isShield = shield;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public UMGAddFriendInfoBean() {

    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNick() {
        return name;
    }

    public void setNick(String nick) {
        this.name = nick;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns isFriends; there is no separate fan flag, and setFans writes the same field.
     */
    public boolean isFans() {
        return isFriends;
    }

    public void setFans(boolean isFriends) {
        this.isFriends = isFriends;
    }

    public String getAvatar() {
        return userPicture;
    }

    public void setAvatar(String avatar) {
        this.userPicture = avatar;
    }

    public String getUserAccid() {
        return openId;
    }

    public void setUserAccid(String userAccid) {
        this.openId = userAccid;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeInt(this.niceNumbersLevel);
        dest.writeString(this.userPicture);
        dest.writeString(this.remark);
        dest.writeInt(this.sex);
        dest.writeString(this.openNumber);
        dest.writeString(this.openId);
        dest.writeByte(this.isFriends ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNiceNumbers ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShield ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Any nonzero byte becomes true, so a written
     * 1 comes back as true and 0 as false.
     */
    protected UMGAddFriendInfoBean(Parcel in) {
        this.name = in.readString();
        this.mobile = in.readString();
        this.niceNumbersLevel = in.readInt();
        this.userPicture = in.readString();
        this.remark = in.readString();
        this.sex = in.readInt();
        this.openNumber = in.readString();
        this.openId = in.readString();
        this.isFriends = in.readByte() != 0;
        this.isNiceNumbers = in.readByte() != 0;
        this.isShield = in.readByte()!=0;
    }

    /**
     * Lets the platform rebuild instances and typed arrays from a Parcel; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<UMGAddFriendInfoBean> CREATOR = new Creator<UMGAddFriendInfoBean>() {
        @Override
        public UMGAddFriendInfoBean createFromParcel(Parcel source) {
            return new UMGAddFriendInfoBean(source);
        }

        @Override
        public UMGAddFriendInfoBean[] newArray(int size) {
            return new UMGAddFriendInfoBean[size];
        }
    };
}
