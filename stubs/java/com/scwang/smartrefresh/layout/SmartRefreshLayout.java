// Stand-in for SmartRefreshLayout 1.1: wraps one content view (its first child, e.g. a RecyclerView).
// Pulling the content down when it is at its top, past a threshold, starts a refresh (header text shows,
// OnRefreshListener is told); pulling it up at its bottom starts a load-more (footer text, OnLoadMoreListener).
// finishRefresh / finishLoadMore end them after the given delay and the content slides back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, PULLING_DOWN = 1, PULLING_UP = 2, REFRESHING = 3, LOADING = 4;

    private View content;
    private TextView header;
    private TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int state = IDLE;
    private float downY;
    private final int touchSlop;
    private final int triggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // The header and footer are plain text views that only appear once a refresh or load-more
        // has started; unlike the library's headers and footers, they show no pull progress and no
        // finished message.
        header = edgeText(Gravity.TOP, "正在刷新…");
        footer = edgeText(Gravity.BOTTOM, "正在加载…");
    }

    private TextView edgeText(int gravity, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFF666666);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return view;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) reset();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING) reset();
            }
        }, delayed);
        return this;
    }

    private void reset() {
        state = IDLE;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        if (content != null) content.animate().translationY(0).setDuration(200).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || state != IDLE) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A pull-down starts only when a refresh listener is set, while the library allows
                // refreshing by default; a pull-up needs a load-more listener, much as setting one
                // enables load-more in the library.
                if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
                    state = PULLING_DOWN;
                    return true;
                }
                if (dy < -touchSlop && loadMoreListener != null && !content.canScrollVertically(1)) {
                    state = PULLING_UP;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != PULLING_DOWN && state != PULLING_UP) return super.onTouchEvent(event);
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float offset = state == PULLING_DOWN ? Math.max(0, dy) : Math.min(0, dy);
                // the content follows the finger at half speed
                content.setTranslationY(Math.max(-2 * triggerDistance, Math.min(2 * triggerDistance, offset / 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = Math.abs(content.getTranslationY()) >= triggerDistance;
                if (far && state == PULLING_DOWN) {
                    state = REFRESHING;
                    header.setVisibility(VISIBLE);
                    content.animate().translationY(triggerDistance).setDuration(150).start();
                    refreshListener.onRefresh(this);
                } else if (far && state == PULLING_UP) {
                    state = LOADING;
                    footer.setVisibility(VISIBLE);
                    content.animate().translationY(-triggerDistance).setDuration(150).start();
                    loadMoreListener.onLoadMore(this);
                } else {
                    reset();
                }
                return true;
        }
        return true;
    }
}
