/*
 * Holds one collection group (title, count, creation time string, collector id, an id, a selection
 * flag and its collected items) and moves between components as a Parcelable, with the items
 * nested through UserCollectListBean's Parcelable code. Accessor names differ from the fields:
 * getTitle reads name, getNumber reads num, getCreateTime reads addDate, getId reads nvd and
 * getCollectItems reads userCollectChildren.
 */
package com.fennora.um.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UMGStarListBean implements Parcelable {

    /**
     * Parcelled along with the data, so selection state survives a round trip through a Parcel.
     */
    private boolean isSelect;
    private int num;
    private String addDate;
    private String collectorId;
    /**
     * Reached only through getId/setId.
     */
    private long nvd;
    private String name;
    private List<UserCollectListBean> userCollectChildren;

    public String getTitle() {
        return name;
    }

    public void setTitle(String title) {
        this.name = title;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getNumber() {
        return num;
    }

    public void setNumber(int number) {
        this.num = number;
    }

    public String getCreateTime() {
        return addDate;
    }

    public void setCreateTime(String createTime) {
        this.addDate = createTime;
    }

    public String getCollectorId() {
        return collectorId;
    }

    public void setCollectorId(String collectorId) {
        this.collectorId = collectorId;
    }

    public long getId() {
        return nvd;
    }

    public void setId(long id) {
        this.nvd = id;
    }

    public List<UserCollectListBean> getCollectItems() {
        return userCollectChildren;
    }

    public void setCollectItems(List<UserCollectListBean> collectItems) {
        this.userCollectChildren = collectItems;
    }

    public UMGStarListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One byte, 1 or 0; the constructor treats any nonzero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.num);
        dest.writeString(this.addDate);
        dest.writeString(this.collectorId);
        dest.writeLong(this.nvd);
        dest.writeString(this.name);
        // A null list is written as -1 and comes back as null.
        dest.writeTypedList(this.userCollectChildren);
    }

    protected UMGStarListBean(Parcel in) {
        this.isSelect = in.readByte() != 0;
        this.num = in.readInt();
        this.addDate = in.readString();
        this.collectorId = in.readString();
        this.nvd = in.readLong();
        this.name = in.readString();
        // Needs UserCollectListBean.CREATOR to rebuild each element, and the read must stay last
        // to match the write order.
        this.userCollectChildren = in.createTypedArrayList(UserCollectListBean.CREATOR);
    }

    public static final Parcelable.Creator<UMGStarListBean> CREATOR = new Parcelable.Creator<UMGStarListBean>() {
        @Override
        public UMGStarListBean createFromParcel(Parcel source) {
            return new UMGStarListBean(source);
        }

        @Override
        public UMGStarListBean[] newArray(int size) {
            return new UMGStarListBean[size];
        }
    };
}
