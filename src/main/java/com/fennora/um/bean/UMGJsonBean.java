/*
 * Two-level tree for a picker: each instance is a province whose cityList holds CityBean entries,
 * and each city carries its district names as a plain String list.
 */
package com.fennora.um.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省市区选择器的一个省：名称和它的城市（每个城市带区县名）
 */
public class UMGJsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Unlike the outer class, CityBean does not implement IPickerViewData, so it has no
     * getPickerViewText and its name must be read through getName.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
