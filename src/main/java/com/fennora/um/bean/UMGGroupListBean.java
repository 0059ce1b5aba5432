/*
 * Plain holder for one group's tid, name and icon, all Strings with only getters and setters.
 */
package com.fennora.um.bean;

/**
 * 群列表项
 */
public class UMGGroupListBean {
    private String tid;
    private String name;
    /**
     * Stored as given text, with no check.
     */
    private String icon;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
