/*
 * Loads a three-level province, city and district list from the bundled address.json on a
 * background thread and shows it in a wheel picker, which reports the chosen ids and names to a
 * listener. The constructor posts MSG_LOAD_DATA to mHandler, and the handler starts one parser
 * thread. On that thread, initJsonData calls parseData to fill options1ItemsSheng (Gson beans with
 * ids) and options1Items (names), flattens the names into options2Items and options3Items, and
 * posts MSG_LOAD_SUCCESS, which sets isLoaded. Until isLoaded is true, showDialog refuses to open;
 * after that, showPickerView builds the picker once, preselected by recordIndex from the region
 * string.
 */
package com.fennora.um.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.fennora.um.R;
import com.fennora.um.bean.UMGJsonBean;
import com.fennora.um.bean.UMGProvinceCityBean;
import com.fennora.um.utils.GetJsonDataUtil;
import com.velmero.core.common.tools.base.PixelsTools;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择地区dialog
 */
public class UMGSelectAddressDialog extends BaseCustomDialog {

    /**
     * Comma-separated "province,city,district" names given to the constructor. recordIndex reads
     * it once, the first time the picker is built, to choose the preselected wheel positions; it
     * is empty by default.
     */
    private String region;//当前值

    /**
     * Wheel positions passed to setSelectOptions. All three start at 0, because ints default to 0
     * and the initializer only touches threeIndex. Each keeps that value for any level recordIndex
     * could not match.
     */
    private int oneIndex, twoIndex, threeIndex=0;//当前选择的序号，用于设置初始化选项值

    private OptionsPickerView pvOptions;
    /**
     * Latest listener from showDialog. The picker callback reads this field, so it is replaced on
     * every showDialog call even though the picker itself is built only once.
     */
    private OnSelectStateListener selectStateListener;
    //省
    private List<UMGProvinceCityBean> options1ItemsSheng = new ArrayList<>();
    /**
     * This list and options1ItemsSheng above are appended in the same parseData pass, so index i
     * names the same province in each. options1ItemsSheng keeps the Gson beans with ids for the
     * selection callback, while this list holds the names for the picker's first wheel.
     */
    private List<UMGJsonBean> options1Items = new ArrayList<>();
    //市
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    //县
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Per instance, so each dialog waits for its own parse to finish.
     */
    private boolean isLoaded = false;//是否加载完成

    //获取省市区县数据方法
    private Thread thread;
    /**
     * LOAD_DATA starts the parser thread, LOAD_SUCCESS marks the data ready, and LOAD_FAILED is
     * received but changes no state.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    public UMGSelectAddressDialog(Context context) {
        // Delegates with an empty region, so recordIndex leaves every wheel at position 0.
        this(context, "");
    }
    /**
     * 选中的省市区
     * @param context
     * @param region 中间用逗号间隔
     */
    public UMGSelectAddressDialog(Context context, String region) {
        super(context);
        this.region = region;
        // Field initializers, including mHandler, have already run after super(context), so the
        // handler exists here. Loading therefore starts at construction, and the handler, not this
        // constructor, creates the parser thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

    }

    public interface OnSelectStateListener{
        /**
         *
         * @param provinceCode
         * @param provinceName
         * @param cityCode
         * @param cityName
         * @param districtCode
         * @param districtName
         */
        void onSelect(String provinceCode, String provinceName, String cityCode, String cityName, String districtCode, String districtName);
    }

