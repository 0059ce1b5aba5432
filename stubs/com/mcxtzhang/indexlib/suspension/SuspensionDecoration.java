/*
 * Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib, not served here): draws a title bar with
 * the group tag above the first entry of each group of a RecyclerView list, and keeps the current
 * group's title at the top, pushed away by the next one. The list's entries are the data given,
 * after the header views counted by setHeaderViewCount.
 */
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * An entry's place is its layout position minus the header count; it starts a group when it shows
 * suspension and is first or its tag differs from the entry before. getItemOffsets leaves
 * mTitleHeight of space above each such entry and onDraw paints the title there; onDrawOver pins
 * the first child's title at the top padding, lifted when the next entry starts a group (title 30,
 * padding 0, child bottom 20: drawn from -10).
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTextLeft;
    private int mTitleHeight;
    private int mColorTitleBg = 0xFFEEEEEE;
    private int mColorTitleFont = 0xFF999999;
    private int mHeaderViewCount;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTextLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int color) {
        mColorTitleBg = color;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int color) {
        mColorTitleFont = color;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int size) {
        mPaint.setTextSize(size);
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /** The entry's place in the data, or -1 for a header view or a view past the data. */
    private int entryOf(View child) {
        int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        return mDatas != null && position >= 0 && position < mDatas.size() ? position : -1;
    }

    private boolean startsGroup(int entry) {
        BaseIndexPinyinBean bean = mDatas.get(entry);
        return bean.isShowSuspension()
                && (entry == 0 || !bean.getSuspensionTag().equals(mDatas.get(entry - 1).getSuspensionTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int entry = entryOf(view);
        outRect.set(0, entry >= 0 && startsGroup(entry) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int entry = entryOf(child);
            if (entry >= 0 && startsGroup(entry)) {
                int top = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin - mTitleHeight;
                drawTitle(c, parent, top, mDatas.get(entry).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View child = parent.getChildAt(0);
        int entry = entryOf(child);
        if (entry < 0 || !mDatas.get(entry).isShowSuspension()) return;
        int top = parent.getPaddingTop();
        if (entry + 1 < mDatas.size() && startsGroup(entry + 1) && child.getBottom() < top + mTitleHeight) {
            top = child.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent, top, mDatas.get(entry).getSuspensionTag());
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        c.drawText(tag, parent.getPaddingLeft() + mTextLeft, top + (mTitleHeight + mBounds.height()) / 2f, mPaint);
    }
}
