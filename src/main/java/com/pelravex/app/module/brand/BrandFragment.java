/*
 * Shows the brand page: a BrandPresenter loads a BrandBean and calls back showBrand, showNoData or
 * showError, which swap overlay views inside mainView and fill the hot and today child views. A
 * loading overlay is added in initData and stays until the first showBrand or showError removes
 * it. Scrolling the app bar fades the toolbar in through a debounced post. A markNeedsRefresh call
 * made while the fragment is hidden makes the next show reload data and restart the hot view's
 * auto-play.
 */
package com.pelravex.app.module.brand;

import android.content.res.TypedArray;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.baseview.BaseMVPFragment;
import com.pelravex.app.module.brand.child_view.view.HotBrandChildView;
import com.pelravex.app.module.brand.child_view.view.TodayBrandChilView;
import com.pelravex.app.utils.FrameAnimator;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.AppBarStateChangeListener;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.model.res.brand.BrandBean;

public class BrandFragment extends BaseMVPFragment implements BrandView {
    @BindView(R.id.chilViewHot)
    HotBrandChildView chilViewHot;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.childViewToday)
    TodayBrandChilView childViewToday;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.mainView)
    FrameLayout mainView;

    private View loadView;
    private View noDataView;
    /**
     * Set only by markNeedsRefresh and cleared on every hide, so a mark counts only if it is made
     * after the fragment was last hidden.
     */
    private boolean needsRefresh = false;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to buildPresenter, which is protected, so a subclass can return a different
        // presenter.
        return buildPresenter();
    }

    public static BrandFragment newInstance() {
        return new BrandFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand;
    }

    protected BrandPresenter buildPresenter() {
        return new BrandPresenter(context);
    }

    @Override
    protected void initData() {
        // createLoadView stores the inflated view in loadView, so the overlay is added at most
        // once while it is up; showBrand or showError clears the field.
        if (loadView == null) {
            mainView.addView(createLoadView());
        }
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

            }

            @Override
            public void onScrollOffset(final AppBarLayout appBarLayout, final int offset) {
                // Each offset event cancels the pending fade tagged with toolbar and posts a new
                // one 300 ms ahead, so the alpha updates only after scrolling pauses for that
                // long.
                toolbar.getHandler().removeCallbacksAndMessages(toolbar);
                toolbar.getHandler().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        // Alpha is the collapsed fraction of the bar: an offset of -150 with a
                        // scroll range of 300 gives 0.5, and a fully collapsed bar gives 1.
                        toolbar.setAlpha(Math.abs(offset) / (float) appBarLayout.getTotalScrollRange());
                    }
                }, toolbar, SystemClock.uptimeMillis() + 300);
            }
        });
    }

    @Override
    public void showBrand(final BrandBean brandBean) {
        // Both overlays are removed and their fields nulled, so a later showNoData inflates and
        // adds a fresh no-data view.
        if (loadView != null) {
            mainView.removeView(loadView);
            loadView = null;
        }
        if (noDataView != null) {
            mainView.removeView(noDataView);
            noDataView = null;
        }
        chilViewHot.setViewData(brandBean);

        // The today row is hidden when its list is null or empty, instead of being shown blank.
        if (brandBean.getRec_today() != null && !brandBean.getRec_today().isEmpty()) {
            childViewToday.setVisibility(View.VISIBLE);
            childViewToday.setViewData(brandBean.getRec_today());

        } else {
            childViewToday.setVisibility(View.GONE);
        }
        // Links the tab strip to the pager so the tabs follow the pager's pages and titles.
        tabs.setupWithViewPager(viewpager);
    }

    @Override
    public void showNoData() {
        // Adds the no-data overlay on top of mainView's current children; the null check keeps
        // repeated calls from stacking copies.
        if (noDataView == null) {
            mainView.addView(createNoDataView());
        }
    }

    @Override
    public void showError() {
        // Only the loading overlay is removed; any content already shown, such as cached data,
        // stays visible.
        if (loadView != null) {
            mainView.removeView(loadView);
            loadView = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the carousel and discards any earlier refresh mark.
        if(hidden){
            chilViewHot.stopAutoPlay();
            needsRefresh = false;
        }else {
            // Without a mark made while hidden, this branch does nothing, so auto-play is not
            // restarted either.
            if (needsRefresh){
                if (appBar.isEnabled()){
                    appBar.setExpanded(true);
                }
                ((BrandPresenter) presenter).loadBrandData();
                appBar.setExpanded(true);
                chilViewHot.startAutoPlay();

            }
        }
    }

    private View createNoDataView(){
        if (noDataView == null) {
            // Inflated without a parent, so match-parent layout params are set explicitly before
            // it is added to mainView.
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
            // Starts a frame animation on the loading image using the ids read by
            // obtainLoadingImageIds; the animator is not kept in a field.
            new FrameAnimator(ivLoadingBg, obtainLoadingImageIds(), 60, true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadView.setLayoutParams(layoutParams);
        }
        return loadView;
    }

    private int[] obtainLoadingImageIds() {
        // Reads each array entry as a resource id, using -1 for an entry that is not a resource,
        // then recycles the TypedArray as the platform requires.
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
     * Takes effect on the next show, provided no hide happens in between to clear it.
     */
    public void markNeedsRefresh() {
        needsRefresh = true;
    }
}
