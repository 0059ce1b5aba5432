/*
 * Holds a red packet message and maps its name, order number, type, two id strings and amount to
 * and from JSON for the CustomAttachment base, which gets 5. The state field is kept only in
 * memory, because parseData and packData never touch it.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

/**
 * 红包消息附件类
 */
public class RedPacketAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_NAME = "name";
    private static final String KEY_REDORDERNO = "hongBaoOrderNo";
    private static final String KEY_MODE = "hongBaoType";
    private static final String KEY_ACCIDS = "openIds";
    private static final String KEY_ADMIN_ACCIDS = "adminOpenIds";
    private static final String KEY_AMOUNT = "amount";

    // 数据
    private String name;
    private String hongBaoOrderNo;
    /**
     * Stays -1 until setState is called; it is not part of the JSON, so it is lost when the
     * attachment is packed and parsed again.
     */
    private int state = -1;
    private int hongBaoType = 0;
    /**
     * The two id strings have no setters, so apart from these empty defaults they only get values
     * from parseData.
     */
    private String openIds = "";
    private String adminOpenIds = "";
    private double amount;

    public RedPacketAttachment() {
        super(5);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.name = data.optString(KEY_NAME);
        this.hongBaoOrderNo = data.optString(KEY_REDORDERNO);
        this.hongBaoType = data.optInt(KEY_MODE);
        this.openIds = data.optString(KEY_ACCIDS);
        this.adminOpenIds = data.optString(KEY_ADMIN_ACCIDS);
        // optDouble gives NaN when the amount key is missing or not a number.
        this.amount = data.optDouble(KEY_AMOUNT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_NAME, name);
            data.put(KEY_REDORDERNO, hongBaoOrderNo);
            data.put(KEY_MODE, hongBaoType);
            data.put(KEY_ACCIDS, openIds);
            data.put(KEY_ADMIN_ACCIDS, adminOpenIds);
            // put rejects NaN with an exception, so an amount left NaN by parseData is caught
            // below; because this is the last put, the other five keys are already in the returned
            // object.
            data.put(KEY_AMOUNT, amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    public String getAccids() {
        return openIds;
    }

    public String getAdminAccids() {
        return adminOpenIds;
    }

    public int getMode() {
        return hongBaoType;
    }

    public void setMode(int hongBaoType) {
        this.hongBaoType = hongBaoType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRedOrderNo() {
        return hongBaoOrderNo;
    }


    public void setRedOrderNo(String redpacketno) {
        this.hongBaoOrderNo = redpacketno;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
