/*
 * SwipeRefreshLayout with the same horizontal-drag rule as MyRecyclerView: after ACTION_DOWN it
 * stops intercepting while the drag is wider than tall, and once the horizontal distance reaches
 * 100px it keeps leaving events to child views until the next down.
 */
package com.pelravex.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    public MySwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Per-gesture state, reset on each ACTION_DOWN.
     */
    float downX = 0;
    float downY = 0;
    boolean interceptingHorizontal = false;
    public MySwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            interceptingHorizontal = false;
            return super.onInterceptTouchEvent(ev);
        }
        //横向滑动时不拦截，交给子View处理
        int differenceX = (int) Math.abs(ev.getX() - downX);
        int differenceY = (int) Math.abs(ev.getY() - downY);
        if (differenceX > differenceY) {
            if (differenceX >= 100) {
                interceptingHorizontal = true;
            }
            return false;
        }
        if (interceptingHorizontal) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
