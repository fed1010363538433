/*
 * Binds the home page's recommendation sections, one row per AreaRecBean, choosing among three
 * layouts by each bean's item type. convert hands every row to dispatchItem, which routes it to a
 * grid binder with optional filter tabs, a rotating image banner, or a horizontal paging list. The
 * grid and paging-list binders install a new child adapter on every bind, so a recycled holder
 * never shows the previous row's items. The grid's item decoration is the exception: it stays on
 * the view and is added only once. The Activity given to the constructor is used only by the
 * paging list, which starts a shared-element transition from it.
 */
package com.pelravex.app.module.home_page.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.module.home_page.child_module.RecContentFilter;
import com.pelravex.app.module.home_page.child_module.more.FindMoreActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.GlideImageRoundLoader;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.pelravex.app.widget.WidgetClicks.TabSelectedAdapter;
import com.ralrono.apartment.home.library.model.res.home_page.AreaRecBean;
import com.ralrono.apartment.home.library.model.res.home_page.RecContentBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;
import com.ralrono.apartment.home.library.utils.Logger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends BaseMultiItemQuickAdapter<AreaRecBean, BaseViewHolder> {

    /**
     * View-type keys that each bean's item type is matched against; each maps to one layout in the
     * constructor and one binder in dispatchItem.
     */
    public static final int TYPE_HOUSE_SOURCE = 1;
    public static final int TYPE_ACTION_HOUSE = 2;
    public static final int TYPE_FIND_HOUSE = 3;

    private Activity mActivity;

    public HomePageAdapter(Activity activity) {
        // Passing null starts the adapter with an empty list, which the base adapter creates in
        // its place.
        super(null);
        this.mActivity = activity;
        addItemType(TYPE_HOUSE_SOURCE, R.layout.home_page_house_source_view);
        addItemType(TYPE_ACTION_HOUSE, R.layout.home_page_action_house_view);
        addItemType(TYPE_FIND_HOUSE, R.layout.home_page_find_house_view);
    }


    @Override
    protected void convert(BaseViewHolder helper, AreaRecBean item) {
        dispatchItem(helper, item);
    }

    protected void dispatchItem(BaseViewHolder helper, AreaRecBean item) {
        // Logs the view type on every bind; a value matching none of the three cases leaves the
        // holder unbound.
        Logger.logObject(helper.getItemViewType());
        switch (helper.getItemViewType()) {
            case TYPE_HOUSE_SOURCE:
                bindHouseSource(helper, item);
                break;
            case TYPE_ACTION_HOUSE:
                bindBanner(helper, item);
                break;
            case TYPE_FIND_HOUSE:
                bindFindHouse(helper, item);
                break;
        }
    }

    private void bindHouseSource(BaseViewHolder helper, AreaRecBean item) {
        helper.setText(R.id.rec_title, item.getRec_title());

        RecyclerView recycler = (RecyclerView) helper.getView(R.id.recyc);
        TabLayout tabLayout = (TabLayout) helper.getView(R.id.tabLayout);

        // Two columns, with vertical scrolling turned off so drags inside the grid go to the outer
        // list rather than the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,
                2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setHasFixedSize(true);

        // The decoration stays on the view when the holder is recycled, so it is added only on the
        // first bind; adding it on every bind would stack the offsets.
        if (recycler.getItemDecorationCount() <= 0) {
            recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int layoutPosition = parent.getChildLayoutPosition(view);

                    // Even positions are the left column and get 5dp on the right; odd positions
                    // are the right column and get 5dp on the left, giving a 10dp gutter. For
                    // example, position 3 gets left 5dp and right 0.
                    if (layoutPosition % 2 == 0) {
                        // 左右间距
                        outRect.left = 0;
                        outRect.right = DensityUtils.dp2px(mContext,5);
                    } else {
                        outRect.left = DensityUtils.dp2px(mContext,5);
                        outRect.right = 0;
                    }
                    // Every cell, the first row included, gets 17dp above it.
                    outRect.top = DensityUtils.dp2px(mContext,17);
                }
            });
        }
        // A new adapter on each bind drops the previous row's cells; both the tab listener and the
        // initial bind below write into this instance.
        final ViewType01Adapter adapter = new ViewType01Adapter();
        recycler.setAdapter(adapter);

        // With no filters, nothing is bound, the grid stays empty and the tab row is hidden.
        if (item.getRec_filter() == null || item.getRec_filter().isEmpty()) {
            tabLayout.setVisibility(View.GONE);
            return;
        }

        // Captured for the tab listener, which filters this same list again on each selection.
        final List<RecContentBean> contents = item.getRec_content();
        // A single filter needs no tabs: the row is hidden and only the initial bind below runs.
        if (item.getRec_filter().size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            // a rebound holder must not keep the tabs and listener of its previous item
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.removeAllTabs();
            for (AreaRecBean.RecFilterBean recFilterBean : item.getRec_filter()) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(recFilterBean.getFilter_name());
                // The filter id is stored on the tab as its tag and unboxed back to int on
                // selection.
                tab.setTag(recFilterBean.getFilter_id());
                tabLayout.addTab(tab);
            }
            tabLayout.addOnTabSelectedListener(new TabSelectedAdapter() {
                @Override
                protected void onSelected(TabLayout.Tab tab) {
                    super.onSelected(tab);
                    int filterId = (int) tab.getTag();
                    // Passes the 1-based tab position, so the first tab gives 1, matching the
                    // initial bind.
                    RecContentFilter.filterAndBind(contents, filterId, tab.getPosition() + 1, adapter);
                }
            });
        }

        // Adding the first tab selects it automatically, but the listener is registered only
        // afterwards, so that selection does not fire it. This explicit bind fills the grid with
        // the first filter at position 1.
        final int filterId = item.getRec_filter().get(0).getFilter_id();
        RecContentFilter.filterAndBind(contents, filterId, 1, adapter);
    }

    private void bindBanner(BaseViewHolder helper, final AreaRecBean item) {
        helper.setText(R.id.tv_action_title, item.getRec_title());
        // The banner is configured and started before its images arrive; update then supplies one
        // URL per content entry, in rec_content order.
        Banner banner = helper.getView(R.id.banner);
        banner.setImageLoader(new GlideImageRoundLoader())
                .setBannerStyle(1)
                .setDelayTime(5000)
                .start();
        List<String> imgs = new ArrayList<>();
        for (RecContentBean recContentBean : item.getRec_content()) {
            imgs.add(CommonUtils.formatImageUrl(recContentBean.getPoster(), 2, true));
        }
        banner.update(imgs);
        // position indexes the image list, which lines up with rec_content because imgs was built
        // from it in order.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                SkipHelper.openByAction(mContext, item.getRec_content().get(position).getAction_type(),
                        item.getRec_content().get(position).getAction(), "");
            }
        });
    }

    private void bindFindHouse(final BaseViewHolder helper, final AreaRecBean item) {
        helper.setText(R.id.find_rec_title, item.getRec_title())
                .setText(R.id.find_rec_subtitle, item.getRec_subtitle());
        // The "more" link always opens FindMoreActivity, whatever this row holds.
        helper.getView(R.id.tv_more).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                SkipHelper.startActivity(mContext, FindMoreActivity.class);
            }
        });

        RecyclerView recycler = (RecyclerView) helper.getView(R.id.recyc_find);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);

        // attachToRecyclerView throws if the RecyclerView already has a fling listener, and a
        // recycled holder keeps the one from its previous PagerSnapHelper. Clearing it first lets
        // the new helper attach.
        recycler.setOnFlingListener(null);
        // Makes the horizontal list stop on one page per fling.
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(recycler);

        // Receives the Activity because its click handler starts a shared-element transition from
        // it.
        ViewType03Adapter adapter = new ViewType03Adapter(mContext, mActivity);
        recycler.setAdapter(adapter);
        adapter.setItems(item.getRec_content());
    }
}