    /**
     * Shows only after the background parse has posted MSG_LOAD_SUCCESS. Before that, a toast
     * appears and the listener is not stored, so the caller must call again later. Once loaded,
     * both the picker and this dialog are shown.
     */
    public void showDialog(OnSelectStateListener onSelectStateListener) {
        if (isLoaded) {
            showPickerView( onSelectStateListener);
            this.show();
        } else {
            showToast("请稍后再进行点击，正在解析数据");
        }
    }
    private void showPickerView(OnSelectStateListener onSelectStateListener) {// 弹出选择器

        this.selectStateListener = onSelectStateListener;
        // The picker and its preselection are built on the first show only; later calls reuse it,
        // so recordIndex and setSelectOptions run once per dialog instance.
        if (pvOptions == null) {
            recordIndex(options1ItemsSheng);
            pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int option3, View v) {

                    // The three picker indexes walk options1ItemsSheng's nested getData() lists,
                    // while the wheels display the name lists. This works only while both hold the
                    // same entries in the same order. For example, picks (2,0,5) read province 2,
                    // its city 0, and that city's district 5.
                    String provinceCode = String.valueOf(options1ItemsSheng.get(options1).getId());
                    String provinceName = options1ItemsSheng.get(options1).getPickerViewText();

                    String cityCode = String.valueOf(options1ItemsSheng.get(options1).getData().get(options2).getId());
                    String cityName = options1ItemsSheng.get(options1).getData().get(options2).getPickerViewText();

                    String districtCode = String.valueOf(options1ItemsSheng.get(options1).getData().get(options2).getData().get(option3).getId());
                    String districtName = options1ItemsSheng.get(options1).getData().get(options2).getData().get(option3).getPickerViewText();


                    // Without a listener the selection is dropped and the dialog stays open; with
                    // one, the dialog is dismissed after the callback returns.
                    if (selectStateListener != null) {
                        selectStateListener.onSelect(provinceCode, provinceName, cityCode, cityName,districtCode, districtName);
                        UMGSelectAddressDialog.this.dismiss();
                    }

                }
            })
                    .setTitleText("选择城市")
                    .setContentTextSize(20)//设置滚轮文字大小
                    .setDividerColor(ContextCompat.getColor(getActivity(), R.color.colorEEEEEE))//设置分割线的颜色
                    .setSelectOptions(oneIndex, twoIndex, threeIndex)//默认选中项
                    .setBgColor(ContextCompat.getColor(getActivity(), R.color.white))
                    .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.white))
                    .setTitleColor(ContextCompat.getColor(getActivity(), R.color.color333333))
                    .setCancelColor(ContextCompat.getColor(getActivity(), R.color.colorCCCCCC))
                    .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.color1C91FF))
                    .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.color333333))
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setLabels("", "", "")//设置选择的三级单位
                    .setOutSideColor(0x00000000)
                    .build();
            // The name lists are handed over once, so the picker shows whatever had been parsed
            // when it was first built.
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器

        }

        pvOptions.show();


    }

    /**
     * 获取省市区数据并设置
     */
    private void initJsonData() {//解析数据

        /*
         * 注意：assets 目录下的城市json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String city = "address.json";
        // Runs on the parser thread started by mHandler, so the file read and JSON parsing stay
        // off the handler's thread.
        String JsonData = new GetJsonDataUtil().getJson(getContext(), city);//获取assets目录下的json文件数据

        // parseData also fills options1ItemsSheng as a side effect. On a parse error it returns
        // only the provinces read before the error.
        ArrayList<UMGJsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, cityList collects city names (level two) and province_AreaList holds
        // one district-name list per city (level three). As a result, options2Items.get(i).get(c)
        // and options3Items.get(i).get(c) both refer to city c of province i.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        // Posted only after all three levels are filled, so isLoaded never becomes true while the
        // lists are half built.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);




    }

    /**
     * 记录rigon的坐标
     * @param optionsItems
     */
    private void recordIndex(List<UMGProvinceCityBean> optionsItems) {
        // Only a non-empty region with exactly three comma-separated parts is matched; anything
        // else leaves the indexes unchanged. Province and city are compared by getName(), and the
        // district by getPickerViewText().
        if (!TextUtils.isEmpty(region)) {
            String[] strings = region.split(",");
            if (strings.length==3) {
                //遍历省
                for (int i = 0; i < optionsItems.size(); i++) {
                    if (optionsItems.get(i).getName().equals(strings[0])) {
                        oneIndex = i;

                        //遍历市
                        List<UMGProvinceCityBean.DataBeanX> city = optionsItems.get(i).getData();
                        for (int j=0;j<city.size();j++) {
                            if (city.get(j).getName().equals(strings[1])) {
                                twoIndex = j;

                                //遍历县
                                List<UMGProvinceCityBean.DataBeanX.DataBean> district = optionsItems.get(i).getData().get(j).getData();
                                for (int k=0;k<district.size();k++) {
                                    if (district.get(k).getPickerViewText().equals( strings[2])) {
                                        threeIndex=k;
                                        // Returns at the first full match. For example, "A,B,C"
                                        // with A at province 4, B at its city 2 and C at district
                                        // 7 gives (4,2,7). If no district matches, the scan goes
                                        // on: oneIndex and twoIndex keep the last province and
                                        // city that matched, and threeIndex stays unchanged.
                                        return;
                                    }
                                }
                            }
                        }

                    }
                }

            }
        }
    }

    public ArrayList<UMGJsonBean> parseData(String result) {//Gson 解析
        // Cleared first so that a repeated call does not append duplicate beans.
        options1ItemsSheng.clear();
        ArrayList<UMGJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();

            for (int i = 0; i < data.length(); i++) {

                JSONObject obj = data.optJSONObject(i);
                // Each province object is read twice. Gson maps it whole into a
                // UMGProvinceCityBean with ids, and the loop below walks its "data" array by hand
                // to build the name-only UMGJsonBean.
                UMGProvinceCityBean entity = gson.fromJson(obj.toString(), UMGProvinceCityBean.class);

                // optJSONArray returns null when the key is absent. The length() call that follows
                // then throws into the catch below, which ends the parse at that province.
                JSONArray arr = obj.optJSONArray("data");
                List<UMGJsonBean.CityBean> cityBeanList = new ArrayList<>();
                for (int j=0;j<arr.length();j++){

                    JSONObject cityObj = arr.optJSONObject(j);

                    JSONArray district = cityObj.optJSONArray("data");
                    List<String> districtList = new ArrayList<>();
                    for (int x=0;x<district.length();x++) {
                        JSONObject districtObj = district.optJSONObject(x);
                        // optString does not throw on a missing name, so every district object
                        // still takes its slot and the indexes stay aligned with the bean's list.
                        String name = districtObj.optString("name");

                        districtList.add(name);
                    }

                    UMGJsonBean.CityBean cityBean = new UMGJsonBean.CityBean();
                    cityBean.setName(cityObj.optString("name"));
                    cityBean.setArea(districtList);

                    cityBeanList.add(cityBean);
                }

                UMGJsonBean jsonBean = new UMGJsonBean();
                jsonBean.setName(entity.getName());
                jsonBean.setCityList(cityBeanList);

                detail.add(jsonBean);
                options1ItemsSheng.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parsing stops at the first error. detail and options1ItemsSheng keep the provinces
            // completed before it, and LOAD_FAILED is posted.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that constructs the dialog. isLoaded is therefore written on that thread, not on the parser
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {//消息队列的使用防止界面阻塞

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check keeps repeated MSG_LOAD_DATA messages from starting a second
                    // parser.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;//解析成功
                    break;

                case MSG_LOAD_FAILED:
                    break;

            }
        }
    };

    /**
     * 结束所有handler消息队列
     */
    public void destroy() {
        // Drops pending messages, so a MSG_LOAD_SUCCESS that has not yet been handled never sets
        // isLoaded. A parser thread that is already running is not stopped.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }




    @Override
    public int requestLayoutId() {
        return R.layout.dialog_select_date;
    }

    @Override
    public int requestDialogWidth() {
        // The dialog spans the full screen width, is centered, and uses a background alpha of 0.
        return PixelsTools.getWidthPixels(getActivity());
    }

    @Override
    public MyCustomDialog.DialogGravity requestDialogGravity() {
        return MyCustomDialog.DialogGravity.CENTER;
    }

    @Override
    public float requestDialogBgAlpha() {
        return 0f;
    }

    @Override
    public void initDialogView(View view) {

    }

    @Override
    public void onClick(View v) {

    }
}
