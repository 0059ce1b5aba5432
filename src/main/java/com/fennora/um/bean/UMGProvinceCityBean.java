/*
 * Three nested levels: province, city (DataBeanX) and district (DataBean). Each level has an int
 * id and a name, and every level above the lowest has a data list of the next one. Each level
 * returns its name from getPickerViewText, so each list can fill one column of a picker.
 */
package com.fennora.um.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * assets/address.json 的一个省：id、名称和城市（data），城市下是区县（data）
 */
public class UMGProvinceCityBean implements IPickerViewData {
    private int id;
    private String name;
    /**
     * There is no setter, and getData returns null when the field was never filled, so callers
     * must check before iterating.
     */
    private List<DataBeanX> data;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class DataBeanX implements IPickerViewData {
        private int id;
        private String name;
        private List<DataBean> data;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DataBean> getData() {
            return data;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        /**
         * The lowest level: id and name only, with no nested list.
         */
        public static class DataBean implements IPickerViewData {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
