/*
 * Carries on/off switches for red packet, transfer/QR code, wallet, official site, guarantee and a
 * flag named ts, together with a list of UMGMineUIBean entries, and moves them between components
 * through a Parcel. writeToParcel and the Parcel constructor must agree on field order, and
 * CREATOR gives the Android framework access to that constructor.
 */
package com.fennora.um.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WalletConfigBean implements Parcelable {
    /**
     * Starts empty rather than null, so getUserPersonalPageList returns a list on a new instance;
     * setUserPersonalPageList can still store null.
     */
    private List<UMGMineUIBean> userPersonalPageList = new ArrayList<>();
    private boolean hongBaoIsOpen; // 红包
    private boolean tsIsOpen;
    private boolean accountTransferQrCodeIsEnable; // 账户转账/二维码
    private boolean walletIsOpen; // 钱包
    private boolean guaranteeIsOpen;
    private boolean officialWebsiteIsEnable;// 官网
    /**
     * Used when the object is built directly: every flag starts false and the list starts empty.
     */
    public WalletConfigBean() {
    }

    public boolean isGuaranteeIsOpen() {
        return guaranteeIsOpen;
    }

    public void setGuaranteeIsOpen(boolean guaranteeIsOpen) {
        this.guaranteeIsOpen = guaranteeIsOpen;
    }

    public boolean isHongBaoIsOpen() {
        return hongBaoIsOpen;
    }

    public void setHongBaoIsOpen(boolean hongBaoIsOpen) {
        this.hongBaoIsOpen = hongBaoIsOpen;
    }

    public boolean isTsIsOpen() {
        return tsIsOpen;
    }

    public void setTsIsOpen(boolean tsIsOpen) {
        this.tsIsOpen = tsIsOpen;
    }

    public boolean isAccountTransferQrCodeIsEnable() {
        return accountTransferQrCodeIsEnable;
    }

    public void setAccountTransferQrCodeIsEnable(boolean accountTransferQrCodeIsEnable) {
        this.accountTransferQrCodeIsEnable = accountTransferQrCodeIsEnable;
    }

    public boolean isWalletIsOpen() {
        return walletIsOpen;
    }

    public void setWalletIsOpen(boolean walletIsOpen) {
        this.walletIsOpen = walletIsOpen;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this bean.
     */
    public List<UMGMineUIBean> getUserPersonalPageList() {
        return userPersonalPageList;
    }

    public void setUserPersonalPageList(List<UMGMineUIBean> userPersonalPageList) {
        this.userPersonalPageList = userPersonalPageList;
    }

    public boolean isOfficialWebsiteIsEnable() {
        return officialWebsiteIsEnable;
    }

    public void setOfficialWebsiteIsEnable(boolean officialWebsiteIsEnable) {
        this.officialWebsiteIsEnable = officialWebsiteIsEnable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read fields in exactly this order: list, red packet, ts,
        // transfer/QR code, wallet, official site, guarantee. Adding a field means adding it at the same
        // position on both sides.
        dest.writeList(this.userPersonalPageList);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.hongBaoIsOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tsIsOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.accountTransferQrCodeIsEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.walletIsOpen ? (byte) 1 : (byte) 0);
        // The official site flag is written before guarantee, matching the read order in the
        // constructor rather than the order the fields are declared in.
        dest.writeByte(this.officialWebsiteIsEnable? (byte) 1 : (byte) 0);
        dest.writeByte(this.guaranteeIsOpen ? (byte) 1 : (byte) 0);
    }

    protected WalletConfigBean(Parcel in) {
        // A fresh list is made because readList appends to an existing list; rebuilding from a
        // parcel with two entries gives a list of exactly those two.
        this.userPersonalPageList = new ArrayList<UMGMineUIBean>();
        in.readList(this.userPersonalPageList, UMGMineUIBean.class.getClassLoader());
        // Any non-zero byte reads as true.
        this.hongBaoIsOpen = in.readByte() != 0;
        this.tsIsOpen = in.readByte() != 0;
        this.accountTransferQrCodeIsEnable = in.readByte() != 0;
        this.walletIsOpen = in.readByte() != 0;
        this.officialWebsiteIsEnable=in.readByte() != 0;
        this.guaranteeIsOpen = in.readByte() != 0;
    }

    /**
     * The framework uses this to rebuild instances from a Parcel, for example when the bean
     * travels in an Intent or Bundle.
     */
    public static final Parcelable.Creator<WalletConfigBean> CREATOR = new Parcelable.Creator<WalletConfigBean>() {
        @Override
        public WalletConfigBean createFromParcel(Parcel source) {
            return new WalletConfigBean(source);
        }

        @Override
        public WalletConfigBean[] newArray(int size) {
            return new WalletConfigBean[size];
        }
    };
}
