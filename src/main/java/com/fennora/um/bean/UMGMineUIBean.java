/*
 * Parcelable wrapper around a single int type, so an entry can travel in an Intent or a Bundle.
 */
package com.fennora.um.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the personal page (getPersonalConfig's userPersonalPageList). type: 1 assets,
 * 2 welfare, 3 lianghao, 4 lottery, 5 shop, 6 wallet, 7 VIP.
 */
public class UMGMineUIBean implements Parcelable {
    private int type;

    /**
     * Leaves type at 0, which is none of the listed entry values.
     */
    public UMGMineUIBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
    }

    /**
     * Reads exactly what writeToParcel wrote; a field added later must be written and read at the
     * same position in both methods.
     */
    protected UMGMineUIBean(Parcel in) {
        this.type = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<UMGMineUIBean> CREATOR = new Creator<UMGMineUIBean>() {
        @Override
        public UMGMineUIBean createFromParcel(Parcel source) {
            return new UMGMineUIBean(source);
        }

        @Override
        public UMGMineUIBean[] newArray(int size) {
            return new UMGMineUIBean[size];
        }
    };
}
