/*
 * Holds a favourite emoticon's id and image text, plus a select flag.
 */
package com.fennora.um.bean;

/**
 * 收藏的表情
 */
public class UMGMyEmoticonBean {
    private String id;
    private String image;
    /**
     * false until setSelect changes it.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
