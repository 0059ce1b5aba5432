/*
 * Holds one group member's avatar, nickname, remark, group nickname, id and role codes, plus a
 * selection flag, and can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor form a matched pair. CREATOR hands that constructor to the platform when
 * a parcel is unpacked.
 */
package com.fennora.um.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UMGGroupUsersBean implements Parcelable {

    private Object avatar;
    private int isAdmin;
    private int isGagRed;  //禁止发红包   1 是 0 否
    private String nick;
    private String userId;
    // 好友备注名称
    private String remark;
    // 群昵称
    private String groupNick;

    public int getIsGagRed() {
        return isGagRed;
    }

    public void setIsGagRed(int isGagRed) {
        this.isGagRed = isGagRed;
    }

    public String getGroupNick() {
        return groupNick;
    }

    public void setGroupNick(String groupNick) {
        this.groupNick = groupNick;
    }

    private int tmType;  //成员类型
    /**
     * This flag is part of the parcelled state, so a member's selection survives being passed
     * through a Parcel.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getAvatar() {
        return avatar;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getTmType() {
        return tmType;
    }

    public void setTmType(int tmType) {
        this.tmType = tmType;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so this write order must match the read order in the
        // Parcel constructor exactly. avatar is written as a String, so after unparcelling it
        // holds a String, or null, whatever type it had before.
        dest.writeString(this.avatar == null ? null : String.valueOf(this.avatar));
        dest.writeInt(this.isAdmin);
        dest.writeInt(this.isGagRed);
        dest.writeString(this.nick);
        dest.writeString(this.userId);
        dest.writeString(this.remark);
        dest.writeString(this.groupNick);
        dest.writeInt(this.tmType);
        // A boolean goes out as a byte of 1 or 0. The constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public UMGGroupUsersBean() {
    }

    /**
     * Protected, so only subclasses, this package and CREATOR can build a bean from a Parcel. It
     * reads the fields in exactly the order writeToParcel wrote them, so a field added to one must
     * be added at the same place in the other.
     */
    protected UMGGroupUsersBean(Parcel in) {
        this.avatar = in.readString();
        this.isAdmin = in.readInt();
        this.isGagRed = in.readInt();
        this.nick = in.readString();
        this.userId = in.readString();
        this.remark = in.readString();
        this.groupNick = in.readString();
        this.tmType = in.readInt();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android finds this public static final field by the name CREATOR when unpacking. Renaming it
     * or making it non-static makes unparcelling fail. newArray returns an array of the given size
     * whose slots are all null.
     */
    public static final Creator<UMGGroupUsersBean> CREATOR = new Creator<UMGGroupUsersBean>() {
        @Override
        public UMGGroupUsersBean createFromParcel(Parcel source) {
            return new UMGGroupUsersBean(source);
        }

        @Override
        public UMGGroupUsersBean[] newArray(int size) {
            return new UMGGroupUsersBean[size];
        }
    };
}
