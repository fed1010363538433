/*
 * Runs the search-list screen. loadHouseList fetches one page of houses through ApiManager, using
 * the request object the view owns, and hands banners, business info and either the real results
 * or recommendations back to SearchListView. The two build methods inflate drop-down filter menus
 * that slide in from above and report taps to the view through its selection callbacks.
 * buildSubwayFilterMenu also edits the shared AppCache district and subway lists in place, so
 * later readers of those lists see the added entries. The view field comes from BasePresenter and
 * must be attached before prepareView or any build method runs.
 */
package com.pelravex.app.module.search_list;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.search_list.child_view.MenuAdapter01;
import com.pelravex.app.utils.FilterOptions;
import com.pelravex.app.widget.BaseAdapter;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.res.HouseSearchListBean;
import com.ralrono.apartment.home.library.model.res.handshake.DistrictBean;
import com.ralrono.apartment.home.library.model.res.handshake.SubwayBean;

import java.util.ArrayList;
import java.util.List;

public class SearchListPresenter extends BasePresenter<SearchListView> {

    public SearchListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void prepareView(@Nullable Bundle saveInstant) {
        super.prepareView(saveInstant);
        // After the base setup, the first page is requested, so loading starts as soon as the
        // presenter prepares.
        loadHouseList(1);
    }

