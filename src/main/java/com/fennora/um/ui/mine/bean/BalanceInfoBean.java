/*
 * Holds a user's balance and account-status details and moves them between Android components as a
 * Parcelable. writeToParcel writes the nine fields in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. Android reaches that constructor through the
 * static CREATOR. The remaining members are plain accessors with no checks, so any value,
 * including null strings, is stored as given.
 */
package com.fennora.um.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceInfoBean implements Parcelable {

    /**
     * 余额
     */
    private double balance;

    /**
     * Returns the flag whose declaration appears further down. The accessor names drop the field's
     * "is" prefix.
     */
    public boolean isNeedOpenAccount() {
        return isNeedOpenAccount;
    }

    public void setNeedOpenAccount(boolean needOpenAccount) {
        isNeedOpenAccount = needOpenAccount;
    }

    /**
     * 是否已开户
     */
    private int openAccount;
    /**
     * 身份证
     */
    private String idcard;
    /**
     * 真实姓名
     */
    private String realName;

    /**
     * U5PAY未提现余额
     */
    private String u5payBalance;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 是否需要开户
     */
    private boolean isNeedOpenAccount;
    /**
     * Like the other two boolean flags, this is marshalled as a single byte rather than as a
     * boolean.
     */
    private boolean isNeedSandOpenAccount;

    private boolean isNeedSandSign;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getOpenAccount() {
        return openAccount;
    }

    public void setOpenAccount(int openAccount) {
        this.openAccount = openAccount;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getU5payBalance() {
        return u5payBalance;
    }

    public void setU5payBalance(String u5payBalance) {
        this.u5payBalance = u5payBalance;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isNeedSandOpenAccount() {
        return isNeedSandOpenAccount;
    }

    public void setNeedSandOpenAccount(boolean needSandOpenAccount) {
        isNeedSandOpenAccount = needSandOpenAccount;
    }

    public boolean isNeedSandSign() {
        return isNeedSandSign;
    }

    public void setNeedSandSign(boolean needSandSign) {
        isNeedSandSign = needSandSign;
    }

    /**
     * The write order here must match the read order in the Parcel constructor field for field.
     * Moving or adding a write on only one side shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.balance);
        dest.writeInt(this.openAccount);
        // Null strings can be written, and the matching readString call returns null for them.
        dest.writeString(this.idcard);
        dest.writeString(this.realName);
        dest.writeString(this.u5payBalance);
        dest.writeString(this.mobile);
        // Each boolean becomes one byte, 1 for true and 0 for false. For example, flags of true,
        // false and true produce the bytes 1, 0, 1.
        dest.writeByte(this.isNeedOpenAccount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNeedSandOpenAccount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNeedSandSign ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its Java default: 0.0, 0, null and false.
     */
    public BalanceInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Nothing in the Parcel
     * records field names, so position alone decides which value lands where.
     */
    protected BalanceInfoBean(Parcel in) {
        this.balance = in.readDouble();
        this.openAccount = in.readInt();
        this.idcard = in.readString();
        this.realName = in.readString();
        this.u5payBalance = in.readString();
        this.mobile = in.readString();
        // Any non-zero byte reads back as true.
        this.isNeedOpenAccount = in.readByte() != 0;
        this.isNeedSandOpenAccount = in.readByte() != 0;
        this.isNeedSandSign = in.readByte() != 0;
    }

    /**
     * Returns 0 because nothing written contains special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by its name, CREATOR, to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<BalanceInfoBean> CREATOR = new Creator<BalanceInfoBean>() {
        @Override
        public BalanceInfoBean createFromParcel(Parcel source) {
            return new BalanceInfoBean(source);
        }

        @Override
        public BalanceInfoBean[] newArray(int size) {
            // Every slot in the returned array starts as null.
            return new BalanceInfoBean[size];
        }
    };
}
