/*
 * Helpers for a month picker used to filter bills. getCurrentMonth sets the selectable range,
 * createTimePickerView builds the picker over that range, setTimePickerViewDialog docks the
 * picker's dialog at the bottom, and the two formatters turn the chosen Date into display text or
 * a request parameter.
 */
package com.fennora.um.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fennora.um.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 账单按月份筛选用的时间选择
 */
public class UMGTimeUtil {

    /**
     * 定下可选的月份范围：start 改为两年前的一月，end 是本月
     *
     * @return 本月的 {年, 月}
     */
    public static String[] getCurrentMonth(Calendar start, Calendar end) {
        // Mutates start in place: if end falls in year Y, start becomes January 1 of Y−2; end
        // itself is unchanged.
        start.set(end.get(Calendar.YEAR) - 2, Calendar.JANUARY, 1);
        // Calendar months count from 0, so 1 is added to give 1 for January.
        return new String[]{String.valueOf(end.get(Calendar.YEAR)), String.valueOf(end.get(Calendar.MONTH) + 1)};
    }

    /**
     * @param isShowDay false 时只选年月
     */
    public static TimePickerView createTimePickerView(Context context, Calendar start, Calendar end, boolean isShowDay,
                                                      OnTimeSelectListener listener) {
        // The flags enable year, month, day, hour, minute and second in that order; only year and
        // month are always on, and the initial selection is end.
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, isShowDay, false, false, false})
                .setRangDate(start, end)
                .setDate(end)
                .setTitleText("选择月份")
                .setLabel("年", "月", "日", "", "", "")
                .build();
    }

    /**
     * 选择器从底部弹出，占满屏宽
     */
    public static void setTimePickerViewDialog(TimePickerView pvTime) {
        // The picker must already be built so that its dialog and window exist when they are read.
        Dialog dialog = pvTime.getDialog();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 显示用：x年x月
     */
    public static String getTimeWithMonth(Context context, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The string resource receives the year and the 1-based month as two integer arguments.
        return String.format(context.getString(R.string.tv_date_year_month),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * 请求用：yyyy-MM
     */
    public static String getRequestTimeWithMonth(Date date) {
        // Gives a value such as "2023-07": a four-digit year and a two-digit month.
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }
}
