/*
 * Measures itself taller than its parent allows by the header's height and moves its children with
 * its own scrollY, clamped to 0..maxScrollY, so scrolling that far hides the header. Every touch
 * is recorded in a VelocityTracker; onInterceptTouchEvent takes over a vertical drag when the
 * header can still move that way, and onTouchEvent scrolls this view first and passes what is left
 * to the ScrollableHelper. A fast release starts a Scroller fling that computeScroll plays on this
 * view and, going up, hands to the content once the header is hidden. With no container set, the
 * helper reports the content as at its top and moves nothing.
 */
package com.pelravex.app.widget.headerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical layout whose first child is a header. Dragging up scrolls the header away first and
 * then the content of the current ScrollableContainer; dragging down with the content at its top
 * brings the header back. The content below the header gets the full height of this view.
 */
public class HeaderViewPager extends LinearLayout {

    private final ScrollableHelper scrollableHelper = new ScrollableHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int maxFlingVelocity;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;

    private View headView;
    private int maxScrollY;//header的高度，即本布局最多滚动的距离
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;//本布局是否正在拖动
    private boolean flingUp;//当前fling是否向上

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        scroller = new Scroller(context);
    }

    public void setCurrentScrollableContainer(ScrollableHelper.ScrollableContainer container) {
        scrollableHelper.setCurrentScrollableContainer(container);
    }

    /**
     * True when the header is scrolled up, partly or fully.
     */
    public boolean isHeaderScrolled() {
        return getScrollY() > 0;
    }

    /**
     * Stops any fling and shows the whole header again.
     */
    public void showHeader() {
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    private boolean isHeaderHidden() {
        return getScrollY() >= maxScrollY;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headView = getChildAt(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view grows by the header's height, so the content fills it once the header is gone.
        maxScrollY = 0;
        if (headView != null && headView.getVisibility() != GONE) {
            // The header is measured with an unspecified height so its full natural height counts:
            // a 300 px header with 10 px of margins gives maxScrollY 310, and a 1000 px parent
            // then measures this view at 1310.
            measureChildWithMargins(headView, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            LayoutParams params = (LayoutParams) headView.getLayoutParams();
            maxScrollY = headView.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxScrollY, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy and fling steps, passes through this clamp; with
        // maxScrollY 310, a request for 400 stops at 310 and one for -5 stops at 0.
        super.scrollTo(x, Math.max(0, Math.min(y, maxScrollY)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Recording here, before interception is decided, lets the tracker see the whole gesture,
        // including events that went to children before this view took over.
        velocityTracker.addMovement(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float curY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = curY;
                lastY = curY;
                dragging = false;
                // A touch stops the header's fling
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - curY;
                boolean vertical = Math.abs(curY - downY) > touchSlop && Math.abs(curY - downY) > Math.abs(event.getX() - downX);
                // Up while the header shows, or down while it is scrolled and the content is at its top
                if (vertical && ((dy > 0 && !isHeaderHidden()) || (dy < 0 && isHeaderScrolled() && scrollableHelper.isTop()))) {
                    dragging = true;
                    lastY = curY;
                    // lastY is reset to where the drag was taken over, so the first step in
                    // onTouchEvent does not jump by the slop distance.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float curY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN reaches here only when no child consumed it; claiming it keeps the
                // rest of the gesture coming here.
                lastY = curY;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved up, which scrolls the header away.
                int dy = (int) (lastY - curY);
                if (!dragging && Math.abs(curY - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging && dy != 0) {
                    int before = getScrollY();
                    // A downward move shifts the header only once the content is at its top. With
                    // scrollY 300 of 310 and dy 25, the header takes 10 and the content gets 15;
                    // with the header hidden and dy 25, the clamp leaves scrollY unchanged and the
                    // content gets all 25.
                    if (dy > 0 || scrollableHelper.isTop()) {
                        scrollBy(0, dy);
                    }
                    // What the header could not take goes on to the content
                    scrollableHelper.scrollContentBy(dy - (getScrollY() - before));
                    lastY = curY;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap, or a release without a drag, never flings.
                if (dragging && velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int yVelocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(yVelocity) > minFlingVelocity) {
                        // The tracker's velocity is positive for a downward finger, the opposite
                        // sign to scrollY, hence the negation.
                        fling(-yVelocity);
                    }
                }
                dragging = false;
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocityTracker();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void fling(int velocityY) {
        flingUp = velocityY > 0;
        // The y bounds are left open; scrollTo's clamp and the checks in computeScroll end the
        // fling instead.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        if (flingUp && isHeaderHidden()) {
            // The header is gone: the rest of the fling moves the content
            scrollableHelper.flingContent((int) scroller.getCurrVelocity());
            scroller.forceFinished(true);
            return;
        }
        // A downward fling stops once the header is fully shown; it is not passed on to the
        // content.
        if (!flingUp && !isHeaderScrolled()) {
            scroller.forceFinished(true);
            return;
        }
        scrollTo(0, scroller.getCurrY());
        postInvalidateOnAnimation();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
