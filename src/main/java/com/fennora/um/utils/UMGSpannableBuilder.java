package com.fennora.um.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

/**
 * 拼接分段着色的文字（提示消息用）
 */
public class UMGSpannableBuilder {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public static UMGSpannableBuilder create(Context context) {
        return new UMGSpannableBuilder();
    }

    /**
     * @param bgColor   这段文字的背景色
     * @param textColor 这段文字的颜色，如 "#3C3C43"
     */
    public UMGSpannableBuilder append(String text, @ColorInt int bgColor, String textColor) {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new BackgroundColorSpan(bgColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
