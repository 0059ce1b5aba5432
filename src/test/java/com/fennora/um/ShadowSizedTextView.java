package com.fennora.um;

import android.widget.TextView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Test host (named in robolectric.properties): Robolectric's text view, which also remembers that
 * the app's code set its size (a layout's size never passes through setTextSize), so that the screen
 * print shows that size.
 */
@Implements(TextView.class)
public class ShadowSizedTextView extends ShadowTextView {
    @RealObject
    private TextView real;
    boolean sizedInCode;

    @Implementation
    protected void setTextSize(int unit, float size) {
        sizedInCode = true;
        reflector(TextViewReflector.class, real).setTextSize(unit, size);
    }

    @ForType(TextView.class)
    interface TextViewReflector {
        @Direct
        void setTextSize(int unit, float size);
    }
}
