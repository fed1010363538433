/*
 * RecyclerView that stops intercepting during mostly horizontal drags and swallows touches landing
 * on one particular child. onInterceptTouchEvent measures the drag from the ACTION_DOWN point on
 * each axis and, once a gesture has gone horizontal far enough, leaves it to child views.
 * dispatchTouchEvent drops any event whose screen position falls inside the first child of the
 * first laid-out item, using isPointInView for the bounds test.
 */
package com.pelravex.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * Touch-down position and horizontal latch, reset on every ACTION_DOWN and read by later
     * events of the same gesture.
     */
    float downX = 0;
    float downY = 0;
    boolean interceptingHorizontal = false;


    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
        // A horizontal lead under 100px returns false without latching, so the gesture can turn
        // vertical and be intercepted again.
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


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getChildCount() > 0) {
            // Raw coordinates are used because isPointInView compares against on-screen positions.
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            // getChildAt(0) is the first currently laid-out item, not necessarily adapter position
            // 0 after scrolling.
            ViewGroup child = (ViewGroup) getChildAt(0);
            if (null != child && child.getChildCount() > 0) {
                // Returning false without calling super means neither this view nor its children
                // receive the event.
                if (this.isPointInView(child.getChildAt(0), x, y)) {
                    //触摸点位于第一项的第一个子View内时，不调用父类的dispatchTouchEvent
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 注释：判断坐标是否处于View的内部
     * <pre>
     *     view :
     *          要判断的View
     *     x,y  :
     *          判断的坐标像素点
     * </pre>
     */
    private boolean isPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }

        // Bounds come from the screen location plus measured size and include both edges, so a
        // point exactly on the right or bottom edge counts as inside.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }
}
