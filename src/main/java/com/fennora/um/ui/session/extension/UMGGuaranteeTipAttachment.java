/*
 * Holds a guarantee-business notice as an ordered list of text pieces, each with its own colour
 * string. The list is stored as a JSON array of objects under "msg". parseData rebuilds the list
 * from scratch, and packData writes it back in the same order with the same inner keys.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 担保业务提醒消息附件类: 一段段带颜色的文字
 */
public class UMGGuaranteeTipAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_MSG = "msg";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_RGB = "rgb";

    // 数据
    private List<ListBean> msg = new ArrayList<>();

    public UMGGuaranteeTipAttachment() {
        super(CustomAttachmentType.GuaranteeTip);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A new list replaces the old one, so parsing twice never duplicates pieces, and a list
        // handed out earlier by getMsg stays as it was.
        msg = new ArrayList<>();
        JSONArray array = data.optJSONArray(KEY_MSG);
        // The null test in the loop condition covers a missing or non-array "msg" and leaves the
        // list empty; elements that are not objects are skipped, e.g.
        // [{"content":"a","rgb":"#FF0000"}, 5] gives one piece.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                msg.add(new ListBean(item.optString(KEY_CONTENT), item.optString(KEY_RGB)));
            }
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (ListBean bean : msg) {
                // JSONObject.put returns the same object, so each piece is built in one chain
                // before being appended.
                array.put(new JSONObject().put(KEY_CONTENT, bean.content).put(KEY_RGB, bean.rgb));
            }
            data.put(KEY_MSG, array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up in the next packData.
     */
    public List<ListBean> getMsg() {
        return msg;
    }

    public static class ListBean {
        private final String content;
        private final String rgb; //文字颜色, 如 #FF0000

        public ListBean(String content, String rgb) {
            this.content = content;
            this.rgb = rgb;
        }

        public String getContent() {
            return content;
        }

        public String getRgb() {
            return rgb;
        }
    }
}
