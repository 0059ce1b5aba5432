/*
 * Carries a welfare notice as a custom attachment with three strings: title, remark and times.
 * parseData reads them and packData writes them back under the same keys. There are no setters, so
 * the values come only from parsing.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

/**
 * 福利消息附件类
 */
public class UMGWelfareAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_TITLE = "title";
    private static final String KEY_REMARK = "remark";
    private static final String KEY_TIMES = "times";

    // 数据
    private String title;
    private String remark;
    private String times;

    public UMGWelfareAttachment() {
        super(CustomAttachmentType.Welfare);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.title = data.optString(KEY_TITLE);
        this.remark = data.optString(KEY_REMARK);
        // times is kept as text; optString converts a numeric JSON value to its string, e.g. 3
        // becomes "3".
        this.times = data.optString(KEY_TIMES);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_TITLE, title);
            data.put(KEY_REMARK, remark);
            data.put(KEY_TIMES, times);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getTimes() {
        return times;
    }
}
