/*
 * Holds a shop order message with text, image, two links, a status text, a time, a lucky-draw flag
 * and a reason. It converts these eight values to and from JSON for the CustomAttachment base,
 * which gets 17. parseData and packData use the same key for each field, so values survive a round
 * trip, with missing strings coming back empty and a missing flag as false.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

/**
 * 商城订单
 */
public class ShopMessageAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_CONTENT = "content";
    private static final String KEY_TIME= "time";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_DETAIL_URL = "detailUrl";
    private static final String KEY_ORDER_STATUS_DESC = "orderStatusDesc";
    private static final String KEY_IS_LUCKY_DRAW = "isLuckyDraw";
    private static final String KEY_LUCKY_DRAW_URL = "luckyDrawUrl";
    private static final String KEY_REASON = "reason";


    // 数据
    private String content = "";
    private String image = "";
    private String detailUrl = "";
    private String orderStatusDesc;
    private String time;
    private boolean isLuckyDraw;
    private String luckyDrawUrl;
    private String reason;


    /**
     * The constructor is not public, so only code in the com.fennora.um.ui.session.extension
     * package can create this attachment.
     */
    ShopMessageAttachment() {
        super(17);
    }

    @Override
    protected void parseData(JSONObject data) {
       // A missing key leaves each string as an empty string.
       this.content= data.optString(KEY_CONTENT);
       this.image =data.optString(KEY_IMAGE);
       this.detailUrl =data.optString(KEY_DETAIL_URL);
       this.orderStatusDesc =data.optString(KEY_ORDER_STATUS_DESC);
        this.time =data.optString(KEY_TIME);
        // optBoolean turns a missing or non-boolean isLuckyDraw into false.
        this.isLuckyDraw =data.optBoolean(KEY_IS_LUCKY_DRAW);
        this.luckyDrawUrl =data.optString(KEY_LUCKY_DRAW_URL);
        this.reason =data.optString(KEY_REASON);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            // put drops null strings from the object instead of writing JSON null; the three
            // fields with empty defaults are written unless a setter has set them to null.
            data.put(KEY_CONTENT, content);
            data.put(KEY_IMAGE,image);
            data.put(KEY_DETAIL_URL,detailUrl);
            data.put(KEY_ORDER_STATUS_DESC,orderStatusDesc);
            data.put(KEY_TIME,time);
            // isLuckyDraw is always written, since a boolean cannot be null.
            data.put(KEY_IS_LUCKY_DRAW,isLuckyDraw);
            data.put(KEY_LUCKY_DRAW_URL,luckyDrawUrl);
            data.put(KEY_REASON,reason);
        } catch (Exception e) {
            // The exception is only printed, and the returned object keeps the keys put before the
            // failure.
            e.printStackTrace();
        }
        return data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isLuckyDraw() {
        return isLuckyDraw;
    }

    public void setLuckyDraw(boolean luckyDraw) {
        isLuckyDraw = luckyDraw;
    }

    public String getLuckyDrawUrl() {
        return luckyDrawUrl;
    }

    public void setLuckyDrawUrl(String luckyDrawUrl) {
        this.luckyDrawUrl = luckyDrawUrl;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
