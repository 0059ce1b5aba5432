/*
 * Adds swipe-to-reveal rows to RecyclerView. On ACTION_DOWN, onInterceptTouchEvent records the
 * touched row and its menu width, and it claims the gesture once the gesture turns horizontal.
 * onTouchEvent then scrolls that row's content and snaps it open or shut on release. openItem
 * carries the open row between gestures, and a touch on another row closes it.
 */
package com.norvilia.newui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left to show a menu: the last child of a row's layout (e.g. a delete
 * button laid out past the row's right edge). One row is open at a time; closeMenu() closes it.
 */
public class UMGSlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    /**
     * touchItem is the row under the current gesture and may be null; openItem is the row left
     * open, or null.
     */
    private View touchItem, openItem;
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean sliding;

    public UMGSlideRecyclerView(Context context) {
        this(context, null);
    }

    public UMGSlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void closeMenu() {
        if (openItem != null) {
            openItem.scrollTo(0, 0);
            openItem = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                touchItem = findChildViewUnder(e.getX(), e.getY());
                if (openItem != null && openItem != touchItem) {
                    closeMenu();
                }
                // Stays 0 when no row is hit or the row has fewer than two children, so the move
                // check below never claims the gesture.
                menuWidth = 0;
                if (touchItem instanceof ViewGroup && ((ViewGroup) touchItem).getChildCount() > 1) {
                    ViewGroup row = (ViewGroup) touchItem;
                    menuWidth = row.getChildAt(row.getChildCount() - 1).getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX), dy = Math.abs(e.getY() - downY);
                // Example: with a touch slop of 16, dx 20 and dy 5 claim the gesture, while dx 20
                // and dy 30 leave it to normal vertical scrolling.
                if (menuWidth > 0 && dx > touchSlop && dx > dy) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || touchItem == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the scroll: scrollX 150, lastX 300 and new x 250
                // give 200, which is then clamped to at most menuWidth.
                int x = (int) (touchItem.getScrollX() + lastX - e.getX());
                touchItem.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open past half the menu: with menuWidth 200, a scroll of 101 opens the row
                // and a scroll of 100 closes it.
                boolean open = touchItem.getScrollX() > menuWidth / 2;
                touchItem.scrollTo(open ? menuWidth : 0, 0);
                openItem = open ? touchItem : null;
                sliding = false;
                break;
        }
        return true;
    }
}
