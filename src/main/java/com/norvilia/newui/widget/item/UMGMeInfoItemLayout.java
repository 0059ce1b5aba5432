/*
 * Builds a labelled info row by inflating a fixed layout into this LinearLayout and configuring it
 * from XML attributes. The constructor reads the attributes, inflates the child views, then
 * applies the tip text, content text and the visibility of the divider, QR image and arrow.
 * Afterwards only the content text can be changed, through setTvContent.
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

public class UMGMeInfoItemLayout extends LinearLayout {

    private TextView tvTip;
    private TextView tvContent;
    private ImageView ivArrow;
    private View vLine;
    private ImageView ivQrCode;

    public UMGMeInfoItemLayout(Context context) {
        this(context, null);
    }

    public UMGMeInfoItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UMGMeInfoItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attribute array is taken before inflation and released by recycle at the end of the
        // constructor, so it must not be used after that call.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UMGMeInfoItemLayout,
                defStyleAttr, 0);

        // Must run before the attributes are applied, because the view fields stay null until the
        // layout is inflated and looked up.
        initView();

        // Defaults to true, so the divider is hidden only when the attribute is explicitly false.
        boolean isShowLine = ta.getBoolean(R.styleable.UMGMeInfoItemLayout_isShowLine, true);
        if (!isShowLine) {
            vLine.setVisibility(GONE);
        }

        // getString returns null when the attribute is absent, and TextView shows null as empty
        // text.
        String tip = ta.getString(R.styleable.UMGMeInfoItemLayout_t_tip);
        tvTip.setText(tip);

        String content = ta.getString(R.styleable.UMGMeInfoItemLayout_t_content);
        tvContent.setText(content);

        // Unlike the other flags this defaults to false and can only switch the image to VISIBLE;
        // when false, the image keeps whatever visibility the inflated layout gives it.
        boolean isShowImage = ta.getBoolean(R.styleable.UMGMeInfoItemLayout_isShowImage, false);
        if (isShowImage) {
            ivQrCode.setVisibility(VISIBLE);
        }

        boolean isShowArrow = ta.getBoolean(R.styleable.UMGMeInfoItemLayout_isShowArrow, true);
        if (!isShowArrow) {
            ivArrow.setVisibility(GONE);
        }

        ta.recycle();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children directly to this row.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_me_info_item, this);

        tvTip = findViewById(R.id.tv_tip);
        tvContent = findViewById(R.id.tv_content);
        ivArrow = findViewById(R.id.iv_arrow);
        vLine = findViewById(R.id.v_line);
        ivQrCode = findViewById(R.id.iv_qr_code);
    }

    /**
     * Replaces only the content text; the tip and the visibility flags stay as the XML set them.
     */
    public void setTvContent(String content) {
        tvContent.setText(content);
    }

}
