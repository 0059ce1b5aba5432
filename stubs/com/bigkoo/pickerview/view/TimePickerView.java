/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): a wheel for each shown
 * field of year, month, day, hours, minutes, seconds, within the range set; the days follow the
 * chosen month.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar chosen;

    public TimePickerView(PickerOptions options) {
        super(options);
        chosen = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        keepInRange();
    }

    @Override
    protected void addWheels(LinearLayout row) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= options.type.length || !options.type[i]) continue;
            final int column = i;
            wheels[i] = addWheel(row);
            wheels[i].setOnValueChangedListener((wheel, oldRow, newRow) -> {
                int day = chosen.get(Calendar.DAY_OF_MONTH);
                chosen.set(Calendar.DAY_OF_MONTH, 1);
                chosen.set(FIELDS[column], first(column) + newRow);
                if (column != 2) chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                refresh();
            });
        }
        refresh();
    }

    /**
     * Here only the year wheel follows startDate and endDate. Months and days always span their
     * whole range, and the time is clamped to the range only when the picker is built and on
     * confirm. Android-PickerView instead narrows the month and day wheels in the range's first
     * and last year.
     */
    private int first(int column) {
        if (column == 0) return options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        return column == 2 ? 1 : 0;
    }

    private int last(int column) {
        switch (column) {
            case 0:
                return options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
            case 1:
                return 11;
            case 2:
                return chosen.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) continue;
            String[] texts = new String[last(i) - first(i) + 1];
            for (int v = 0; v < texts.length; v++) {
                texts[v] = (first(i) + v + (i == 1 ? 1 : 0)) + label(i);
            }
            setValues(wheels[i], texts, chosen.get(FIELDS[i]) - first(i));
        }
    }

    private void keepInRange() {
        if (options.startDate != null && chosen.before(options.startDate)) chosen.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && chosen.after(options.endDate)) chosen.setTimeInMillis(options.endDate.getTimeInMillis());
    }

    @Override
    protected void submit(View v) {
        keepInRange();
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(chosen.getTime(), v);
    }
}
