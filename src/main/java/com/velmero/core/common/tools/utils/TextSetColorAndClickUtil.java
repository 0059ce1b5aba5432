/*
 * Puts a ClickableSpan over one range of a fixed text and sets the result on the TextView. The
 * span colors its range, has no underline, and forwards taps to the caller's listener. Each call
 * builds the span from the original text, so only the latest range stays colored and clickable.
 */
package com.velmero.core.common.tools.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * A text in which one part has its own color and can be clicked.
 */
public class TextSetColorAndClickUtil {

    public interface TextClickListener {
        void onClick(View view);
    }

    private final TextView textView;
    private final String text;

    public TextSetColorAndClickUtil(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    /**
     * Colors the characters from start to end (exclusive) and makes them call the listener.
     */
    public void setColorAndClick(int start, int end, @ColorInt int color, TextClickListener listener) {
        SpannableString span = new SpannableString(text);
        // Out-of-range bounds are clamped to the text: on a 20-character text, start -3 becomes 0
        // and end 50 becomes 20.
        start = Math.max(0, start);
        end = Math.min(text.length(), end);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                // ClickableSpan underlines by default; here only the color marks the range.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
        // Without LinkMovementMethod the TextView does not pass taps to the span, so the listener
        // would never run.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the highlight the movement method draws over the range while it is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
