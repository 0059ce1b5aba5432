/*
 * Flat request body for one message to star. It holds the sender's accid and nick, the time, the
 * type and content, and media details (duration, pixel size, md5 and video cover) side by side in
 * one class. Fields that a caller does not set stay null or 0.
 */
package com.fennora.um.bean;

/**
 * 收藏的一条消息（提交收藏时的请求体）
 */
public class UMGRequestStarMsgBean {
    /**
     * type, time and duration are Strings, so any number among them is sent as whatever text the
     * caller sets.
     */
    private String type;
    private String time;
    private String byUserAccid;
    private String byUserNick;
    private String content;
    private String duration;
    /**
     * width and height are ints that stay 0 unless set.
     */
    private int width;
    private int height;
    /**
     * Stored as given; nothing here computes or checks it.
     */
    private String md5;
    private String videoCover;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getByUserAccid() {
        return byUserAccid;
    }

    public void setByUserAccid(String byUserAccid) {
        this.byUserAccid = byUserAccid;
    }

    public String getByUserNick() {
        return byUserNick;
    }

    public void setByUserNick(String byUserNick) {
        this.byUserNick = byUserNick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}
