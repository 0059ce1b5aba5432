/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): up to three linked
 * columns of options (the second column lists the second-level options of the row chosen in the
 * first, the third those of the chosen second-level row).
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        selected = options.selectOptions.clone();
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh();
    }

    @Override
    protected void addWheels(LinearLayout row) {
        for (int i = 0; i < 3; i++) {
            final int column = i;
            wheels[i] = addWheel(row);
            wheels[i].setOnValueChangedListener((wheel, oldRow, newRow) -> {
                selected[column] = newRow;
                for (int next = column + 1; next < 3 && options.restoreItem; next++) selected[next] = 0;
                refresh();
            });
        }
        refresh();
    }

    private void refresh() {
        if (wheels[0] == null) return;
        fill(0, options1Items);
        List<?> second = options2Items != null && selected[0] < options2Items.size() ? options2Items.get(selected[0]) : null;
        fill(1, second);
        List<? extends List<?>> thirds = options3Items != null && selected[0] < options3Items.size() ? options3Items.get(selected[0]) : null;
        fill(2, thirds != null && selected[1] < thirds.size() ? thirds.get(selected[1]) : null);
    }

    private void fill(int column, List<?> items) {
        wheels[column].setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items == null) return;
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            // Here every row's text carries the column's label. Android-PickerView by default
            // draws the label only once, beside the centre row, and does not append it to each
            // item.
            texts[i] = (item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item)) + label(column);
        }
        selected[column] = setValues(wheels[column], texts, selected[column]);
    }

    @Override
    protected void submit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
        }
    }
}
