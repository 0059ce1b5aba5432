/*
 * Id-and-name pair for one option; the String id is kept apart from the text the picker shows.
 */
package com.fennora.um.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 禁言时长选项；选择器的滚轮显示它的 name
 */
public class UMGCountdownBean implements IPickerViewData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        // Returns null when name was never set.
        return name;
    }
}
