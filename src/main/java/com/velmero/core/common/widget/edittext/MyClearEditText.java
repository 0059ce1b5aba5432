/*
 * Keeps a clear icon in the end (right) compound drawable slot and toggles it from focus and text
 * changes through updateClear(). A tap that lifts over the icon's area empties the field. That
 * triggers the text watcher, which hides the icon again.
 */
package com.velmero.core.common.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input field with a clear button at its end, shown while the field has focus and text.
 */
public class MyClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public MyClearEditText(Context context) {
        this(context, null);
    }

    public MyClearEditText(Context context, AttributeSet attrs) {
        // Passes editTextStyle as the default style so the field looks like a plain EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MyClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable; an icon given in XML wins, otherwise the AppCompat clear
        // icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_clear_material);
        }
        // Bounds are required because updateClear uses setCompoundDrawables, which draws with the
        // drawable's own bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // This is the view's only focus listener; a later setOnFocusChangeListener call replaces
        // it and the icon stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClear());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state: with no focus the icon starts hidden.
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawables();
        boolean show = clearDrawable != null && hasFocus() && length() > 0;
        // Keeps the other three drawables and swaps only the right one.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon's area lies between the start of the total right padding and the plain right
        // padding. With width 600, paddingRight 20 and total right padding 80, taps lifted at x
        // between 520 and 580 clear the text. The null check means a hidden icon area does
        // nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            // The event is consumed so the tap does not also move the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
