/*
 * Shows the home page: a list with three header views above the recommended items, a banner behind
 * it, a toolbar, and a loading overlay that stays until data or an error arrives.
 * HomePagePresenter loads data when prepared and again on pull-to-refresh, city selection or
 * refreshData, and answers through showHomePage or hideLoading. Scrolling fades the toolbar and
 * background against the banner. It does this by comparing the recommendation header's current
 * screen position with the position measured after its first layout. The location button and
 * search bar open the city selection and filter screens through SkipHelper.
 */
package com.pelravex.app.module.home_page;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPFragment;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.city_select.CitySelectActivity;
import com.pelravex.app.module.home_page.adapter.HomePageAdapter;
import com.pelravex.app.module.home_page.child_module.HouseRecomView;
import com.pelravex.app.module.home_page.child_module.SearchView;
import com.pelravex.app.module.search_list.filter.FilterActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.FrameAnimator;
import com.pelravex.app.utils.GlideImageLoader;
import com.pelravex.app.utils.SkipHelper;
import com.youth.banner.Banner;
import com.pelravex.app.widget.MyRecyclerView;
import com.pelravex.app.widget.WidgetClicks;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.res.home_page.BannerBean;
import com.ralrono.apartment.home.library.model.res.home_page.HomePageBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomePageFragment extends BaseMVPFragment implements HomePageView {


    /**
     * Loading overlay: null before initData adds it and again once showHomePage or hideLoading
     * removes it, so getLoadingView inflates a new one when needed.
     */
    private View loadingView;
    private HomePageAdapter homePageAdapter;
    private SearchView searchView;
    private HouseRecomView houseRecomView;

    @BindView(R.id.banner) Banner banner;
    @BindView(R.id.im_bg) ImageView im_bg;
    @BindView(R.id.recyc_home) MyRecyclerView recycHome;
    @BindView(R.id.bt_loction) Button bt_loction;

    @BindView(R.id.rel_toolbar) RelativeLayout relToolbar;
    @BindView(R.id.rel_search) RelativeLayout rel_search;

    @BindView(R.id.swip) SwipeRefreshLayout swip;

    @BindView(R.id.frameMain) FrameLayout frameMain;

    /**
     * Screen offset of the recommendation header, measured once after its first layout and used as
     * the divisor of the scroll fade; it stays 0 until that post runs.
     */
    private int headerOffset;

    @Override
    protected BasePresenter createPresenter() {
        // Click and refresh handlers later cast the presenter to HomePagePresenter, so
        // createPresenter5 must keep returning that type.
        return createPresenter5();
    }

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    protected HomePagePresenter createPresenter5() {
        return new HomePagePresenter(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }



    @Override
    protected void initData() {
        // The overlay is added only when none exists, so a second initData call does not stack
        // another one.
        if (loadingView == null) {
            frameMain.addView(getLoadingView());
        }
        homePageAdapter = new HomePageAdapter(getActivity());
        recycHome.setLayoutManager(new LinearLayoutManager(context));
        recycHome.setAdapter(homePageAdapter);
        // Picking a city in the search header updates the location button text and reloads the
        // home page.
        searchView = new SearchView(context, new SearchView.CityListener() {
            @Override
            public void onCitySelected(String cityName) {
                bt_loction.setText(cityName);
                ((HomePagePresenter) presenter).loadHomePage();
            }
        });
        houseRecomView = new HouseRecomView(context);
        // Inflated against the list's parent but not attached to it, so it gets layout params from
        // that parent, which the posted task then resizes.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recycHome.getParent(), false);
        emptyView.post(new Runnable() {
            @Override
            public void run() {
                // Height is (screen height + status bar) / 667 × 375; for example, 1334 + 50 =
                // 1384 gives 1384 / 667 × 375 ≈ 778.1, and the int cast makes it 778 px.
                emptyView.getLayoutParams().height = (int) (((float) DensityUtils.getScreenHeight() + DensityUtils.getStatusBarHeight(context)) / 667.0f * 375.0f);
                emptyView.requestLayout();
            }
        });
        // The headers sit in the order they are added: spacer, then search header, then
        // recommendation header, all before the list items.
        homePageAdapter.addHeaderView(emptyView);
        homePageAdapter.addHeaderView(searchView);
        homePageAdapter.addHeaderView(houseRecomView);
        banner.setImageLoader(new GlideImageLoader()).setBannerStyle(1)
                .setIndicatorGravity(7).setDelayTime(4000).start();
        
        // Posting waits until the header has been laid out, so getLocationOnScreen reports its
        // real position.
        houseRecomView.post(new Runnable() {
            @Override
            public void run() {
                headerOffset = getHouseRecomOffset();
            }
        });

        recycHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll event posts a task that runs 300 ms later and reads the header's
                // position at that time. For example, headerOffset 600 and a current offset of 300
                // give v = 0.5, toolbar and background alpha (1 − 0.5) × 2 = 1 and banner alpha
                // 0.5. At offset 600, v = 1, so toolbar and background become 0 and the banner 1.
                recycHome.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int i = getHouseRecomOffset();
                        float v = (float) i / headerOffset;
                        relToolbar.setAlpha((1.0f - v) * 2);
                        im_bg.setAlpha((1.0f - v) * 2);
                        banner.setAlpha(v);
                    }
                },300);
            }
        });
        bt_loction.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SkipHelper.startActivity(context, CitySelectActivity.class);//选择定位城市界面
            }
        });
        rel_search.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "home");
                SkipHelper.startActivityWithExtras(context, FilterActivity.class,bundle);
            }
        });
        // Pull-to-refresh reloads the page; showHomePage or hideLoading stops the spinner.
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePagePresenter) presenter).loadHomePage();
            }
        });
    }

    @Override
    public void showHomePage(HomePageBean homePageBean) {
        // The overlay is removed only while it is still attached, and the field is then cleared so
        // later calls skip this step.
        if (loadingView != null && loadingView.getParent() != null) {
            frameMain.removeView(loadingView);
            loadingView = null;
        }
        // The button and search header show AppCache's selected city even when homePageBean is
        // null.
        bt_loction.setText(AppCache.getSelectedCity().getCity_name());
        searchView.setBtCity(AppCache.getSelectedCity().getCity_name());
        swip.setRefreshing(false);
        if (homePageBean != null && homePageBean.getArea_ad() != null) {
            houseRecomView.setViewData(this, homePageBean.getArea_ad());
        }
        // The list is replaced only when area_rec has items, so an empty list keeps the rows
        // already shown; clearing and notifying before setNewData drops the old rows first.
        if (homePageBean != null && !homePageBean.getArea_rec().isEmpty()) {
            homePageAdapter.getData().clear();
            homePageAdapter.notifyDataSetChanged();
            homePageAdapter.setNewData(homePageBean.getArea_rec());
        }
        // Banners are updated only for a non-empty list, so an empty response keeps the previous
        // images.
        if (homePageBean != null && homePageBean.getBanners() != null && !homePageBean.getBanners().isEmpty()) {
            loadBanners(homePageBean.getBanners());
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            frameMain.removeView(loadingView);
            loadingView = null;
        }
        if (swip != null) {
            swip.setRefreshing(false);
        }

    }

    /**
     * URLs are built in the order of banners, and the click listener reads the same list by
     * position, so each slide opens its own banner's action.
     */
    private void loadBanners(final List<BannerBean> banners) {
        List<String> urls = new ArrayList<>();
        for (BannerBean bannerBean : banners) {
            urls.add(CommonUtils.formatImageUrl(bannerBean.getPic_url(), 2, true));
        }
        banner.update(urls);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                SkipHelper.openByAction(context, banners.get(position).getAction_type(), banners.get(position).getAction(), "");
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Auto-play stops while the fragment is hidden and starts again when it is shown.
        if (hidden) {
            banner.stopAutoPlay();
        } else {
            banner.startAutoPlay();
        }
    }

    /**
     * Returns the header's y position on screen minus 100 dp, or 0 before the header exists.
     */
    private int getHouseRecomOffset() {
        if (houseRecomView == null) {
            return 0;
        }
        int[] location = new int[2];
        houseRecomView.getLocationOnScreen(location);
        return location[1] -  DensityUtils.dp2px(context, 100.0f);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads from outside the fragment through the same presenter call as pull-to-refresh.
     */
    public void refreshData() {
        ((HomePagePresenter) presenter).loadHomePage();
    }

    /**
     * Inflated with no parent, so MATCH_PARENT layout params are set here; a FrameAnimator is
     * created for the loading image with the ids from getLoadingFrameIds.
     */
    private View getLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(context).inflate(R.layout.layout_load_view, null);
            ImageView imageView = (ImageView) loadingView.findViewById(R.id.imLoading);
            new FrameAnimator(imageView,
                    getLoadingFrameIds(), 60, true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            loadingView.setLayoutParams(layoutParams);
        }
        return loadingView;
    }

    /**
     * Reads resource ids from the R.array.c typed array, where an entry without a resource gives
     * -1; the array is recycled before returning.
     */
    private int[] getLoadingFrameIds() {
        TypedArray array = getResources().obtainTypedArray(R.array.c);
        int size = array.length();
        int[] imageResIds = new int[size];
        for (int i = 0; i < size; i++) {
            imageResIds[i] = array.getResourceId(i, -1);
        }
        array.recycle();
        return imageResIds;
    }
}
