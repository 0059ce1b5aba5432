/*
 * Subclass of CircleImageView that adds no behaviour. Each constructor forwards to the matching
 * parent constructor, so layout XML can inflate the view under this package name.
 */
package com.norvilia.newui.widget.iv;

import android.content.Context;
import android.util.AttributeSet;

import com.velmero.core.common.widget.imageview.CircleImageView;

/**
 * The newui name of CircleImageView.
 */
public class UMGCircleImageView extends CircleImageView {

    public UMGCircleImageView(Context context) {
        super(context);
    }

    public UMGCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UMGCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
