/*
 * Holds one friend-request record and passes it between components as a Parcelable. Several
 * accessors have different names from their fields: getContext reads msg, getSourceInfo reads
 * origin, getNick reads name, getAvatar reads userPicture, and getId reads nvd. Likewise getState
 * reads status, getSyNumber reads openNumber and getUserAccid reads openId. Two converters build
 * UMGAddFriendInfoBean and UMGFriendBean views of the requester from these fields.
 */
package com.fennora.um.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UMGFriendApplyBean implements Parcelable {

    private String origin,msg, name, userPicture, createTime, byUserId, content, examineTime;
    private String openId, openNumber;
    /**
     * Exposed through getId and setId. It is a long parcelled with writeLong, so ids beyond the
     * int range survive the round trip.
     */
    private long nvd;
    /**
     * Nothing here checks these values; any int, including a negative one, is stored and parcelled
     * unchanged.
     */
    private int isRead, status;
    private int niceNumbersLevel;
    private boolean isNiceNumbers;

    public String getContext() {
        return msg;
    }

    public void setContext(String msg) {
        this.msg = msg;
    }

    public String getSourceInfo() {
        return origin;
    }

    public void setSourceInfo(String origin) {
        this.origin = origin;
    }

    public String getNick() {
        return name;
    }

    public void setNick(String nick) {
        this.name = nick;
    }

    public String getAvatar() {
        return userPicture;
    }

    public void setAvatar(String avatar) {
        this.userPicture = avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getByUserId() {
        return byUserId;
    }

    public void setByUserId(String byUserId) {
        this.byUserId = byUserId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public long getId() {
        return nvd;
    }

    public void setId(long id) {
        this.nvd = id;
    }

    public int getState() {
        return status;
    }

    public void setState(int state) {
        this.status = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public String getSyNumber() {
        return openNumber;
    }

    public void setSyNumber(String openNumber) {
        this.openNumber = openNumber;
    }

    public String getUserAccid() {
        return openId;
    }

    public void setUserAccid(String openId) {
        this.openId = openId;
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
        dest.writeString(this.origin);
        dest.writeString(this.userPicture);
        dest.writeString(this.createTime);
        dest.writeString(this.byUserId);
        dest.writeInt(this.isRead);
        dest.writeLong(this.nvd);
        dest.writeInt(this.status);
        dest.writeString(this.content);
        dest.writeString(this.examineTime);
        dest.writeString(this.openNumber);
        dest.writeString(this.openId);
        dest.writeString(this.msg);
        dest.writeByte(this.isNiceNumbers ? (byte) 1 : (byte) 0);
        dest.writeInt(this.niceNumbersLevel);
    }

    public UMGFriendApplyBean() {
    }

    /**
     * Reads in the writer's order; a field added to only one side shifts every value read after
     * it.
     */
    protected UMGFriendApplyBean(Parcel in) {
        this.name = in.readString();
        this.origin = in.readString();
        this.userPicture = in.readString();
        this.createTime = in.readString();
        this.byUserId = in.readString();
        this.isRead = in.readInt();
        this.nvd = in.readLong();
        this.status = in.readInt();
        this.content = in.readString();
        this.examineTime = in.readString();
        this.openNumber = in.readString();
        this.openId = in.readString();
        this.msg = in.readString();
        this.isNiceNumbers = in.readByte() != 0;
        this.niceNumbersLevel = in.readInt();
    }

    public static final Creator<UMGFriendApplyBean> CREATOR = new Creator<UMGFriendApplyBean>() {
        @Override
        public UMGFriendApplyBean createFromParcel(Parcel source) {
            return new UMGFriendApplyBean(source);
        }

        @Override
        public UMGFriendApplyBean[] newArray(int size) {
            return new UMGFriendApplyBean[size];
        }
    };
    /**
     * Builds a new UMGAddFriendInfoBean with only name, userPicture and openNumber copied and the
     * fans flag forced to false. Every other field of the result keeps its default (null strings,
     * 0, false), and later edits to either bean do not reach the other.
     */
    public UMGAddFriendInfoBean getAddFriendInfoBean() {
        UMGAddFriendInfoBean umgAddFriendInfoBean = new UMGAddFriendInfoBean();
        umgAddFriendInfoBean.setNick(this.name);
        umgAddFriendInfoBean.setFans(false);
        umgAddFriendInfoBean.setAvatar(this.userPicture);
        umgAddFriendInfoBean.setSyNumber(this.openNumber);
        return umgAddFriendInfoBean;
    }

    /**
     * Builds a new UMGFriendBean through its no-arg constructor from openId, userPicture,
     * openNumber and name, with fans forced to false. Remark, mobile, sex and the other flags stay
     * at their defaults. The result's getTarget falls back to this name when MyRongIMUtil returns
     * no remark for openId.
     */
    public UMGFriendBean getFriendBean() {
        UMGFriendBean friendBean = new UMGFriendBean();
        friendBean.setUserAccid(this.openId);
        friendBean.setAvatar(this.userPicture);
        friendBean.setSyNumber(this.openNumber);
        friendBean.setNick(this.name);
        friendBean.setFans(false);
        return friendBean;
    }
}
