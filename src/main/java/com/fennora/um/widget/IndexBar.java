/*
 * Draws a vertical letter index beside a list and scrolls the list while the user drags over it.
 * setmSourceDatas sorts the items in place by group tag, placing "#" last and ordering items
 * within a tag by pinyin, and, when real indexing is enabled, shrinks the letters to the tags
 * actually present. onDraw and onTouchEvent share the same slot height, so the letter under the
 * finger is the one drawn there; onIndexPressed shows it in the optional preview TextView and
 * scrolls the LinearLayoutManager to the first item with that tag. Setters return this for
 * chaining.
 */
package com.fennora.um.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 列表右侧的 A-Z 索引：按住一个字母时在提示框里显示它，并把列表滚到这一组的第一项。
 * setmSourceDatas 把数据按首字母排好（“#”在最后）
 */
public class IndexBar extends View {
    /**
     * "#" comes last and serves as the group for entries whose tag is not a letter.
     */
    private static final List<String> ALL_INDEX = Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays the full A–Z plus "#" list unless setmSourceDatas runs with real indexing on.
     */
    private List<String> mIndexDatas = ALL_INDEX;
    private boolean isNeedRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /**
     * @param needRealIndex true 时只列出数据里有的字母
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    @SuppressWarnings("unchecked")
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        // Sorts the caller's own list in place, so the adapter showing it sees the new order.
        // Example: tags "#", "B", "A" sort to "A", "B", "#".
        Collections.sort((List<BaseIndexPinyinBean>) sourceDatas, (a, b) -> {
            String tagA = a.getSuspensionTag();
            String tagB = b.getSuspensionTag();
            if (!tagA.equals(tagB)) {
                return "#".equals(tagA) ? 1 : "#".equals(tagB) ? -1 : tagA.compareTo(tagB);
            }
            return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
        });
        // The flag is read here, so setNeedRealIndex must be called before setmSourceDatas to take
        // effect.
        if (isNeedRealIndex) {
            List<String> real = new ArrayList<>();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                // contains skips duplicates and keeps first appearance, which after sorting is
                // alphabetical with "#" last.
                if (!real.contains(bean.getSuspensionTag())) {
                    real.add(bean.getSuspensionTag());
                }
            }
            mIndexDatas = real;
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        // Each letter gets an equal slot: 540 px of height without padding and 27 letters gives 20
        // px per slot.
        float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // Subtracting the mean of ascent (negative) and descent centres the glyph vertically
            // in its slot.
            float baseline = getPaddingTop() + gap * i + gap / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Math.max prevents division by zero when the index list is empty.
                float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(1, mIndexDatas.size());
                // Example: with 20 px slots, a touch at y = 45 gives index 2, the third letter;
                // touches above or below the bar fall outside the range and are ignored.
                int index = (int) ((event.getY() - getPaddingTop()) / gap);
                if (index >= 0 && index < mIndexDatas.size()) {
                    onIndexPressed(mIndexDatas.get(index));
                }
                return true;
            // Any other action, such as lifting the finger or a cancel, hides the preview.
            default:
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        // The data is sorted, so the first item with the tag starts that group; a tag with no
        // items leaves the list where it is.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (text.equals(mSourceDatas.get(i).getSuspensionTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
