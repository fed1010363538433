/*
 * Chooses, for a RecyclerView's layout manager, which visible child should rest on the snap edge
 * and how far it must move to get there, measuring each scrollable axis through cached
 * OrientationHelpers. findSnapView and calculateDistanceToFinalSnap both take their edge from
 * edge(), so the reversed and RTL flips apply to both alike. attachTo binds the delegate to one
 * RecyclerView and, when a SnapListener is given, adds a scroll listener that reports the adapter
 * position of the child nearest the edge each time a scroll comes to rest. Until attachTo supplies
 * a RecyclerView, findSnapView skips the end-of-list check.
 */
package com.pelravex.app.widget.snaphelper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * 按 gravity 对齐的吸附逻辑，供 GravitySnapHelper 与 GravityPagerSnapHelper 共用。
 * gravity 为 Gravity.START/END/LEFT/RIGHT/TOP/BOTTOM，其它值按居中对齐处理。
 * START/END 随布局方向（RTL）与 setReversed（倒序布局）翻转；enableLoop 表示列表首尾相接，
 * 不在列表两端停止吸附。
 */
class GravitySnapDelegate {

    /**
     * edge() swaps START and END by computing EDGE_START + EDGE_END - edge, which turns 0 into 1
     * and 1 into 0 only with these values.
     */
    private static final int EDGE_START = 0;
    private static final int EDGE_END = 1;
    private static final int EDGE_CENTER = 2;

    private final int gravity;
    private final boolean enableLoop;
    @Nullable
    private final GravitySnapHelper.SnapListener snapListener;

    private boolean reversed;
    /**
     * Set by any non-idle state, so one report comes per scroll that ends, and none for an idle
     * state that follows no movement.
     */
    private boolean scrolled;
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private OrientationHelper horizontalHelper;
    @Nullable
    private OrientationHelper verticalHelper;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                scrolled = true;
            } else if (scrolled) {
                // 滑动（含吸附动画）停止后，报告停在对齐位置上的条目
                scrolled = false;
                notifySnapped(rv);
            }
        }
    };

    GravitySnapDelegate(int gravity, boolean enableLoop, @Nullable GravitySnapHelper.SnapListener snapListener) {
        this.gravity = gravity;
        this.enableLoop = enableLoop;
        this.snapListener = snapListener;
    }

    void attachTo(@Nullable RecyclerView recyclerView) {
        // Attaching the same RecyclerView again returns early, so the scroll listener is not added
        // twice.
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        // Clearing the helpers and the scrolled flag drops state left over from the previous
        // RecyclerView.
        horizontalHelper = null;
        verticalHelper = null;
        scrolled = false;
        if (recyclerView != null && snapListener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    @NonNull
    int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Each axis gets its own distance; an axis the layout manager cannot scroll stays 0.
            out[0] = distanceToEdge(targetView, horizontalHelper(layoutManager), edge(layoutManager, true));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToEdge(targetView, verticalHelper(layoutManager), edge(layoutManager, false));
        }
        return out;
    }

    @Nullable
    View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return null;
        }
        boolean horizontal = layoutManager.canScrollHorizontally();
        int edge = edge(layoutManager, horizontal);
        if (!enableLoop && edge != EDGE_CENTER && recyclerView != null) {
            // 列表已到达对齐方向的尽头：无法再把条目移到对齐边，保持现状
            int direction = edge == EDGE_START ? 1 : -1;
            boolean canScroll = horizontal ? recyclerView.canScrollHorizontally(direction)
                    : recyclerView.canScrollVertically(direction);
            if (!canScroll) {
                return null;
            }
        }
        return closestChild(layoutManager, horizontal, edge);
    }

    private void notifySnapped(RecyclerView rv) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (snapListener == null || layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        boolean horizontal = layoutManager.canScrollHorizontally();
        View child = closestChild(layoutManager, horizontal, edge(layoutManager, horizontal));
        // Children without an adapter position are not reported.
        int position = child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
        if (position != RecyclerView.NO_POSITION) {
            snapListener.onSnap(position);
        }
    }

    /**
     * 可见条目中离对齐边（或中线）最近的一个。
     */
    @Nullable
    private View closestChild(RecyclerView.LayoutManager layoutManager, boolean horizontal, int edge) {
        OrientationHelper helper = horizontal ? horizontalHelper(layoutManager) : verticalHelper(layoutManager);
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // The absolute distance is compared, and only a strictly smaller one wins, so on a tie
            // the earlier child in layout order is kept.
            int distance = Math.abs(distanceToEdge(child, helper, edge));
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    private int distanceToEdge(View view, OrientationHelper helper, int edge) {
        switch (edge) {
            case EDGE_START:
                // With 16 px of padding and a child starting at 40, this gives 24, which is the
                // scroll needed to bring that child's start onto the padded edge.
                return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
            case EDGE_END:
                return helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
            default:
                // A child starting at 100 and 200 wide has its center at 200; with no padding and
                // a total space of 600, the container center is 300, so the result is -100.
                int childCenter = helper.getDecoratedStart(view) + helper.getDecoratedMeasurement(view) / 2;
                int containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
                return childCenter - containerCenter;
        }
    }

    /**
     * 把 gravity 换算成当前方向上的对齐边（OrientationHelper 的 start 为左/上边）。
     */
    private int edge(RecyclerView.LayoutManager layoutManager, boolean horizontal) {
        int edge;
        switch (gravity) {
            case Gravity.START:
            case Gravity.END:
                edge = gravity == Gravity.START ? EDGE_START : EDGE_END;
                boolean flip = reversed;
                if (horizontal && layoutManager.getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    flip = !flip;
                }
                // Example: START in a horizontal RTL layout becomes END; when the layout is also
                // reversed, the two flips cancel and it stays START.
                return flip ? EDGE_START + EDGE_END - edge : edge;
            case Gravity.LEFT:
            case Gravity.TOP:
                return EDGE_START;
            case Gravity.RIGHT:
            case Gravity.BOTTOM:
                return EDGE_END;
            default:
                return EDGE_CENTER;
        }
    }

    private OrientationHelper horizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // The cached helper is rebuilt whenever the layout manager passed in differs from the one
        // it was built for.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper verticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
}
