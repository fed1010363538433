// Stand-in for ConvenientBanner 2.1 (the app's copy in com.banner): a page-at-a-time carousel. setPages
// gives the items and the CBViewHolderCreator that makes each page's Holder; a horizontal RecyclerView
// snaps to one page at a time, and startTurning moves to the next page (wrapping round) every interval
// until stopTurning or a touch. A row of indicator images (normal, focused) marks the current page.
package com.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.banner.holder.CBViewHolderCreator;
import com.banner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * currentPage is reset to 0 by setPages and otherwise changes only through showPage, which runs
 * when a scroll comes to rest on the snapped page. The turn task scrolls from currentPage to the
 * next index modulo the item count, then reposts itself. The indicator images are redrawn from
 * currentPage. With fewer than two items the task stops without reposting. The turning flag
 * survives detaching, so the task is posted again when the view is reattached.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /**
     * A swipe stops at the first and last page in this stub, and only the auto-turn wraps around.
     * The library's banner loops by default (setCanLoop).
     */
    private final RecyclerView pages;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicatorRow;
    private final List<T> data = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private int[] indicatorIds;
    private int currentPage = 0;

    private long autoTurningTime = 3000;
    private boolean turning = false;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && data.size() > 1) {
                pages.smoothScrollToPosition((currentPage + 1) % data.size());
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pages.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(pages);
        pages.setAdapter(new PageAdapter());
        pages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(layoutManager);
                    if (snapped != null) {
                        showPage(layoutManager.getPosition(snapped));
                    }
                }
            }
        });
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorRow = new LinearLayout(context);
        indicatorRow.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(ALIGN_PARENT_BOTTOM);
        rowParams.addRule(CENTER_HORIZONTAL);
        int margin = dp(10);
        rowParams.setMargins(margin, margin, margin, margin);
        addView(indicatorRow, rowParams);
    }

    /** Shows these items, one page each, made by the creator's holders. */
    @SuppressWarnings("unchecked")
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        data.clear();
        if (datas != null) {
            data.addAll(datas);
        }
        currentPage = 0;
        pages.getAdapter().notifyDataSetChanged();
        pages.scrollToPosition(0);
        buildIndicator();
        return this;
    }

    /** The indicator images: [0] for the other pages, [1] for the current one. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        this.indicatorIds = pageIndicatorId;
        buildIndicator();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorRow.getLayoutParams();
        params.removeRule(ALIGN_PARENT_LEFT);
        params.removeRule(ALIGN_PARENT_RIGHT);
        params.removeRule(CENTER_HORIZONTAL);
        params.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicatorRow.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> startTurning() {
        return startTurning(autoTurningTime);
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        turning = true;
        removeCallbacks(turnTask);
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // a finger on the banner holds it still until it is lifted
        if (turning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnTask);
                postDelayed(turnTask, autoTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, autoTurningTime);
        }
    }

    private void buildIndicator() {
        indicatorRow.removeAllViews();
        if (indicatorIds == null || indicatorIds.length < 2) return;
        int gap = dp(3);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicatorRow.addView(dot);
        }
        showPage(currentPage);
    }

    private void showPage(int position) {
        currentPage = position;
        if (indicatorIds == null || indicatorIds.length < 2) return;
        for (int i = 0; i < indicatorRow.getChildCount(); i++) {
            ((ImageView) indicatorRow.getChildAt(i)).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(holderCreator.getLayoutId(), parent, false);
            // every page fills the banner
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return holderCreator.createHolder(itemView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.updateUI(data.get(position));
        }

        @Override
        public int getItemCount() {
            return holderCreator == null ? 0 : data.size();
        }
    }
}
