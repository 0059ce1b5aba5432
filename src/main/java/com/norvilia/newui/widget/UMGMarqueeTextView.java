package com.norvilia.newui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls sideways while the marquee is on.
 */
public class UMGMarqueeTextView extends AppCompatTextView {
    private boolean marqueeEnable;

    public UMGMarqueeTextView(Context context) {
        this(context, null);
    }

    public UMGMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setMarqueeEnable(boolean enable) {
        marqueeEnable = enable;
        setEllipsize(enable ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        setMarqueeRepeatLimit(-1);
        setSelected(enable);
    }

    /**
     * The marquee runs only in a focused view, so the view says it is focused while on.
     */
    @Override
    public boolean isFocused() {
        return marqueeEnable || super.isFocused();
    }
}
