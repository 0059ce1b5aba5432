/*
 * Builds a menu row with a logo, a name, an arrow and a divider by inflating a fixed layout into
 * this LinearLayout. The constructor inflates the children first, then applies the XML attributes
 * to them and releases the attribute array. Nothing can be changed after construction, because the
 * class exposes no setters.
 */
package com.norvilia.newui.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norvilia.newui.R;

public class UMGMeItemLayout extends LinearLayout {

    private ImageView ivLogo;
    private TextView tvName;
    private ImageView ivArrow;
    private View vLine;

    public UMGMeItemLayout(Context context) {
        this(context, null);
    }

    public UMGMeItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UMGMeItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UMGMeItemLayout, defStyleAttr, 0);

        initView();

        // Defaults to true, so the divider is hidden only when the attribute is explicitly false.
        boolean isShowLine = ta.getBoolean(R.styleable.UMGMeItemLayout_isShowLine, true);
        if (!isShowLine) {
            vLine.setVisibility(GONE);
        }

        // With no logo attribute the id is 0, and setBackgroundResource(0) clears the background
        // instead of failing.
        int logo = ta.getResourceId(R.styleable.UMGMeItemLayout_t_logo, 0);
        ivLogo.setBackgroundResource(logo);

        // getText keeps any styling in the string resource, unlike getString.
        CharSequence name = ta.getText(R.styleable.UMGMeItemLayout_t_name);
        tvName.setText(name);

        boolean isShowArrow = ta.getBoolean(R.styleable.UMGMeItemLayout_isShowArrow, true);
        if (!isShowArrow) {
            // INVISIBLE keeps the arrow's space in the row, so the other children keep the same
            // positions whether or not the arrow is shown.
            ivArrow.setVisibility(INVISIBLE);
        }

        ta.recycle();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_me_item, this);

        ivLogo = findViewById(R.id.iv_logo);
        tvName = findViewById(R.id.tv_name);
        ivArrow = findViewById(R.id.iv_arrow);
        vLine = findViewById(R.id.v_line);
    }

}
