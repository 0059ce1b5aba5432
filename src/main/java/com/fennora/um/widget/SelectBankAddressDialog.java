/*
 * Reads the province and city list from assets once in the constructor, then shows a two-level
 * picker and reports the chosen province and city names to the listener.
 */
package com.fennora.um.widget;

import android.app.Activity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fennora.um.bean.UMGProvinceCityBean;
import com.fennora.um.utils.GetJsonDataUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择开户行所在的省和市（数据取自 assets/address.json）
 */
public class SelectBankAddressDialog {
    private final Activity activity;
    private final List<UMGProvinceCityBean> provinces;
    private final List<List<UMGProvinceCityBean.DataBeanX>> cities = new ArrayList<>();

    public SelectBankAddressDialog(Activity activity) {
        this.activity = activity;
        // Parsed synchronously on the calling thread when the dialog object is created, not when
        // it is shown.
        provinces = new Gson().fromJson(new GetJsonDataUtil().getJson(activity, "address.json"),
                new TypeToken<List<UMGProvinceCityBean>>() {
                }.getType());
        // cities.get(i) holds the cities of provinces.get(i); the picker relies on this index
        // match between the two lists.
        for (UMGProvinceCityBean province : provinces) {
            cities.add(province.getData());
        }
    }

    public void showDialog(OnSelectStateListener listener) {
        // options1 is the province index and options2 the city index within that province.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, (options1, options2, options3, v) ->
                listener.onSelect(provinces.get(options1).getName(), cities.get(options1).get(options2).getName()))
                .setTitleText("选择开户行所在地")
                .build();
        // Passing null for the third level makes the picker two columns.
        pvOptions.setPicker(provinces, cities, null);
        pvOptions.show();
    }

    public interface OnSelectStateListener {
        /**
         * @param sheng 省
         * @param shi   市
         */
        void onSelect(String sheng, String shi);
    }
}
