package com.pelravex.app.widget.headerview;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Gives HeaderViewPager access to the scrolling content below its header: whether that content
 * is at its top, and moving or flinging it when the header has scrolled away.
 */
public class ScrollableHelper {

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    private View getContentView() {
        return container == null ? null : container.getContentView();
    }

    /**
     * True when the content cannot scroll further up, or when there is no content.
     */
    public boolean isTop() {
        View contentView = getContentView();
        return contentView == null || !contentView.canScrollVertically(-1);
    }

    /**
     * Scrolls the content by dy pixels (positive moves it up), as far as it can go.
     */
    public void scrollContentBy(int dy) {
        View contentView = getContentView();
        if (contentView == null || dy == 0 || !contentView.canScrollVertically(dy > 0 ? 1 : -1)) {
            return;
        }
        if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).scrollListBy(dy);
        } else {
            contentView.scrollBy(0, dy);
        }
    }

    /**
     * Hands a fling over to the content, velocity in pixels per second (positive moves it up).
     */
    public void flingContent(int velocityY) {
        View contentView = getContentView();
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).fling(0, velocityY);
        } else if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).fling(velocityY);
        } else if (contentView instanceof ScrollView) {
            ((ScrollView) contentView).fling(velocityY);
        } else if (contentView instanceof NestedScrollView) {
            ((NestedScrollView) contentView).fling(velocityY);
        } else if (contentView instanceof WebView) {
            ((WebView) contentView).flingScroll(0, velocityY);
        }
    }

    /**
     * A screen whose scrolling view sits below a HeaderViewPager's header.
     */
    public interface ScrollableContainer {
        View getContentView();
    }
}
