/*
 * Subclass of NoScrollRecyclerView that adds no behaviour. Each constructor passes its arguments
 * to the matching parent constructor, and the two-argument one lets layout XML inflate the view
 * under this package name.
 */
package com.norvilia.newui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velmero.core.common.widget.scrollview.NoScrollRecyclerView;

/**
 * The newui name of NoScrollRecyclerView.
 */
public class UMGNoScrollRecyclerView extends NoScrollRecyclerView {

    public UMGNoScrollRecyclerView(Context context) {
        super(context);
    }

    public UMGNoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UMGNoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
