/*
 * Holds a wallet's balance, open state, owner id and wallet address, and can be passed between
 * Android components as a Parcelable. writeToParcel writes money, accountIsOpen, openId and
 * walletAddress in that order. The Parcel constructor reads them back in the same order, and the
 * two must stay matched.
 */
package com.fennora.um.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 钱包余额
 */

public class UMGMyPropertyBean implements Parcelable {

    /**
     * A double, so a balance such as 0.1 is held in binary floating point and sums may not come
     * out exact.
     */
    private double money;
    private int accountIsOpen;
    private String openId;
    private String walletAddress;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * Returns an int despite the is prefix, so compare it with a code rather than using it as a
     * condition. JavaBeans treats is as a getter prefix only for boolean.
     */
    public int isAccountIsOpen() {
        return accountIsOpen;
    }

    public void setAccountIsOpen(int accountIsOpen) {
        this.accountIsOpen = accountIsOpen;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getWalletAddress() {
        return walletAddress;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.money);
        dest.writeInt(this.accountIsOpen);
        dest.writeString(this.openId);
        dest.writeString(this.walletAddress);
    }

    public UMGMyPropertyBean() {
    }

    protected UMGMyPropertyBean(Parcel in) {
        this.money = in.readDouble();
        this.accountIsOpen = in.readInt();
        this.openId = in.readString();
        this.walletAddress = in.readString();
    }

    public static final Creator<UMGMyPropertyBean> CREATOR = new Creator<UMGMyPropertyBean>() {
        @Override
        public UMGMyPropertyBean createFromParcel(Parcel source) {
            return new UMGMyPropertyBean(source);
        }

        @Override
        public UMGMyPropertyBean[] newArray(int size) {
            return new UMGMyPropertyBean[size];
        }
    };
}