    public void loadHouseList(int page) {
        // The page is written into the view's own params object, and that same object is sent.
        // Filters the view set earlier travel with the request, and the page number stays stored
        // there for the next call.
        view.getRequestParams().setPage(page);
        ApiManager.newInstance.getHouseSearchList(view.getRequestParams(),
                new ApiObserver<HouseSearchListBean>(this) {
                    @Override
                    protected void handleResponse(HouseSearchListBean baseBean) {
                        // Banners are shown only when support_filter equals 2 and the list has
                        // items; otherwise showBanners is not called and whatever the view already
                        // showed stays.
                        if (baseBean.getSupport_filter() == 2 && !baseBean.getBanners().isEmpty()) {
                            view.showBanners(baseBean.getBanners());
                        }
                        view.showBusinessInfo(baseBean.getBusiness_info());
                        // Real results win whenever there are any; recommendations are used only
                        // when house_list is empty and recommend is not. For example, 0 houses and
                        // 3 recommended items call showHouseList with the 3 items and true, while
                        // 0 and 0 pass the empty house_list with false. house_total is passed
                        // unchanged in both cases.
                        if (!baseBean.getHouse_list().isEmpty() || baseBean.getRecommend().isEmpty()) {
                            view.showHouseList(baseBean.getHouse_list(), false, baseBean.getHouse_total());
                        } else {
                            view.showHouseList(baseBean.getRecommend(), true, baseBean.getHouse_total());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the view is told to show its error
                        // state.
                        super.onError(e);
                        view.showLoadError();
                    }
                });
    }

    /**
     * index identifies which filter tab this menu belongs to and is echoed back in
     * onFilterItemSelected. viewHolderList is shared by every row of this menu and holds at most
     * one TextView, the selected one.
     */
    public ViewGroup buildFilterMenu(List<FilterOptions.FilterOption> filterOptions, final int index) {
        final List<TextView> viewHolderList = new ArrayList<>();
        View menuLayout
                = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_menu_view, null, false);
        FrameLayout mainFram = (FrameLayout) menuLayout.findViewById(R.id.mainFram);
        final RecyclerView recyclerMenu = (RecyclerView) menuLayout.findViewById(R.id.recyc_menu);

        // Posting defers the animation until after layout, when getHeight returns the measured
        // height. The list then slides from fully above its place down to 0 over half its height
        // in milliseconds; for example, 600 px tall goes from -600 to 0 over 300 ms.
        recyclerMenu.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(recyclerMenu, "translationY", -recyclerMenu.getHeight(), 0);
                animator.setDuration(recyclerMenu.getHeight() / 2);
                animator.start();
            }
        });
        recyclerMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerMenu.setAdapter(new BaseAdapter<FilterOptions.FilterOption>(R.layout.adapter_menu_view, filterOptions) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, FilterOptions.FilterOption option) {
                // convert only forwards to convertItem, which first runs the BaseAdapter row
                // binding and then sets the option name and click handler.
                convertItem(baseViewHolder, option);
            }

            protected void convertItem(final BaseViewHolder helper, final FilterOptions.FilterOption item) {
                super.convert(helper, item);
                helper.setText(R.id.adapter_tv_name, item.getName());
                helper.setOnClickListener(R.id.adapter_tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the row already selected does nothing. Otherwise the previous
                        // row is deselected, the list is reset to hold just the tapped label, and
                        // the view is told which option was chosen for this tab, so only one row
                        // per menu is marked at a time.
                        if (!viewHolderList.contains((TextView) helper.getView(R.id.adapter_tv_name))) {
                            if (!viewHolderList.isEmpty()) {
                                viewHolderList.get(0).setSelected(false);
                            }
                            viewHolderList.clear();
                            viewHolderList.add((TextView) helper.getView(R.id.adapter_tv_name));
                            viewHolderList.get(0).setSelected(true);
                            view.onFilterItemSelected(index, item);
                        }
                    }
                });
            }
        });
        // Taps on the menu's backdrop report tab 1 regardless of index; the subway menu reports 2.
        mainFram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onFilterTabSelected(1);
            }
        });
        return (ViewGroup) menuLayout;
    }

    /**
     * Three lists work together here. recyc_01 switches between district and subway mode,
     * recyc_cyty shows the districts or lines, and recyc_adder shows the chosen district's
     * businesses or the chosen line's stations.
     */
    public ViewGroup buildSubwayFilterMenu() {
        View menuLayout
                = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_menu2_view, null, false);
        LinearLayout mainFram = (LinearLayout) menuLayout.findViewById(R.id.mainFram);

        final LinearLayout linContainer = (LinearLayout) menuLayout.findViewById(R.id.lin);
        // Same deferred slide-in as the first menu, applied to the container that holds the lists.
        linContainer.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(linContainer,
                        "translationY", -linContainer.getHeight(), 0);
                animator.setDuration(linContainer.getHeight() / 2);
                animator.start();
            }
        });

        final RecyclerView recyclerAdder = (RecyclerView) menuLayout.findViewById(R.id.recyc_adder);
        recyclerAdder.setLayoutManager(new LinearLayoutManager(getContext()));
        final MenuAdapter01 adderAdapter = new MenuAdapter01(getContext());
        adderAdapter.setStationListener(new MenuAdapter01.BusinessStationListener() {
            @Override
            public void onBusinessSelected(DistrictBean.BusinessNameBean bean) {
                // A business or station tap sends empty parent fields, and 0 as the district id,
                // together with the child's name and code. The parent-level callbacks below do the
                // reverse, so each call fills one level.
                view.onDistrictSelected("", 0, bean.getName(), bean.getBusiness_code());
            }

            @Override
            public void onStationSelected(SubwayBean.StationBean bean) {
                view.onSubwaySelected("", "", bean.getStation_name(), bean.getStation_id());
            }
        });
        recyclerAdder.setAdapter(adderAdapter);

        RecyclerView recyclerCity = (RecyclerView) menuLayout.findViewById(R.id.recyc_cyty);
        recyclerCity.setLayoutManager(new LinearLayoutManager(getContext()));
        final MenuAdapter01 cityAdapter = new MenuAdapter01(getContext());
        recyclerCity.setAdapter(cityAdapter);

        // prepend a "不限" (no limit) entry to the cached districts and subway lines
        if (!AppCache.districts.isEmpty() && !AppCache.districts.get(0)
                .getDistrict_name().equals("不限")) {
            // This edits the shared AppCache lists in place. The first-element check keeps
            // repeated builds from inserting a second entry.
            AppCache.districts.add(0, new DistrictBean("不限", "0", 0
                    , new ArrayList<DistrictBean.BusinessNameBean>() {
                {
                    add(new DistrictBean.BusinessNameBean("不限", "0"));
                }
            }));
        }
        if (!AppCache.subways.isEmpty() && !AppCache.subways.get(0).getSubwayline().equals("不限")) {
            AppCache.subways.add(0, new SubwayBean("不限", "0"
                    , new ArrayList<SubwayBean.StationBean>() {
                {
                    add(new SubwayBean.StationBean("不限", "0", 0.0, 0.0));
                }
            }));
        }

        cityAdapter.setAreaListener(new MenuAdapter01.DistrictSubwayListener() {
            @Override
            public void onDistrictSelected(DistrictBean bean) {
                // The district's own business list gets the same single prepended entry, guarded
                // by its first element; this mutates the bean held in AppCache.
                if (!bean.getBusiness_name().isEmpty()
                        && !bean.getBusiness_name().get(0).getName().equals("不限")) {
                    bean.getBusiness_name().add(0, new DistrictBean.BusinessNameBean("不限", "0"));
                }
                // Choosing the "不限" district reports it to the view but leaves the business list
                // untouched, so that list keeps its current visibility and contents.
                if (!bean.getDistrict_name().equals("不限")) {
                    if (!recyclerAdder.isShown()) {
                        recyclerAdder.setVisibility(View.VISIBLE);
                    }
                    adderAdapter.setBusinessNames(bean.getBusiness_name(), 4);
                }
                view.onDistrictSelected(bean.getDistrict_name(), bean.getDistrict_id(), "", "");
            }

            @Override
            public void onSubwaySelected(SubwayBean bean) {
                if (!bean.getStation().isEmpty() && !bean.getStation().get(0).getStation_name().equals("不限")) {
                    bean.getStation().add(0, new SubwayBean.StationBean("不限", "0", 0.0, 0.0));
                }
                if (!bean.getSubwayline().equals("不限")) {
                    if (!recyclerAdder.isShown()) {
                        recyclerAdder.setVisibility(View.VISIBLE);
                    }
                    adderAdapter.setStations(bean.getStation(), 5);
                }
                view.onSubwaySelected(bean.getSubwayline(), bean.getSubwayline_id(), "", "");
            }
        });
        // The middle list starts on districts before any mode is tapped.
        cityAdapter.setDistricts(AppCache.districts, 2);

        final RecyclerView recyclerFirst = (RecyclerView) menuLayout.findViewById(R.id.recyc_01);
        recyclerFirst.setLayoutManager(new LinearLayoutManager(getContext()));
        final MenuAdapter01 firstAdapter = new MenuAdapter01(getContext());
        firstAdapter.setPositionListener(new MenuAdapter01.PositionListener() {
            @Override
            public void onPositionSelected(int p) {
                // Switching mode hides the business/station list and reloads the middle list from
                // AppCache; any p other than 1 or 2 changes nothing.
                if (p == 1) {
                    if (recyclerAdder.isShown()) {
                        recyclerAdder.setVisibility(View.GONE);
                    }
                    cityAdapter.setDistricts(AppCache.districts, 2);
                } else if (p == 2) {
                    if (recyclerAdder.isShown()) {
                        recyclerAdder.setVisibility(View.GONE);
                    }
                    cityAdapter.setSubways(AppCache.subways, 3);
                }
            }
        });
        recyclerFirst.setAdapter(firstAdapter);
        firstAdapter.setNames(new ArrayList<String>() {
            {
                add("区域");
                add("地铁");
            }
        }, 1);

        mainFram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onFilterTabSelected(2);
            }
        });
        return (ViewGroup) menuLayout;
    }

}
