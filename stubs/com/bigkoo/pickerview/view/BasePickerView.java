/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): a picker shown as a
 * dialog at the bottom of the screen: a bar with cancel, title and confirm, over a row of
 * NumberPicker wheels. Confirm hands the choice to the listener and closes the dialog.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
    }

    /** Adds the picker's wheels to the row. */
    protected abstract void addWheels(LinearLayout row);

    /** Hands the choice to the listener. */
    protected abstract void submit(View v);

    /**
     * This stub always builds a Dialog on the first call and keeps it. In Android-PickerView the
     * picker is added to the activity's decor view by default, and getDialog gives a dialog only
     * when the picker was set up as a dialog, otherwise null.
     */
    public Dialog getDialog() {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(options.context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(options.bgColor);
            LinearLayout bar = new LinearLayout(options.context);
            bar.setBackgroundColor(options.titleBgColor);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = barText("取消", options.cancelColor, 0);
            cancel.setOnClickListener(v -> dismiss());
            TextView title = barText(options.titleText, options.titleColor, 1);
            title.setGravity(Gravity.CENTER);
            TextView confirm = barText("确定", options.submitColor, 0);
            confirm.setOnClickListener(v -> {
                submit(v);
                dismiss();
            });
            bar.addView(cancel);
            bar.addView(title);
            bar.addView(confirm);
            root.addView(bar);
            View divider = new View(options.context);
            divider.setBackgroundColor(options.dividerColor);
            root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout row = new LinearLayout(options.context);
            addWheels(row);
            root.addView(row);
            dialog = new Dialog(options.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (options.outSideColor != -1) window.setDimAmount(Color.alpha(options.outSideColor) / 255f);
            }
        }
        return dialog;
    }

    private TextView barText(String text, int color, int weight) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void show() {
        getDialog().show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    protected NumberPicker addWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(options.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                    options.context.getResources().getDisplayMetrics()));
        }
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Puts the texts on the wheel and selects the row (kept within the texts); returns the row selected. */
    protected static int setValues(NumberPicker wheel, String[] values, int selected) {
        if (values.length == 0) values = new String[]{""};
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        int row = Math.max(0, Math.min(selected, values.length - 1));
        wheel.setValue(row);
        return row;
    }

    protected String label(int column) {
        return column < options.labels.length && options.labels[column] != null ? options.labels[column] : "";
    }
}
