/*
 * Plain holder for one recharge channel: its title, the url for the channel and a logo image url,
 * each with a getter and setter.
 */
package com.fennora.um.ui.mine.bean;

/**
 * 充值渠道
 */
public class UMGRechargeChannelBean {
    private String title;
    private String url;
    private String logoUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
