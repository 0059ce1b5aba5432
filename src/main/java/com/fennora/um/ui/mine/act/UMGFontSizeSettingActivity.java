/*
 * Lets the user choose a text size with a seek bar and previews it on three sample text bubbles.
 * The size is stored in the SharedPreferences file "MyFontSize" under "fontsize", is read on start
 * with 15 as the default, and is written back on each progress change. updateUI then copies
 * mFontSize into the seek bar position and into the bubbles' text sizes.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UserData;
import com.fennora.um.utils.GlideUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.tools.bar.statusbar.StatusBarManager;
import com.velmero.core.common.tools.base.SharedPreferencesTool;
import com.norvilia.newui.widget.iv.UMGCircleImageView;

/**
 * @task 字体调整
 */
public class UMGFontSizeSettingActivity extends UMGMyTitleBarActivity {

    /**
     * Seek bar zero point: the size is progress + 15, so progress 3 gives 18.
     */
    public static final int M_DEFAULT_FONT_SIZE = 15;

    @BindView(R.id.sb_font_size)
    SeekBar sbFontSize;

    @BindView(R.id.ll_text_item)
    LinearLayout llTextItem;

    @BindView(R.id.ci_right)
    UMGCircleImageView ciRight;

    @BindView(R.id.font_bubble_right)
    TextView fontBubbleRight;

    @BindView(R.id.font_bubble_left2)
    TextView fontBubbleLeft2;

    @BindView(R.id.font_bubble_left3)
    TextView fontBubbleLeft3;

    private int mFontSize;

    private SharedPreferencesTool mSPUtil = null;


    public static void actionStart(Context mContext) {
        Bundle mBundle = new Bundle();
        IntentUtil.intentToActivity(mContext, UMGFontSizeSettingActivity.class, mBundle);
    }

    @Override
    public void initViewAndUtil() {
        // Makes the status bar white to match the white title bar set in initTitle.
        StatusBarManager.newInstance().initStatusBar((AppCompatActivity) getActivity(), false, R.color.color_ffffff);

        // The avatar in ciRight is loaded only when the user has a picture.
        if (UserData.getInstance().getUserPicture() != null) {
            GlideUtil.loadImageAppUrl(getActivity(), UserData.getInstance()
                    .getUserPicture(), ciRight);
        }

        mSPUtil = new SharedPreferencesTool(this, "MyFontSize");

        // The stored value is cast to Integer, so it must have been saved as an int, as setParam
        // below does.
        mFontSize = (Integer) mSPUtil.getParam("fontsize", M_DEFAULT_FONT_SIZE);

        updateUI();

        sbFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saves on every change, not only when the drag stops.
                mFontSize = progress + M_DEFAULT_FONT_SIZE;
                mSPUtil.setParam("fontsize", mFontSize);

                updateUI();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void updateUI() {
        // Reverses the mapping; when called from onProgressChanged the value equals the current
        // progress, so the listener does not fire again. TextView.setTextSize(float) takes sp
        // units.
        sbFontSize.setProgress(mFontSize - M_DEFAULT_FONT_SIZE);
        fontBubbleRight.setTextSize(mFontSize);
        fontBubbleLeft2.setTextSize(mFontSize);
        fontBubbleLeft3.setTextSize(mFontSize);
    }

    @Override
    public void initNetLink() {
    }

    @Override
    protected void initTitle() {
        setTitle(true, "字体大小", "");
        setTitleBarBackgroundColor(R.color.color_ffffff);
        initRightListener();
    }

    private void initRightListener() {
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_font_size_setting;
    }
}
