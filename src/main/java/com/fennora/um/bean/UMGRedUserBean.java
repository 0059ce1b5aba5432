/*
 * Holds one recipient entry of a hongBao (money, createTime string, a timestamp, id, state,
 * picture, name, openId and maxHongBao) and is parcelled as an element of UMGRedDetailBean's
 * children list. Accessors use other names than the fields: getAccid for openId, getNick for name,
 * getAvatar for userPicture, getMaxRed for maxHongBao and getMoney for hongBaoMoney.
 * getSurplusTimestamp scales the stored value instead of returning it as is.
 */
package com.fennora.um.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UMGRedUserBean implements Parcelable {

    private double hongBaoMoney;
    private String createTime;
    private long receiveHongBaoTimestamp;
    private long id;
    private int state;
    private String userPicture;
    private String name;
    private String openId;
    private int maxHongBao;

    public double getMoney() {
        return hongBaoMoney;
    }

    public void setMoney(double hongBaoMoney) {
        this.hongBaoMoney = hongBaoMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Uses integer division, so a stored 1234567999 yields 1234567. The setter stores its argument
     * unscaled, which means a set followed by a get does not return the same value.
     */
    public long getSurplusTimestamp() {
        return receiveHongBaoTimestamp / 1000;
    }

    public void setSurplusTimestamp(long surplusTimestamp) {
        this.receiveHongBaoTimestamp = surplusTimestamp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAccid() {
        return openId;
    }

    public void setAccid(String openId) {
        this.openId = openId;
    }

    /**
     * The matching setMaxRed setter is declared further down, after setNick.
     */
    public int getMaxRed() {
        return maxHongBao;
    }


    public String getAvatar() {
        return userPicture;
    }

    public void setAvatar(String avatar) {
        this.userPicture = avatar;
    }

    public String getNick() {
        return name;
    }

    public void setNick(String name) {
        this.name = name;
    }

    public void setMaxRed(int maxHongBao){ this.maxHongBao = maxHongBao; }

    public UMGRedUserBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order starts with userPicture and does not follow the declaration order. The
        // Parcel constructor reads in this same order, so any change must be made in both places.
        dest.writeString(this.userPicture);
        dest.writeDouble(this.hongBaoMoney);
        dest.writeString(this.createTime);
        dest.writeLong(this.receiveHongBaoTimestamp);
        dest.writeLong(this.id);
        dest.writeInt(this.state);
        dest.writeString(this.name);
        dest.writeString(this.openId);
        dest.writeInt(this.maxHongBao);
    }

    /**
     * Reads each field back in writeToParcel's order, with userPicture first and maxHongBao last.
     */
    protected UMGRedUserBean(Parcel in) {
        this.userPicture = in.readString();
        this.hongBaoMoney = in.readDouble();
        this.createTime = in.readString();
        this.receiveHongBaoTimestamp = in.readLong();
        this.id = in.readLong();
        this.state = in.readInt();
        this.name = in.readString();
        this.openId = in.readString();
        this.maxHongBao = in.readInt();
    }

    public static final Creator<UMGRedUserBean> CREATOR = new Creator<UMGRedUserBean>() {
        @Override
        public UMGRedUserBean createFromParcel(Parcel source) {
            return new UMGRedUserBean(source);
        }

        @Override
        public UMGRedUserBean[] newArray(int size) {
            return new UMGRedUserBean[size];
        }
    };
}
