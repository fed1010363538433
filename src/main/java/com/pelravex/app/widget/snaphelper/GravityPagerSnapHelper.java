/*
 * Snaps a RecyclerView one page at a time, as PagerSnapHelper does, but hands the snap-distance
 * math and the choice of snap view to a GravitySnapDelegate. That delegate is built from the
 * gravity, the loop flag and an optional SnapListener. Attaching first checks the layout manager,
 * then attaches the delegate, then the superclass. setReversed is forwarded to the delegate.
 */
package com.pelravex.app.widget.snaphelper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 使用 PagerSnapHelper 实现一个按 gravity 对齐的 SnapHelper
 */
public class GravityPagerSnapHelper extends PagerSnapHelper {

    @NonNull
    private final GravitySnapDelegate delegate;

    public GravityPagerSnapHelper(int gravity) {
        this(gravity, false, null);
    }

    public GravityPagerSnapHelper(int gravity, boolean enableLoop) {
        this(gravity, enableLoop, null);
    }

    public GravityPagerSnapHelper(int gravity, boolean enableLoop, @Nullable GravitySnapHelper.SnapListener snapListener) {
        delegate = new GravitySnapDelegate(gravity, enableLoop, snapListener);
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager is a subclass of LinearLayoutManager, so the second test is what
            // turns grids away; a null layout manager also fails the instanceof test and throws.
            if (!(layoutManager instanceof LinearLayoutManager) || layoutManager instanceof GridLayoutManager) {
                throw new IllegalStateException("GravityPagerSnapHelper needs a RecyclerView with a LinearLayoutManager");
            }
        }
        // A null recyclerView skips the check above but is still handed to the delegate and then
        // to the superclass, in that order.
        delegate.attachTo(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        return delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return delegate.findSnapView(layoutManager);
    }

    /**
     * The reverse-layout flag lives only in the delegate, since the snap math is done there.
     */
    public void setReversed(boolean reverseLayout) {
        delegate.setReversed(reverseLayout);
    }
}
