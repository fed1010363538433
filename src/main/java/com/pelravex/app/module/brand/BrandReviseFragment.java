/*
 * Shows the brand page with a StickyLayout and a horizontal RecyclerView of tabs instead of an app
 * bar. The same BrandPresenter drives it through the BrandView callbacks, which manage loading and
 * no-data overlays in mainView and feed the hot, today and tab views. initData measures the tab
 * list's offset after layout, fades the toolbar when the sticky state changes, and keeps the tab
 * list and the ViewPager on the same position in both directions. A markNeedsRefresh call made
 * while hidden makes the next show reload data.
 */
package com.pelravex.app.module.brand;

import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.baseview.BaseMVPFragment;
import com.pelravex.app.module.brand.child_view.view.HotBrandChildView;
import com.pelravex.app.module.brand.child_view.view.TodayBrandChilView;
import com.pelravex.app.utils.FrameAnimator;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.StickyLayout;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.model.res.brand.BrandBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;

public class BrandReviseFragment extends BaseMVPFragment implements BrandView {
    @BindView(R.id.chilViewHot)
    HotBrandChildView chilViewHot;
    @BindView(2131297094)
    ViewPager viewpager;
    @BindView(R.id.childViewToday)
    TodayBrandChilView childViewToday;
    @BindView(R.id.mainView)
    FrameLayout mainView;
    @BindView(R.id.stickyLayout)
    StickyLayout stickyLayout;
    @BindView(R.id.toolbar_brand)
    RelativeLayout toolbar_brand;
    @BindView(R.id.recycTab)
    RecyclerView recyclerView;

    private View loadView;
    private View noDataView;
    /**
     * Tab-list offset measured once after the first layout; current offsets are divided by it to
     * get the toolbar fade progress.
     */
    private int collapsedOffset;
    private boolean needsRefresh = false;
    /**
     * Created in initData, and showBrand uses it, so brand data must not arrive before initData
     * has run.
     */
    private TabLayoutAdapter tabAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    public static BrandReviseFragment newInstance() {
        return new BrandReviseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_revise;
    }

    protected BrandPresenter buildPresenter() {
        return new BrandPresenter(context);
    }

    @Override
    protected void initData() {
        if (loadView == null) {
            mainView.addView(createLoadView());
        }

        // Posting defers the measurement until the views are laid out, because measured heights
        // are zero before that.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                collapsedOffset = measureScrollOffset();
            }
        });

        stickyLayout.setStickyListener(new StickyLayout.OnStickyListener() {
            @Override
            public void onStickyChanged() {
                // Each sticky change schedules a fade 300 ms later, so it reads the position after
                // the layout settles. Earlier posts are not cancelled, so every change produces
                // its own update.
                toolbar_brand.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With a collapsedOffset of 400 and a current offset of 300, progress is
                        // 0.75 and alpha is 0.5. At an offset of 200, progress is 0.5 and alpha is
                        // 1.0. At 400 the toolbar is fully transparent.
                        float progress = measureScrollOffset() / (float) collapsedOffset;
                        toolbar_brand.setAlpha(2 * (1 - progress));
                    }
                }, 300);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        tabAdapter = new TabLayoutAdapter();
        recyclerView.setAdapter(tabAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 15 dp on both sides of every tab, so neighbouring tabs sit 30 dp apart.
                outRect.left = DensityUtils.dp2px(context, 15);
                outRect.right = DensityUtils.dp2px(context, 15);
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager swipes move the tab list and its highlight. A tab tap goes the other way
                // through setCurrentItem below, which fires this callback when the page changes,
                // so the two stay in step.
                recyclerView.smoothScrollToPosition(position);
                tabAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                viewpager.setCurrentItem(position);
            }
        });

    }

    @Override
    public void showBrand(final BrandBean brandBean) {
        if (loadView != null) {
            mainView.removeView(loadView);
            loadView = null;
        }
        if (noDataView != null) {
            mainView.removeView(noDataView);
            noDataView = null;
        }
        chilViewHot.setViewData(brandBean);

        if (brandBean.getRec_today() != null && !brandBean.getRec_today().isEmpty()) {
            childViewToday.setVisibility(View.VISIBLE);
            childViewToday.setViewData(brandBean.getRec_today());

        } else {
            childViewToday.setVisibility(View.GONE);
        }
        // Replaces the tab items with the filter list from the same BrandBean.
        tabAdapter.setNewData(brandBean.getBrand_filter());
    }

    @Override
    public void showNoData() {
        if (noDataView == null) {
            mainView.addView(createNoDataView());
        }
    }

    @Override
    public void showError() {
        if (loadView != null) {
            mainView.removeView(loadView);
            loadView = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the carousel and clears the mark, so only markNeedsRefresh calls made while
        // hidden lead to a reload.
        if (hidden) {
            chilViewHot.stopAutoPlay();
            needsRefresh = false;
        } else {
            // Resumes auto-play, and reloads only when marked while hidden.
            if (needsRefresh) {
                ((BrandPresenter) presenter).loadBrandData();
            }
            chilViewHot.startAutoPlay();
        }
    }

    private View createNoDataView() {
        if (noDataView == null) {
            // Inflated without a parent, so match-parent layout params are set before it is added
            // to mainView.
            noDataView = LayoutInflater.from(context).inflate(R.layout.layout_no_data_view, null);
            LinearLayout relMain = (LinearLayout) noDataView.findViewById(R.id.relMain);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            noDataView.setLayoutParams(layoutParams);
            // Tapping the overlay's main area opens a fixed page through SkipHelper, passing 1 as
            // the action argument.
            relMain.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    SkipHelper.openByAction(context, 1, "http://special.example/#/mobile", "");
                }
            });
        }
        return noDataView;
    }

    private View createLoadView() {
        if (loadView == null) {
            loadView = LayoutInflater.from(context).inflate(R.layout.layout_load_view, null);
            final ImageView ivLoadingBg = (ImageView) loadView.findViewById(R.id.ivLoadingBg);
            // Animates the loading image through the frames read by obtainLoadingImageIds; the
            // animator is not kept.
            new FrameAnimator(ivLoadingBg, obtainLoadingImageIds(), 60, true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadView.setLayoutParams(layoutParams);
        }
        return loadView;
    }

    private int[] obtainLoadingImageIds() {
        // Resolves each array entry to a resource id, using -1 for entries that are not resources,
        // and recycles the TypedArray afterwards.
        TypedArray imgs = getResources().obtainTypedArray(R.array.c);
        int length = imgs.length();
        int[] ids = new int[length];
        for (int i = 0; i < length; i++) {
            ids[i] = imgs.getResourceId(i, -1);
        }
        imgs.recycle();
        return ids;
    }

    /**
     * The next show acts on this flag, unless a hide in between clears it.
     */
    public void markNeedsRefresh() {
        needsRefresh = true;
    }

    // Distance between the tab list's bottom edge and the toolbar's bottom edge on screen
    private int measureScrollOffset() {
        // Returns 0 once unbinding has nulled the list field.
        if (recyclerView == null) {
            return 0;
        }
        int[] position = new int[2];
        recyclerView.getLocationOnScreen(position);
        // getLocationOnScreen fills x and then y. With the list's top at y 500, a toolbar 100 high
        // and a list 50 high, the result is 350, and it shrinks as the list scrolls up toward the
        // toolbar.
        int offset = position[1] - toolbar_brand.getMeasuredHeight() - recyclerView.getMeasuredHeight();
        return offset;
    }
}
