/*
 * Builds a styled text by appending pieces, each with its own colour and optional size, applied
 * only to that piece's character range.
 */
package com.fennora.um.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接分段着色的文字（提示消息用）
 */
public class UMGSpannableBuilder {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public static UMGSpannableBuilder create(Context context) {
        return new UMGSpannableBuilder();
    }

    /**
     * @param textSize  这段文字的字号（sp），-1 用控件自己的字号
     * @param textColor 这段文字的颜色，如 "#3C3C43"
     */
    public UMGSpannableBuilder append(String text, int textSize, String textColor) {
        // Recording the length before and after the append marks exactly this piece's range for
        // the spans.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // Only positive sizes add a span, so -1 or 0 leaves the view's own text size; the true
        // flag makes the size density-scaled.
        if (textSize > 0) {
            builder.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // "3C3C43" without the "#".
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        // Returns the live builder rather than a copy, so later appends also change text already
        // handed out.
        return builder;
    }
}
