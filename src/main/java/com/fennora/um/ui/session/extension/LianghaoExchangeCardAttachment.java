/*
 * Carries the data of an exchange card as one custom chat attachment and converts it to and from a
 * flat JSON object. parseData fills every field from the object, and packData writes the same
 * twelve keys back. A packed and then parsed attachment therefore keeps its values, except that a
 * missing string comes back as an empty string and a missing number as zero. The getters and
 * setters only read and write those fields and do no checks.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

/**
 * 发靓号交换卡片
 */
public class LianghaoExchangeCardAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_CREATE_TIME = "createTime";
    private static final String KEY_EXCHANGE_MOBILE = "exchangeMobile";
    private static final String KEY_EXPIRE_TIME = "expireTime";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_UPDATE_TIME = "updateTime";
    private static final String KEY_NICE_NUMBERS = "niceNumbers";
    private static final String KEY_REMARK = "remark";
    private static final String KEY_STATE = "state";
    private static final String KEY_ACCID_SEND = "accid_send";
    private static final String KEY_ACCID_RECEIVE = "accid_receive";
    /**
     * The id field is stored under this key, "accid_id", not under "id", so parseData and packData
     * must both keep using this constant for the id to survive a round trip.
     */
    private static final String KEY_ID = "accid_id";
    private static final String KEY_CODE = "code";

    // 数据
    private int id;
    private String code;
    private String createTime;
    private String exchangeMobile;
    private String expireTime;
    /**
     * level, state and id are ints read with optInt, so a missing or non-numeric value parses as 0
     * rather than failing.
     */
    private int level;
    private String updateTime;
    private String niceNumbers;
    private String remark;
    private int state;
    private String accid_send;
    private String accid_receive;

    public LianghaoExchangeCardAttachment() {
        // Passes 20 to the CustomAttachment constructor; no field is set here, so strings stay
        // null and numbers 0 until parseData or a setter runs.
        super(20);
    }

    @Override
    protected void parseData(JSONObject data) {
        // optString gives an empty string when the key is missing, so after parsing no String
        // field of this class is null.
        this.code = data.optString(KEY_CODE);
        this.createTime = data.optString(KEY_CREATE_TIME);
        this.exchangeMobile = data.optString(KEY_EXCHANGE_MOBILE);
        this.expireTime = data.optString(KEY_EXPIRE_TIME);
        this.level = data.optInt(KEY_LEVEL);
        this.niceNumbers = data.optString(KEY_NICE_NUMBERS);
        this.remark = data.optString(KEY_REMARK);
        this.state = data.optInt(KEY_STATE);
        this.updateTime = data.optString(KEY_UPDATE_TIME);
        this.accid_send = data.optString(KEY_ACCID_SEND);
        this.accid_receive = data.optString(KEY_ACCID_RECEIVE);
        this.id = data.optInt(KEY_ID);
    }

    @Override
    protected JSONObject packData() {
        // A new object is built on every call, so changes made to the returned JSON do not reach
        // the fields.
        JSONObject data = new JSONObject();
        try {
            // A null String field makes put drop that key instead of writing a JSON null, so a
            // value set to null through a setter comes back as an empty string after the next
            // parse.
            data.put(KEY_CODE, code);
            data.put(KEY_CREATE_TIME, createTime);
            data.put(KEY_EXCHANGE_MOBILE, exchangeMobile);
            data.put(KEY_EXPIRE_TIME, expireTime);
            data.put(KEY_LEVEL, level);
            data.put(KEY_NICE_NUMBERS, niceNumbers);
            data.put(KEY_REMARK, remark);
            data.put(KEY_STATE, state);
            data.put(KEY_UPDATE_TIME, updateTime);
            data.put(KEY_ACCID_SEND, accid_send);
            data.put(KEY_ACCID_RECEIVE, accid_receive);
            data.put(KEY_ID, id);
        } catch (Exception e) {
            // Any exception from put is only printed. The keys put before it stay in the object,
            // the ones after it are missing, and the partly filled object is still returned.
            e.printStackTrace();
        }
        return data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExchangeMobile() {
        return exchangeMobile;
    }

    public void setExchangeMobile(String exchangeMobile) {
        this.exchangeMobile = exchangeMobile;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNiceNumbers() {
        return niceNumbers;
    }

    public void setNiceNumbers(String niceNumbers) {
        this.niceNumbers = niceNumbers;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAccid_send() {
        return accid_send;
    }

    public void setAccid_send(String accid_send) {
        this.accid_send = accid_send;
    }

    public String getAccid_receive() {
        return accid_receive;
    }

    public void setAccid_receive(String accid_receive) {
        this.accid_receive = accid_receive;
    }
}
