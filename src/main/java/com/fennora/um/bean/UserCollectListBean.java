/*
 * Holds one collected item: sender id and name, category id, id, content type and content,
 * duration, cover, send time, avatar, voice, width, height and md5. All fourteen fields are
 * parcelled, so lists of these beans can be nested inside UMGStarListBean. Accessors mostly rename
 * fields: getType reads contentType, getTime reads sendDate, getDuration reads lengthOfTime,
 * getVideoCover reads cover, and getWidth/getHeight read w/h.
 */
package com.fennora.um.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCollectListBean implements Parcelable {

    private String fromOpenId;
    private String fromName;
    private long userCollectCategroyId;
    private long id;
    private int contentType;
    private String content;
    /**
     * Held as a String, not a number, and returned unchanged by getDuration.
     */
    private String lengthOfTime;
    private String cover;
    private String sendDate;
    private String avatar;
    private String voice;
    /**
     * w and h are doubles returned by getWidth/getHeight with no conversion.
     */
    private double w;
    private double h;
    private String md5;

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the sendDate string as stored, without parsing or formatting.
     */
    public String getTime() {
        return sendDate;
    }

    public void setTime(String sendDate) {
        this.sendDate = sendDate;
    }

    /**
     * 视频截图
     *
     * @return
     */
    public String getVideoCover() {
        return cover;
    }

    public void setVideoCover(String cover) {
        this.cover = cover;
    }

    /**
     * 语音播放时长
     *
     * @return
     */
    public String getDuration() {
        return lengthOfTime;
    }

    public void setDuration(String lengthOfTime) {
        this.lengthOfTime = lengthOfTime;
    }

    /**
     * 收藏人id
     *
     * @return
     */
    public String getByUserAccid() {
        return fromOpenId;
    }

    public void setByUserAccid(String fromOpenId) {
        this.fromOpenId = fromOpenId;
    }

    /**
     * 收藏人昵称
     *
     * @return
     */
    public String getByUserNick() {
        return fromName;
    }

    public void setByUserNick(String fromName) {
        this.fromName = fromName;
    }

    /**
     * 分录id
     *
     * @return
     */
    public long getUserCollectCategroyId() {
        return userCollectCategroyId;
    }

    public void setUserCollectCategroyId(long userCollectCategroyId) {
        this.userCollectCategroyId = userCollectCategroyId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns contentType as stored; this class does no range check on it.
     */
    public int getType() {
        return contentType;
    }

    public void setType(int type) {
        this.contentType = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getWidth() {
        return w;
    }

    public void setWidth(double w) {
        this.w = w;
    }

    public double getHeight() {
        return h;
    }

    public void setHeight(double h) {
        this.h = h;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order interleaves strings and numbers. The Parcel constructor reads in exactly
        // this order, so any reorder must be mirrored there.
        dest.writeString(this.fromOpenId);
        dest.writeString(this.fromName);
        dest.writeLong(this.userCollectCategroyId);
        dest.writeLong(this.id);
        dest.writeInt(this.contentType);
        dest.writeString(this.content);
        dest.writeString(this.lengthOfTime);
        dest.writeString(this.cover);
        dest.writeString(this.sendDate);
        dest.writeString(this.avatar);
        dest.writeString(this.voice);
        // w is written before h. Both are doubles, so swapping one side only would silently
        // exchange width and height instead of failing.
        dest.writeDouble(this.w);
        dest.writeDouble(this.h);
        dest.writeString(this.md5);
    }

    public UserCollectListBean() {
    }

    /**
     * Reads in writeToParcel's order, from fromOpenId first to md5 last.
     */
    protected UserCollectListBean(Parcel in) {
        this.fromOpenId = in.readString();
        this.fromName = in.readString();
        this.userCollectCategroyId = in.readLong();
        this.id = in.readLong();
        this.contentType = in.readInt();
        this.content = in.readString();
        this.lengthOfTime = in.readString();
        this.cover = in.readString();
        this.sendDate = in.readString();
        this.avatar = in.readString();
        this.voice = in.readString();
        this.w = in.readDouble();
        this.h = in.readDouble();
        this.md5 = in.readString();
    }

    /**
     * UMGStarListBean's Parcel constructor uses this CREATOR to rebuild its item list.
     */
    public static final Creator<UserCollectListBean> CREATOR = new Creator<UserCollectListBean>() {
        @Override
        public UserCollectListBean createFromParcel(Parcel source) {
            return new UserCollectListBean(source);
        }

        @Override
        public UserCollectListBean[] newArray(int size) {
            return new UserCollectListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
