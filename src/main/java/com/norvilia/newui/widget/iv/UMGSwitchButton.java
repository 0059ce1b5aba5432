/*
 * Switch view whose on/off state is the View's selected flag. A click flips the flag and reports
 * the new value, and setSelected redraws the view. onDraw paints a rounded track in the on or off
 * colour and a white knob at the matching end.
 */
package com.norvilia.newui.widget.iv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * An on/off switch drawn in code; the selected state is "on". A click turns it over and tells
 * the OnSwitchButtonClick the new state.
 */
public class UMGSwitchButton extends View {

    public interface OnSwitchButtonClick {
        void onClick(boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSwitchButtonClick onSwitchButtonClick;

    public UMGSwitchButton(Context context) {
        this(context, null);
    }

    public UMGSwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UMGSwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // isSelected is read after the flip, so the listener gets the new state; calling
        // setSelected from code does not notify the listener.
        setOnClickListener(v -> {
            setSelected(!isSelected());
            if (onSwitchButtonClick != null) {
                onSwitchButtonClick.onClick(isSelected());
            }
        });
    }

    public void setOnSwitchButtonClick(OnSwitchButtonClick onSwitchButtonClick) {
        this.onSwitchButtonClick = onSwitchButtonClick;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp; resolveSize lets an exact spec override this and an at-most spec
        // cap it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(isSelected() ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        // Example: a 60-pixel-high view has r 30, so the knob has a radius of 28 pixels, leaving a
        // 2-pixel rim, and its centre sits 30 pixels from the active end.
        canvas.drawCircle(isSelected() ? w - r : r, r, r - 2, paint);
    }
}
