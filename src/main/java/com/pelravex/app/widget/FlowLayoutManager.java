/*
 * onLayoutChildren places every item in one pass, records the content's total height and keeps the
 * scroll position in verticalOffset. scrollVerticallyBy only shifts the children already laid out,
 * within 0 to totalHeight minus the list height. Scrolling relies on the height from the last
 * layout, and a relayout reuses the stored offset.
 */
package com.pelravex.app.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right and starts a new row when the next item no longer fits, like
 * words in a paragraph. Rows scroll vertically when they are taller than the list.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * How far the content is scrolled up, in pixels, kept between 0 and totalHeight minus the list
     * height.
     */
    private int verticalOffset;
    private int totalHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is rebuilt on each layout, and none are recycled when they are off-screen.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            verticalOffset = 0;
            totalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wrap to a new row unless this item is the first of its row.
            if (x + w > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            // Each item goes at its content position minus the current scroll.
            layoutDecoratedWithMargins(child, x, y - verticalOffset, x + w, y + h - verticalOffset);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        totalHeight = y + rowHeight + getPaddingBottom();
        // If the content shrank, the old offset may exceed the new maximum. Example: offset 500,
        // totalHeight 900 and height 600 clamp the offset to 300, and the children shift down by
        // 200.
        int clamped = Math.min(verticalOffset, Math.max(0, totalHeight - getHeight()));
        offsetChildrenVertical(verticalOffset - clamped);
        verticalOffset = clamped;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getHeight());
        // Example: at offset 0 a dy of -40 gives target 0 and consumed 0, which tells RecyclerView
        // that the edge was reached.
        int target = Math.max(0, Math.min(verticalOffset + dy, maxOffset));
        int consumed = target - verticalOffset;
        verticalOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
