/*
 * Lets a vertical layout scroll its header out of view before the list on the current ViewPager
 * page scrolls, and back again. Every scroll of the layout goes through scrollTo, which clamps to
 * 0..maxScrollY and sets headerStuck at the top limit. dispatchTouchEvent sees each event first:
 * it records velocity, stops flings on a press and starts a Scroller fling on release.
 * onInterceptTouchEvent decides when this layout takes a drag from its children, onTouchEvent then
 * moves it, and computeScroll plays the fling, handing upward motion to the page's RecyclerView
 * once the header is stuck. The fields lastY, pendingDrag, ignoreMove and dragging carry state
 * across these handlers.
 */
package com.pelravex.app.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.pelravex.app.R;
import com.pelravex.app.module.brand.MyPageAdapter;
import com.ralrono.apartment.home.library.utils.DensityUtils;

public class StickyLayout extends LinearLayout {

    private static final float TOP_OFFSET = 70.0F;
    /**
     * The recycTab list, used only in onMeasure; the touch logic checks the list returned by
     * getRecyclerView instead.
     */
    private RecyclerView recyclerView;
    private int maxScrollY;

    enum DIRECTION {UP, DOWN}

    private int touchSlop;// 按下时的最小移动距離
    private float lastY;//上一次事件Y的位置
    private int maxFlingVelocity;//最大的手势滑动速度
    private int minFlingVelocity;//最小的手势滑动速度
    private VelocityTracker velocityTracker;//滑动速度跟踪对象
    private Scroller scroller;
    private DIRECTION direction;
    /**
     * Scroller Y at the previous computeScroll step, so a downward fling can apply only the change
     * since then.
     */
    private int flingY;//上一次scroller的Y值
    private boolean headerStuck;//header是否吸附上去
    private boolean pendingDrag;//滑动交给了子view，回到列表顶部向下滑时需要取消子view的事件
    private boolean ignoreMove;//已取消子view的事件，down时不更新lastY
    private boolean dragging;//本布局是否正在拖动

    private LinearLayout header;

    private ViewPager viewPager;

    private StickyLayout.OnStickyListener listener;

    /**
     * No bounds are given to the fling, so scrollTo does the clamping. The first
     * computeScrollOffset sets the baseline flingY for downward deltas, and invalidate starts
     * computeScroll.
     */
    public void flingHeader(int velocity) {
        scroller.fling(0, getScrollY(),
                0, velocity, 0, 0,
                Integer.MIN_VALUE, Integer.MAX_VALUE);
        scroller.computeScrollOffset();
        flingY = scroller.getCurrY();
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            final int currY = scroller.getCurrY();//在滚动中的Y值
            if (direction == DIRECTION.UP) {//向上fling
                // Once the header is stuck, the rest of an upward fling goes to the page's list as
                // a fling at the Scroller's current speed, and this layout's own animation stops.
                // pendingDrag marks the list as owning the motion, so a later downward drag with
                // the list at its top is taken back.
                if (isHeaderStuck()) {
                    pendingDrag = true;
                    final int remainDistance = scroller.getFinalY() - currY;//fling完成需要滑动的距离
                    final int duration = scroller.getDuration() - (int) (scroller.timePassed());//fling 动画剩余的时长
                    if (getRecyclerView() != null) {
                        getRecyclerView().fling(0, getFlingVelocity(remainDistance, duration));//把剩余需要滑动的距离信息移交给recyclerview继续处理
                    }
                    scroller.forceFinished(true);
                } else {
                    scrollTo(0, currY);
                }

            } else {//向下fling
                // A downward fling moves the header only while the list is at its top, applying
                // the change since the last step. invalidate keeps the Scroller running in the
                // meantime, so the header follows once the list reaches its top, and the fling
                // stops when the header is fully shown.
                if (isRecyclerAtTop(getRecyclerView())) {
                    final int diffY = currY - flingY;
                    scrollTo(0, getScrollY() + diffY);
                    if (getScrollY() == 0 && !scroller.isFinished()) {
                        scroller.forceFinished(true);
                    }
                }
                invalidate();
            }
            flingY = currY;

        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamped, so headerStuck is true exactly at maxScrollY; with maxScrollY 390, a request
        // for 450 scrolls to 390 and sticks the header.
        if (y < 0) y = 0;
        if (y > maxScrollY) y = maxScrollY;
        if (y == maxScrollY) {
            headerStuck = true;
        } else {
            headerStuck = false;
        }
        // Called on every scroll, changed or not, so setStickyListener must be called before the
        // first scroll or fling.
        listener.onStickyChanged();
        super.scrollTo(x, y);
    }

    public boolean isHeaderStuck() {
        return headerStuck;
    }

    public StickyLayout(Context context) {
        this(context, null);

    }

    public StickyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // System touch slop and fling speed limits in pixels, scaled for the device.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        scroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = (ViewPager) findViewById(R.id.viewpager_brand);

