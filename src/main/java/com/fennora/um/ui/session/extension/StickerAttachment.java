/*
 * A sticker attachment naming a catalog and a chartlet within it, both strings under two JSON
 * keys. The two-argument constructor is used when sending, and parseData fills the fields when a
 * message is received.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

/**
 * 贴图表情消息附件类
 */
public class StickerAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_CATALOG = "catalog";
    private static final String KEY_CHARTLET = "chartlet";

    // 数据
    private String catalog;
    private String chartlet;

    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }

    public StickerAttachment(String catalog, String chartlet) {
        // Calling this() first sets the attachment type through the no-arg constructor before
        // catalog and chartlet are stored.
        this();
        this.catalog = catalog;
        this.chartlet = chartlet;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.catalog = data.optString(KEY_CATALOG);
        this.chartlet = data.optString(KEY_CHARTLET);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_CATALOG, catalog);
            data.put(KEY_CHARTLET, chartlet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }
}
