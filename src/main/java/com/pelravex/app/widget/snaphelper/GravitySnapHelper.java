/*
 * Snaps a RecyclerView freely, as LinearSnapHelper does, but hands the snap-distance math and the
 * choice of snap view to a GravitySnapDelegate. That delegate is built from the gravity, the loop
 * flag and an optional SnapListener. Unlike the pager variant, attaching does no layout-manager
 * check. It passes the view to the delegate first and then to the superclass.
 */
package com.pelravex.app.widget.snaphelper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 使用 LinearSnapHelper 实现一个按 gravity 对齐的 SnapHelper
 */
public class GravitySnapHelper extends LinearSnapHelper {

    @NonNull
    private final GravitySnapDelegate delegate;

    public GravitySnapHelper(int gravity) {
        this(gravity, false, null);
    }

    public GravitySnapHelper(int gravity, boolean enableLoop) {
        this(gravity, enableLoop, null);
    }

    public GravitySnapHelper(int gravity, boolean enableLoop, @Nullable SnapListener snapListener) {
        delegate = new GravitySnapDelegate(gravity, enableLoop, snapListener);
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The delegate is attached before the superclass, the same order as in the pager variant.
        delegate.attachTo(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        return delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return delegate.findSnapView(layoutManager);
    }


    public void setReversed(boolean reverseLayout) {
        delegate.setReversed(reverseLayout);
    }

    /**
     * Callback type taken by the constructors of both snap helpers; it is only handed on to the
     * delegate, which gets the int position.
     */
    public interface SnapListener {
        void onSnap(int position);
    }
}
