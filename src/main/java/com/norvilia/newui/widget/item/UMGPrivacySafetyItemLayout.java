/*
 * Builds a settings row with a content label, an optional tip line and a switch, inflated into
 * this LinearLayout from a fixed layout. The constructor applies the XML text attributes. The
 * switch's selected state and its click listener are then driven from outside through setSw,
 * setSwListener and isSelected.
 */
package com.norvilia.newui.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norvilia.newui.R;
import com.norvilia.newui.widget.iv.UMGSwitchButton;

public class UMGPrivacySafetyItemLayout extends LinearLayout {

    private TextView tvContent;
    private TextView tvTip;
    private UMGSwitchButton swItem;

    public UMGPrivacySafetyItemLayout(Context context) {
        this(context, null);
    }

    public UMGPrivacySafetyItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UMGPrivacySafetyItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UMGPrivacySafetyItemLayout,
                defStyleAttr, 0);

        initView();

        CharSequence content = ta.getText(R.styleable.UMGPrivacySafetyItemLayout_t_content);
        tvContent.setText(content);

        CharSequence tip = ta.getText(R.styleable.UMGPrivacySafetyItemLayout_t_tip);
        tvTip.setText(tip);
        // Visibility is set in both branches, so a missing or empty tip removes the tip line from
        // the layout instead of leaving blank space.
        if (TextUtils.isEmpty(tip)) {
            tvTip.setVisibility(GONE);
        } else {
            tvTip.setVisibility(VISIBLE);
        }

        ta.recycle();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_privacy_safety_item, this);

        tvContent = findViewById(R.id.tv_content);
        tvTip = findViewById(R.id.tv_tip);
        swItem = findViewById(R.id.sw_item);
    }

    /**
     * Sets only the switch's selected state, not this layout's own selected flag.
     */
    public void setSw(boolean selected) {
        swItem.setSelected(selected);
    }

    public void setSwListener(UMGSwitchButton.OnSwitchButtonClick sw) {
        swItem.setOnSwitchButtonClick(sw);
    }

    /**
     * Reports the switch's state instead of this layout's own selected flag, so callers can read
     * the toggle through the row itself.
     */
    @Override
    public boolean isSelected() {
        return swItem.isSelected();
    }

}
