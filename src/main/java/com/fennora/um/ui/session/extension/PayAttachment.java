/*
 * Holds a payment notice of six string values and converts them to and from a JSON object for the
 * CustomAttachment base, which gets 10. parseData and packData read and write the same six keys.
 * getDesc gives the msg text as the attachment's description.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

public class PayAttachment extends CustomAttachment {


    private static final String KEY_TITLE = "title";
    private static final String KEY_MSG = "msg";
    private static final String KEY_DATE = "date";
    private static final String KEY_SUBTITLE = "subtitle";
    private static final String KEY_DATA = "data";
    private static final String KEY_EXPAND = "expand";


    // 数据
    private String title;
    private String msg;
    private String date;
    private String subtitle;
    /**
     * Raw string kept under the "data" key; its name matches the local JSONObject in packData.
     */
    private String data;
    private String expand;

    public PayAttachment() {
        super(10);
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // Every value is read with optString, so a missing key leaves an empty string, not null.
        title = jsonObject.optString(KEY_TITLE);
        msg = jsonObject.optString(KEY_MSG);
        date = jsonObject.optString(KEY_DATE);
        data = jsonObject.optString(KEY_DATA);
        expand = jsonObject.optString(KEY_EXPAND);
        subtitle = jsonObject.optString(KEY_SUBTITLE);

    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_TITLE, title);
            data.put(KEY_MSG, msg);
            data.put(KEY_DATE, date);
            // this. is needed because the local JSONObject named data hides the field; without it
            // the object would be put into itself.
            data.put(KEY_DATA, this.data);
            data.put(KEY_EXPAND, expand);
            data.put(KEY_SUBTITLE, subtitle);

        } catch (Exception e) {
            // Exceptions are printed, and the partly filled object is returned.
            e.printStackTrace();
        }
        return data;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getDesc() {
        // Returns the same value as getMsg, so a change to msg through setMsg or parseData also
        // changes the description.
        return getMsg();
    }
}
