/*
 * Plain holder for one saved withdrawal address: its nvd, display title and wallet address, read
 * and set through getters and setters.
 */
package com.fennora.um.ui.mine.bean;

/**
 * 提币地址
 */
public class UMGAddressListBean {
    private int nvd;
    private String title;
    private String walletAddress;

    public int getNvd() {
        return nvd;
    }

    public void setNvd(int nvd) {
        this.nvd = nvd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWalletAddress() {
        return walletAddress;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }
}
