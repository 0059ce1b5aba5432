/*
 * Holds one hongBao record (money, counts, sender, status values, timestamps and the per-recipient
 * children list) and carries it between Android components as a Parcelable. Most accessors expose
 * a field under another name: getAmount reads hongBaoMoney, getSurplus reads surplusHongBaoNum,
 * getSendAccid reads fromOpenId, getMode reads hongBaoType, getRemark reads name and getRedOrderNo
 * reads hongBaoOrderNo. writeToParcel and the Parcel constructor must keep the same field order.
 * The children list is nested through UMGRedUserBean's own Parcelable code.
 */
package com.fennora.um.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UMGRedDetailBean implements Parcelable {

    /**
     * Reached only through getAmount/setAmount.
     */
    private double hongBaoMoney;
    /**
     * Reached through getSurplus/setSurplus; the field hongBaoNum below is reached through
     * getNum/setNum.
     */
    private long surplusHongBaoNum;
    private long hongBaoNum;
    private String avatar;
    private long type;
    private String fromOpenId;
    /**
     * Exposed as getList/setList, stored by reference with no copy, may be null, and parcelled as
     * a typed list of UMGRedUserBean.
     */
    private List<UMGRedUserBean> children;
    private int hongBaoType;
    private String nick;
    private long addDate;
    /**
     * name is read and written only through getRemark/setRemark, not a getName accessor.
     */
    private String name;
    private long ids;
    private long id;
    private int hongBaoStatus;
    private String coinCode;
    private int _version;
    private String desc;
    /**
     * Parcelled as one byte, 1 for true and 0 for false.
     */
    private boolean isReceive;
    private double receiveHongBaoMoney;
    private String hongBaoOrderNo;
    private long receiveTimestamp;
    /**
     * Reached through setSurplusTimestamp/getSurplusTimestamp, not receiveTimestamp's accessors,
     * and it is written last in the parcel rather than at its declared position.
     */
    private long receiveHongBaoTimestamp;
    private String refundTime;
    private double surplusHongBaoAmount;
    private int hongBaoPreStatus;

    public int getHongBaoPreStatus() {
        return hongBaoPreStatus;
    }

    public void setHongBaoPreStatus(int hongBaoPreStatus) {
        this.hongBaoPreStatus = hongBaoPreStatus;
    }

    public double getSurplusHongBaoAmount() {
        return surplusHongBaoAmount;
    }

    public void setSurplusHongBaoAmount(double surplusHongBaoAmount) {
        this.surplusHongBaoAmount = surplusHongBaoAmount;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public double getAmount() {
        return hongBaoMoney;
    }

    public void setAmount(double hongBaoMoney) {
        this.hongBaoMoney = hongBaoMoney;
    }

    public long getSurplus() {
        return surplusHongBaoNum;
    }

    public void setSurplus(long surplusHongBaoNum) {
        this.surplusHongBaoNum = surplusHongBaoNum;
    }

    public long getNum() {
        return hongBaoNum;
    }

    public void setNum(long hongBaoNum) {
        this.hongBaoNum = hongBaoNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getSendAccid() {
        return fromOpenId;
    }

    public void setSendAccid(String fromOpenId) {
        this.fromOpenId = fromOpenId;
    }

    public List<UMGRedUserBean> getList() {
        return children;
    }

    public void setList(List<UMGRedUserBean> children) {
        this.children = children;
    }

    public int getMode() {
        return hongBaoType;
    }

    public void setMode(int hongBaoType) {
        this.hongBaoType = hongBaoType;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * addDate is a long here; getCreateTime returns it unchanged.
     */
    public long getCreateTime() {
        return addDate;
    }

    public void setCreateTime(long addDate) {
        this.addDate = addDate;
    }

    public String getRemark() {
        return name;
    }

    public void setRemark(String name) {
        this.name = name;
    }

    public long getIds() {
        return ids;
    }

    public void setIds(long ids) {
        this.ids = ids;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getHongBaoStatus() {
        return hongBaoStatus;
    }

    public void setHongBaoStatus(int hongBaoStatus) {
        this.hongBaoStatus = hongBaoStatus;
    }

    public String getRedOrderNo() {
        return hongBaoOrderNo;
    }

    public void setRedOrderNo(String hongBaoOrderNo) {
        this.hongBaoOrderNo = hongBaoOrderNo;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
    }

    public int get_version() {
        return _version;
    }

    public void set_version(int _version) {
        this._version = _version;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setReceiveTimestamp(long receiveTimestamp) {
        this.receiveTimestamp = receiveTimestamp;
    }

    public long getReceiveTimestamp() {
        return receiveTimestamp;
    }

    /**
     * Stores its argument in receiveHongBaoTimestamp as given. UMGRedUserBean.getSurplusTimestamp
     * is different, because it divides its stored value by 1000.
     */
    public void setSurplusTimestamp(long surplusTimestamp) {
        this.receiveHongBaoTimestamp = surplusTimestamp;
    }

    public long getSurplusTimestamp() {
        return receiveHongBaoTimestamp;
    }

    /**
     * Leaves numbers at 0, isReceive false and every reference (strings, children) null until
     * setters run.
     */
    public UMGRedDetailBean() {
    }

    public boolean getReceive() {
        return isReceive;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public double getReceiveAmount() {
        return receiveHongBaoMoney;
    }

    public void setReceiveAmount(double receiveHongBaoMoney) {
        this.receiveHongBaoMoney = receiveHongBaoMoney;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * All 25 fields are written. Any write added here needs a read at the same position in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format and is not the declaration order: refundTime,
        // surplusHongBaoAmount and hongBaoPreStatus come before receiveHongBaoTimestamp.
        dest.writeDouble(this.hongBaoMoney);
        dest.writeLong(this.surplusHongBaoNum);
        dest.writeLong(this.hongBaoNum);
        dest.writeString(this.avatar);
        dest.writeLong(this.type);
        dest.writeString(this.fromOpenId);
        // writeTypedList writes the size and then each element's writeToParcel, or -1 for a null
        // list, so null survives the round trip as null.
        dest.writeTypedList(this.children);
        dest.writeInt(this.hongBaoType);
        dest.writeString(this.nick);
        dest.writeLong(this.addDate);
        dest.writeString(this.name);
        dest.writeLong(this.ids);
        dest.writeLong(this.id);
        dest.writeInt(this.hongBaoStatus);
        dest.writeString(this.coinCode);
        dest.writeInt(this._version);
        dest.writeString(this.desc);
        // The constructor reads any nonzero byte as true.
        dest.writeByte(this.isReceive ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.receiveHongBaoMoney);
        dest.writeString(this.hongBaoOrderNo);
        dest.writeLong(this.receiveTimestamp);
        dest.writeString(this.refundTime);
        dest.writeDouble(this.surplusHongBaoAmount);
        dest.writeInt(this.hongBaoPreStatus);
        // Written last, so it must also be read last.
        dest.writeLong(this.receiveHongBaoTimestamp);
    }

    /**
     * Reads in exactly the writeToParcel order. If the order were off by one step (for example a
     * readInt where a readLong was written), every later field would be misread.
     */
    protected UMGRedDetailBean(Parcel in) {
        this.hongBaoMoney = in.readDouble();
        this.surplusHongBaoNum = in.readLong();
        this.hongBaoNum = in.readLong();
        this.avatar = in.readString();
        this.type = in.readLong();
        this.fromOpenId = in.readString();
        // Rebuilds each element with UMGRedUserBean.CREATOR and returns a new ArrayList, or null
        // when -1 was written.
        this.children = in.createTypedArrayList(UMGRedUserBean.CREATOR);
        this.hongBaoType = in.readInt();
        this.nick = in.readString();
        this.addDate = in.readLong();
        this.name = in.readString();
        this.ids = in.readLong();
        this.id = in.readLong();
        this.hongBaoStatus = in.readInt();
        this.coinCode = in.readString();
        this._version = in.readInt();
        this.desc = in.readString();
        this.isReceive = in.readByte() != 0;
        this.receiveHongBaoMoney = in.readDouble();
        this.hongBaoOrderNo = in.readString();
        this.receiveTimestamp = in.readLong();
        this.refundTime = in.readString();
        this.surplusHongBaoAmount = in.readDouble();
        this.hongBaoPreStatus = in.readInt();
        this.receiveHongBaoTimestamp = in.readLong();
    }

    /**
     * The Parcel machinery looks up this public static final field by the name CREATOR to rebuild
     * instances.
     */
    public static final Creator<UMGRedDetailBean> CREATOR = new Creator<UMGRedDetailBean>() {
        @Override
        public UMGRedDetailBean createFromParcel(Parcel source) {
            return new UMGRedDetailBean(source);
        }

        @Override
        public UMGRedDetailBean[] newArray(int size) {
            // Returns an array of the requested size, with every slot null.
            return new UMGRedDetailBean[size];
        }
    };
}
