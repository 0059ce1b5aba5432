/*
 * Holds a system notice with a title, subtitle, time, image, id and link. It maps those six values
 * to and from a JSON object for the CustomAttachment base, to which it passes 14. parseData and
 * packData use one key per field, so the two stay symmetric, and the setters and getters only copy
 * values.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

/**
 * 新系统消息
 */
public class NewSystemAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_SUBTITLE = "subtitle";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TIME = "time";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_ID = "id";
    private static final String KEY_LINK = "hyperLink";


    // 数据
    private String subtitle;
    private String image ;
    private String title;
    private int id;
    private String time;
    private String hyperLink;


    public NewSystemAttachment() {
        super(14);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.subtitle = data.optString(KEY_SUBTITLE);
        this.title = data.optString(KEY_TITLE);
        this.time= data.optString(KEY_TIME);
        this.image=data.optString(KEY_IMAGE);
        // id is the only number here; optInt turns a missing or non-numeric value into 0, while
        // the string fields become empty strings.
        this.id = data.optInt(KEY_ID);
        this.hyperLink=data.optString(KEY_LINK);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_SUBTITLE, subtitle);
            data.put(KEY_TITLE, title);
            data.put(KEY_TIME, time);
            data.put(KEY_IMAGE, image);
            data.put(KEY_ID, id);
            // As with the other puts, a null hyperLink removes the key rather than writing JSON
            // null.
            data.put(KEY_LINK,hyperLink);
        } catch (Exception e) {
            // An exception is printed, and the object is returned with whatever keys were put
            // before it.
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public String getHyperLink() {
        return hyperLink;
    }

    public void setHyperLink(String hyperLink) {
        this.hyperLink = hyperLink;
    }
}
