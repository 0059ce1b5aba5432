/*
 * Builds a GridLayoutManager for a RecyclerView from Builder settings, installs it on that view,
 * and optionally adds an item decoration that spaces the items evenly. A list is built as a
 * one-span grid and a grid as a grid of size spans, so both share one scroll switch and one
 * spacing rule. Each call to linearLayoutMgr() or gridLayoutMgr() sets the manager on the
 * builder's RecyclerView and returns it.
 */
package com.velmero.core.common.tools.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a RecyclerView its layout manager: a list or a grid of size columns, space dp between
 * the items, scrolling on or off (off for a list inside a scrolling page).
 */
public class LayoutManagerTool {
    /**
     * The settings are read on every call, so one tool can build several managers from the same
     * settings.
     */
    private final Builder builder;

    private LayoutManagerTool(Builder builder) {
        this.builder = builder;
    }

    public LinearLayoutManager linearLayoutMgr() {
        return layoutMgr(1);
    }

    public GridLayoutManager gridLayoutMgr() {
        return layoutMgr(builder.size);
    }

    /**
     * A list is a grid of one column here, so both kinds share the scroll switch.
     */
    private GridLayoutManager layoutMgr(int span) {
        // Copied into a local so the anonymous manager keeps the value it was built with, even if
        // the builder is changed later.
        boolean canScroll = builder.canScroll;
        GridLayoutManager manager = new GridLayoutManager(builder.context, span, builder.orientation, false) {
            @Override
            public boolean canScrollVertically() {
                // Both checks must pass: super reports scrolling only along the orientation, and a
                // false canScroll turns it off in that direction too.
                return canScroll && super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return canScroll && super.canScrollHorizontally();
            }
        };
        apply(manager, span);
        return manager;
    }

    private void apply(RecyclerView.LayoutManager manager, int span) {
        RecyclerView recyclerView = builder.recyclerView;
        // The manager is set first; the spacing below only adds a decoration and does not depend
        // on the manager.
        recyclerView.setLayoutManager(manager);
        if (builder.space > 0) {
            // dp to px, rounded to the nearest pixel: 8 dp at density 2.75 gives 22 + 0.5 = 22.5,
            // which truncates to 22 px.
            int space = (int) (builder.space * builder.context.getResources().getDisplayMetrics().density + 0.5f);
            boolean vertical = builder.orientation == RecyclerView.VERTICAL;
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // The space is split between the two sides of each column so every cell loses
                    // the same width. With span 3 and space 30, columns 0, 1 and 2 get
                    // before/after 0/20, 10/10 and 20/0. Each cell loses 20 px, and neighbours sum
                    // to 30 px.
                    int column = position % span;
                    int before = column * space / span;
                    int after = space - (column + 1) * space / span;
                    // Only items after the first row (or first column when horizontal) get the
                    // leading gap, so nothing is added before the first line of items.
                    int gap = position >= span ? space : 0;
                    if (vertical) {
                        outRect.set(before, gap, after, 0);
                    } else {
                        // A horizontal grid uses the same split with the axes swapped: the gap
                        // goes on the left, and the column share goes on the top and bottom.
                        outRect.set(gap, before, 0, after);
                    }
                }
            });
        }
    }

    public static class Builder {
        private final Context context;
        private final RecyclerView recyclerView;
        private boolean canScroll = true;
        private int orientation = RecyclerView.VERTICAL;
        private int space;
        private int size = 1;

        public Builder(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        public Builder canScroll(boolean canScroll) {
            this.canScroll = canScroll;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * The gap between items, in dp.
         */
        public Builder space(int space) {
            this.space = space;
            return this;
        }

        /**
         * The grid's number of columns (rows for a horizontal grid).
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public LayoutManagerTool build() {
            return new LayoutManagerTool(this);
        }
    }
}