        header = (LinearLayout) findViewById(R.id.header);
        recyclerView = (RecyclerView) findViewById(R.id.recycTab);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the header first, unbounded, then uses its measured heights. Height grows by
        // maxScrollY so content fills the view once the header is scrolled away. For example,
        // header 900, list 300 and 70 dp = 210 px give 390.
        measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        maxScrollY = header.getMeasuredHeight() - recyclerView.getMeasuredHeight() - DensityUtils.dp2px(getContext(),TOP_OFFSET);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxScrollY, MeasureSpec.EXACTLY));
    }

    float downX =0;
    float downY =0;
    boolean isHorizontal = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        trackVelocity(event);
        int action = event.getAction();

        float curY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press during a fling that is not yet stuck stops the fling when the list is at
                // its top or the fling is upward. The press then reaches the children as a cancel
                // instead of a down, so it only halts the motion.
                if (((!scroller.isFinished() && !isHeaderStuck()) && isRecyclerAtTop(getRecyclerView()))//先按住指定停住，然后下滑继续拖动
                        || (!scroller.isFinished() && !isHeaderStuck() && direction == DIRECTION.UP)) {//向上惯性滑动中，停止,不带fling

                    scroller.forceFinished(true);
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                // While ignoreMove is set, a down does not reset lastY, so the drag continues from
                // the last recorded position.
                if (!ignoreMove) {
                    lastY = curY;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - curY;

                // The finger moved down past the slop while the children held the gesture and the
                // list reached its top. The children get a cancel, which leaves the rest of the
                // gesture to this layout so the header can be pulled down.
                if (dy < 0 && Math.abs(dy) > touchSlop && (pendingDrag) && isRecyclerAtTop(getRecyclerView())) {
                    lastY = curY;
                    pendingDrag = false;
                    ignoreMove = true;
                    event.setAction(MotionEvent.ACTION_CANCEL);
                } else {
                    ignoreMove = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at the system maximum; a negative y means
                // the finger moved up.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int yVelocity = (int) velocityTracker.getYVelocity();
                int xVelocity = (int) velocityTracker.getXVelocity();
                direction = yVelocity < 0 ? DIRECTION.UP : DIRECTION.DOWN;
                // Only a mainly vertical release faster than the minimum starts a fling, and the
                // sign is flipped so an upward swipe raises scrollY. For example, y -3000 and x
                // 500 give direction UP and a fling at +3000.
                if (Math.abs(yVelocity) > Math.abs(xVelocity) && Math.abs(yVelocity) > minFlingVelocity) {
                    flingHeader(-yVelocity);//fling + scrollTo = scroll
                }
                recycleVelocityTracker();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float curY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                isHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - curY;
                // Three cases take the drag. First, the header is not stuck, the list is scrolled
                // and the finger moves up past the slop. Second, the header is not stuck and the
                // list is at its top, past the slop in either direction. Third, the header is
                // stuck, the list is at its top and the finger moves down, with no slop check.
                if ((!isHeaderStuck() && Math.abs(dy) > touchSlop && (!isRecyclerAtTop(getRecyclerView()) && dy > 0))
                        || (!isHeaderStuck() && Math.abs(dy) > touchSlop && isRecyclerAtTop(getRecyclerView()))
                        || (isHeaderStuck() && dy < 0 && isRecyclerAtTop(getRecyclerView()))) {//没滑到header吸附，并且没到顶，向上滑
                    lastY = curY;
                    return true;
                } else if (Math.abs(dy) > touchSlop) {
                    pendingDrag = true;
                    dragging = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The release of a drag that stuck the header is intercepted, so the children get
                // a cancel instead of an up.
                if (isHeaderStuck() && dragging) {
                    dragging = false;
                    return true;
                }
                break;
        }
        //横向滑动时不拦截
        int dx = (int) Math.abs(event.getX() - downX);
        if (dx > (int) Math.abs(event.getY() - downY)) {
            if (dx >= 100) {
                isHorizontal = true;
            }
            return false;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float curY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - curY;
                pendingDrag = false;
                // lastY is not advanced until dragging starts, so the first step includes the slop
                // distance. With a slop of 16, a finger 20 px higher scrolls 20 px at once.
                if (Math.abs(dy) > touchSlop && !dragging) {
                    dragging = true;
                }
                if ((dragging)) {
                    // Adds 0.5 before the int cast; for example, a dy of 7.6 scrolls 8 px.
                    scrollBy(0, (int) (dy + 0.5));
                    if (isHeaderStuck()) {
                        // When the header is stuck, the same event is re-sent through
                        // dispatchTouchEvent as a down. This starts a new gesture for the children
                        // so the page list can continue, and the event is then marked as a cancel
                        // for the rest of this call.
                        event.setAction(MotionEvent.ACTION_DOWN);
                        dispatchTouchEvent(event);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    lastY = curY;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel stops any fling and ends the drag.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                recycleVelocityTracker();
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;

        }
        return super.onTouchEvent(event);
    }

    private boolean isRecyclerAtTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                final int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View view = recyclerView.getChildAt(0);
                // The list counts as at its top when it has no child views, or when its first item
                // is the first visible one and its top is exactly 30 dp, converted by
                // DensityUtils. A null list or another layout manager counts as not at the top.
                if (view == null || (firstVisiblePosition == 0 && (view.getTop()==DensityUtils.dp2px(getContext(),30.0F)))) {
                    return true;
                }
            }
        }
        return false;
    }

    private RecyclerView getRecyclerView() {
        // The current page's fragment view is cast to RecyclerView, so each fragment that
        // MyPageAdapter returns must have a RecyclerView as its root. The result is null when
        // there is no adapter or fragment.
        MyPageAdapter fragmentAdapter = (MyPageAdapter) viewPager.getAdapter();
        return (RecyclerView) (fragmentAdapter != null && fragmentAdapter.getFragmentAt(viewPager.getCurrentItem()) != null
                ? fragmentAdapter.getFragmentAt(viewPager.getCurrentItem()).getView() : null);
    }

    private int getFlingVelocity(int velocityY, int duration) {
        if (scroller == null) {
            return 0;
        }
        // From API 14 the Scroller's current velocity is returned and both arguments go unused;
        // earlier versions divide the remaining distance by the remaining time in ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return (int) scroller.getCurrVelocity();
        } else {
            return velocityY / duration;
        }
    }

    /**
     * Recycled on up and cancel; trackVelocity obtains a new tracker on the next event.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    public void setStickyListener(StickyLayout.OnStickyListener listener) {
        this.listener = listener;
    }

    public interface OnStickyListener {
        void onStickyChanged();
    }
}
