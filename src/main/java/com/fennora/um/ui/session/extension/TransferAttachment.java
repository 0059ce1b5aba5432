/*
 * Holds a money transfer message with sender and receiver ids, order number, amount, title, remark
 * and status. It maps these to and from JSON for the CustomAttachment base, which gets 9. Several
 * getters and setters use names that differ from the fields and JSON keys, so the key constants
 * define the stored format.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

/**
 * 转账消息附件
 */
public class TransferAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_TOACCID = "toOpenId";
    /**
     * The sender id is read and written under "openId" and the receiver under "toOpenId", through
     * getFromAccid and getToAccid.
     */
    private static final String KEY_FROMACCID = "openId";
    private static final String KEY_ORDERNO = "tsOrderNo";
    private static final String KEY_MONEY = "tsMoney";
    private static final String KEY_TITLE = "title";
    /**
     * The remark lives in the field name and is stored under the "name" key.
     */
    private static final String KEY_REMARK = "name";
    private static final String KEY_STATUS = "tsStatus";

    // 数据
    private String title;
    private String toOpenId;
    private String name;
    private String openId;
    private String tsOrderNo;
    /**
     * parseData replaces both defaults: a missing tsMoney becomes NaN and a missing tsStatus
     * becomes 0, not -1.
     */
    private double tsMoney =0;
    private int tsStatus =-1;


    public TransferAttachment() {
        super(9);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.toOpenId = data.optString(KEY_TOACCID);
        this.openId = data.optString(KEY_FROMACCID);
        this.tsOrderNo = data.optString(KEY_ORDERNO);
        // optDouble returns NaN for a missing or non-numeric amount, which getMoney then returns
        // unchanged.
        this.tsMoney = data.optDouble(KEY_MONEY);
        this.title = data.optString(KEY_TITLE);
        this.name = data.optString(KEY_REMARK);
        this.tsStatus = data.optInt(KEY_STATUS);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_TOACCID, toOpenId);
            data.put(KEY_FROMACCID, openId);
            data.put(KEY_ORDERNO, tsOrderNo);
            // put throws on NaN, so a missing tsMoney is left out of the packed object.
            if (!Double.isNaN(tsMoney)) {
                data.put(KEY_MONEY, tsMoney);
            }
            data.put(KEY_TITLE, title);
            data.put(KEY_REMARK, name);
            // tsStatus is always written, since it is an int.
            data.put(KEY_STATUS, tsStatus);
        } catch (Exception e) {
            // Exceptions are printed, and the partly filled object is returned.
            e.printStackTrace();
        }
        return data;
    }

    public String getToAccid() {
        return toOpenId;
    }

    public void setToAccid(String toAccid) {
        this.toOpenId = toAccid;
    }

    public String getFromAccid() {
        return openId;
    }

    public void setFromAccid(String fromAccid) {
        this.openId = fromAccid;
    }

    public String getOrderNo() {
        return tsOrderNo;
    }

    public void setOrderNo(String orderno) {
        this.tsOrderNo = orderno;
    }

    public double getMoney() {
        return tsMoney;
    }

    public void setMoney(double money) {
        this.tsMoney = money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return name;
    }

    public void setRemark(String remark) {
        this.name = remark;
    }

    public int getStatus() {
        return tsStatus;
    }

    public void setStatus(int status) {
        this.tsStatus = status;
    }
}
