/*
 * Holds a bound bank card and moves it between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, because a Parcel is read back
 * strictly in write order.
 */
package com.fennora.um.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑定的银行卡
 */
public class BankCardBean implements Parcelable {
    private long id;
    private String realName;
    private String bankName;
    private String bankCode;
    private String bankAccount;
    /** 已激活（可用于提现） */
    private boolean right;

    /**
     * Leaves id at 0, the strings null and right false until setters fill them.
     */
    public BankCardBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, realName, bankName, bankCode, bankAccount, right must match the
        // constructor below; moving one field shifts every later read.
        dest.writeLong(this.id);
        dest.writeString(this.realName);
        dest.writeString(this.bankName);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankAccount);
        // right travels as one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.right ? (byte) 1 : (byte) 0);
    }

    protected BankCardBean(Parcel in) {
        this.id = in.readLong();
        this.realName = in.readString();
        this.bankName = in.readString();
        this.bankCode = in.readString();
        this.bankAccount = in.readString();
        this.right = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild single cards and card arrays from a
     * Parcel.
     */
    public static final Creator<BankCardBean> CREATOR = new Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel source) {
            return new BankCardBean(source);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            return new BankCardBean[size];
        }
    };
}
