/*
 * Carries a selected user's id, head picture and nickname. It implements both Parcelable and
 * Serializable, so it can go through a Parcel or through Java serialization. Its three
 * package-private fields are parcelled in the order userId, Head, nick.
 */
package com.fennora.um.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UMGSelectUserListBean implements Parcelable,Serializable {

    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them without the accessors.
     */
    String  userId;
    String Head;
    String nick;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        Head = head;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is userId, Head, nick; the Parcel constructor must read in the same order.
        dest.writeString(this.userId);
        dest.writeString(this.Head);
        dest.writeString(this.nick);
    }

    public UMGSelectUserListBean() {
    }

    /**
     * Mirrors writeToParcel exactly. Swapping two of these reads would silently swap values,
     * because all three fields are strings.
     */
    protected UMGSelectUserListBean(Parcel in) {
        this.userId = in.readString();
        this.Head = in.readString();
        this.nick = in.readString();
    }

    public static final Parcelable.Creator<UMGSelectUserListBean> CREATOR = new Parcelable.Creator<UMGSelectUserListBean>() {
        @Override
        public UMGSelectUserListBean createFromParcel(Parcel source) {
            return new UMGSelectUserListBean(source);
        }

        @Override
        public UMGSelectUserListBean[] newArray(int size) {
            return new UMGSelectUserListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
