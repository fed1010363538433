/*
 * Screen that searches and lists houses, driven by one mutable ReqHouseListBean. The bean comes
 * from the launching intent and is changed by filter tabs, district or subway picks, and keyword
 * events. The presenter reads it through getRequestParams when loadHouseList is called and answers
 * through the show* callbacks. pageIndex is the shared paging cursor. Every filter change,
 * pull-to-refresh or keyword event resets it to 1 before loading. Each non-empty page advances it,
 * and showHouseList uses it to choose between replacing and appending the list. initData must run
 * first: it builds the bean, the adapter and the headers, registers with EventBus, and copies the
 * incoming filters onto the tab labels.
 */
package com.pelravex.app.module.search_list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.module.search_list.child_view.SearchBannerView;
import com.pelravex.app.module.search_list.filter.FilterActivity;
import com.pelravex.app.utils.DialogUtils;
import com.pelravex.app.utils.FilterOptions;
import com.pelravex.app.utils.LoadingView;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.DropDownPopup;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.res.HotSearchBean;
import com.ralrono.apartment.home.library.model.res.HouseListBean;
import com.ralrono.apartment.home.library.model.res.HouseSearchListBean;
import com.ralrono.apartment.home.library.model.res.KeyWordBean;
import com.ralrono.apartment.home.library.utils.Logger;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//找房
public class SearchListActivity extends BaseMVPActivity<SearchListPresenter> implements SearchListView {

    @BindView(R.id.linMain)
    RelativeLayout linMain;
    @BindView(R.id.relTop)
    RelativeLayout relTop;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.linTab01)
    LinearLayout linTab01;
    @BindView(R.id.linTab02)
    LinearLayout linTab02;
    @BindView(R.id.linTab03)
    LinearLayout linTab03;
    @BindView(R.id.linTab04)
    LinearLayout linTab04;
    @BindView(R.id.linTab05)
    LinearLayout linTab05;
    @BindView(R.id.tv_type_text01)
    TextView tvTypeText01;
    @BindView(R.id.tv_type_text02)
    TextView tvTypeText02;
    @BindView(R.id.tv_type_text03)
    TextView tvTypeText03;
    @BindView(R.id.tv_type_text04)
    TextView tvTypeText04;
    @BindView(R.id.loadingView1)
    LoadingView loadingView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    //过滤栏
    @BindView(R.id.mainFram)
    FrameLayout mainFram;


    /**
     * Tab whose popup was opened last. Used to clear its highlight when another tab opens or a
     * filter choice closes the popup.
     */
    private LinearLayout selectedTabView;

    private DropDownPopup rentModePopup;            //租赁方式
    private DropDownPopup districtPopup;            //区
    private DropDownPopup pricePopup;               //租金
    private DropDownPopup layoutPopup;              //户型
    private DropDownPopup sortPopup;                //价格排序
    /**
     * Popup opened last. The filter callbacks dismiss it without a null check, so a tab must have
     * been clicked before they arrive.
     */
    private DropDownPopup currentPopup;             //当前筛选

    /**
     * Shared request state, changed in place. The presenter reads this same instance on every
     * load.
     */
    private ReqHouseListBean requestBean;

    /**
     * Next page to request. It starts at 1 and is incremented only after a non-empty page arrives.
     */
    private int pageIndex = 1;


    private HouseListAdapter adapter;
    private View emptyView;
    private SearchBannerView bannerView;
    private View noDataHeader;

    private View searchHeader;

    private TextView businessNameText;
    private TextView districtNameText;
    private TextView detailText;
    private TextView updateTimeText;

    /**
     * Source label. It decides whether a result-count toast is shown and is passed to the adapter
     * for the details screen.
     */
    private String formName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    protected SearchListPresenter createPresenter() {
        return new SearchListPresenter(context);
    }

    @Override
    protected void initData() {
        // A missing extra falls back to an empty request, so the rest of initData can use
        // requestBean without null checks.
        requestBean= ((ReqHouseListBean) getIntent().getSerializableExtra("com.pelravex.app.house.list.type.key"));

        if (requestBean==null){
            requestBean=new ReqHouseListBean();
        }
        // Current coordinates are sent as "latitude,longitude" only when the selected city is the
        // one the device is in. Otherwise distances would refer to another city.
        if (TextUtils.equals(AppCache.getSelectedCity().getCity_name(), AppCache.currentLocation.getCity())) {
            requestBean.setCurrent_location(AppCache.currentLocation.getLatitude() + "," + AppCache.currentLocation.getLongitude());
        }

        formName = getIntent().getStringExtra("com.pelravex.app.action.form");
        if (TextUtils.isEmpty(formName)) {
            formName = "房源列表";
        }
        // The adapter must exist before applySearchParams and before any event arrives, since both
        // lead to loads that fill it.
        initRecyclerView();  //初始化List
        EventBus.getDefault().register(this);
        applySearchParams();    //根据传入参数显示筛选条件
    }


    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HouseListAdapter();
        adapter.setForm(formName);
        recyclerview.setAdapter(adapter);
        // The headers are inflated against the RecyclerView without attaching, so they get its
        // layout params but are added later as adapter headers.
        noDataHeader = LayoutInflater.from(this).inflate(R.layout.layout_nodata_header, recyclerview, false);

        searchHeader = LayoutInflater.from(this).inflate(R.layout.layout_search_heade_view, recyclerview, false);
        businessNameText = searchHeader.findViewById(R.id.tv_title);
        districtNameText = searchHeader.findViewById(R.id.tv_distric);
        detailText = searchHeader.findViewById(R.id.tv_sub_title);
        updateTimeText = searchHeader.findViewById(R.id.tv_time);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                               @Override
                                               public void onRefresh() {
                                                   // Pull-to-refresh always restarts from the first
                                                   // page, so showHouseList replaces the list instead
                                                   // of appending.
                                                   pageIndex = 1;
                                                   presenter.loadHouseList(pageIndex);
                                               }
                                           }
        );
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The refresh spinner is stopped so that pull and load-more indicators do not show
                // together. The request uses the current pageIndex, which was already advanced
                // past the last loaded page.
                refreshLayout.setRefreshing(false);
                presenter.loadHouseList(pageIndex);
            }
        }, recyclerview);
    }


    @OnClick({R.id.back, R.id.tv_search, R.id.linTab01, R.id.linTab02, R.id.linTab03, R.id.linTab04, R.id.linTab05, R.id.rel_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.rel_map:
                // Posts an EventBean with id 11. This activity's own subscriber reacts only to id
                // 5, so it ignores it.
                EventBus.getDefault().post(new EventBean(11, 2));
                break;

            case R.id.tv_search:
                // When the box still shows the placeholder, the filter screen opens without
                // extras. Otherwise the current keyword goes with it as "text".
                if (TextUtils.equals("城市/区域/位置", tvSearch.getText().toString().trim())) {
                    SkipHelper.startActivity(context, FilterActivity.class);
                } else {
                    Bundle extrasData = new Bundle();
                    extrasData.putString("text", tvSearch.getText().toString().trim());
                    SkipHelper.startActivityWithExtras(context, FilterActivity.class, extrasData);
                }

                break;

            case R.id.linTab01:
                if (rentModePopup == null) {
                    // Each popup is built once, on its tab's first click, and reused after that.
                    // The number passed to buildFilterMenu is the filterType later seen in
                    // onFilterItemSelected.
                    rentModePopup = DropDownPopup.create(findViewById(R.id.mainFram), presenter.buildFilterMenu(FilterOptions.rentTypeOptions(), 1));
                }
                toggleTabPopup(rentModePopup, linTab01);
                break;

            case R.id.linTab02:
                if (districtPopup == null) {
                    districtPopup = DropDownPopup.create(findViewById(R.id.mainFram), presenter.buildSubwayFilterMenu());
                }
                toggleTabPopup(districtPopup, linTab02);
                break;

            case R.id.linTab03:
                if (pricePopup == null) {
                    pricePopup = DropDownPopup.create(findViewById(R.id.mainFram), presenter.buildFilterMenu(FilterOptions.priceRangeOptions(), 3));
                }
                toggleTabPopup(pricePopup, linTab03);
                break;

            case R.id.linTab04:
                if (layoutPopup == null) {
                    layoutPopup = DropDownPopup.create(findViewById(R.id.mainFram), presenter.buildFilterMenu(FilterOptions.roomCountOptions(), 4));
                }
                toggleTabPopup(layoutPopup, linTab04);
                break;

            case R.id.linTab05:
                if (sortPopup == null) {
                    sortPopup = DropDownPopup.create(findViewById(R.id.mainFram), presenter.buildFilterMenu(FilterOptions.priceSortOptions(), 5));
                }
                toggleTabPopup(sortPopup, linTab05);
                break;
        }
    }

    /**
     * Clicking the tab whose popup is open closes it. Otherwise the previous popup is closed and
     * its tab is unhighlighted, unless its tag is "1", which marks a tab with an applied filter.
     * Then this popup opens. In both cases this popup and tab become the current ones.
     */
    private void toggleTabPopup(DropDownPopup popup, LinearLayout tabView) {
        if (popup.isShowing()) {
            popup.dismiss();
            tabView.setSelected(false);
        } else {
            if (currentPopup != null) {
                currentPopup.dismiss();
            }
            if (selectedTabView != null) {
                if (!TextUtils.equals((CharSequence) selectedTabView.getTag(), "1")) {
                    selectedTabView.setSelected(false);
                }
            }
            popup.show();
            tabView.setSelected(true);
        }
        currentPopup = popup;
        selectedTabView = tabView;
    }

    @Override
    public void onFilterTabSelected(int filterType) {
        // Closes the popup without changing the request. A tab with an applied filter stays
        // highlighted.
        currentPopup.dismiss();
        if (selectedTabView != null) {
            if (!TextUtils.equals((CharSequence) selectedTabView.getTag(), "1")) {
                selectedTabView.setSelected(false);
            }
        }
    }

    @Override
    public void onFilterItemSelected(int filterType, FilterOptions.FilterOption option) {
        // Type 2 is not handled here. The district/subway tab reports through onDistrictSelected
        // and onSubwaySelected. Type 5 records the sort but keeps the tab label unchanged.
        switch (filterType) {
            case 1:
                tvTypeText01.setText(option.getName());
                linTab01.setTag("1");
                requestBean.setRent_mode(option.getType());
                break;

            case 3:
                tvTypeText03.setText(option.getName());
                linTab03.setTag("1");
                requestBean.setPrice_bottom(option.getPriceBottom());
                requestBean.setPrice_top(option.getPriceTop());
                break;

            case 4:
                tvTypeText04.setText(option.getName());
                linTab04.setTag("1");
                requestBean.setLayout(option.getType());
                break;

            case 5:
                linTab05.setTag("1");
                requestBean.setPrice_sort(option.getType());
                break;
        }
        currentPopup.dismiss();
        // Any choice reloads from page 1 and shows the spinner until showHouseList or
        // showLoadError stops it.
        pageIndex = 1;
        presenter.loadHouseList(pageIndex);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onDistrictSelected(String name, int id, String businessName, String businessCode) {
        // A district pick replaces any keyword search. The search box goes back to its
        // placeholder, and keyword and location are cleared.
        tvSearch.setText("城市/区域/位置");
        requestBean.setKeyword("");
        requestBean.setLocation("");
        if (!TextUtils.isEmpty(name)) {
            tvTypeText02.setText(name);
            requestBean.setDistrict_id(String.valueOf(id));
            requestBean.setSubwayline_id("0");
            requestBean.setStation_id("0");
            // A concrete district only stores the id and clears the subway fields. The load waits
            // for a business pick. Choosing "不限" here loads at once with the business code reset
            // to "0".
            if (name.equals("不限")) {
                requestBean.setBusiness_code("0");
                currentPopup.dismiss();
                pageIndex = 1;
                presenter.loadHouseList(pageIndex);
                refreshLayout.setRefreshing(true);
                linTab02.setTag("1");
            }
        }

        // A business pick always loads. When it is "不限", the label keeps the district name set
        // above.
        if (!TextUtils.isEmpty(businessName)) {
            if(!businessName.equals("不限")){
                tvTypeText02.setText(businessName);
            }

            requestBean.setBusiness_code(businessCode);
            requestBean.setSubwayline_id("0");
            requestBean.setStation_id("0");
            currentPopup.dismiss();
            pageIndex = 1;
            presenter.loadHouseList(pageIndex);
            refreshLayout.setRefreshing(true);
            linTab02.setTag("1");
        }
    }

    @Override
    public void onSubwaySelected(String lineName, String lineId, String stationName, String stationId) {
        tvSearch.setText("城市/区域/位置");
        requestBean.setKeyword("");
        requestBean.setLocation("");
        // Same flow as onDistrictSelected but for subway data. A line pick clears the district,
        // area and business fields and loads at once only for "不限". A station pick sets the
        // station id and always loads.
        if (!TextUtils.isEmpty(lineName)) {
            tvTypeText02.setText(lineName);
            requestBean.setSubwayline_id(lineId);
            requestBean.setDistrict_id("0");
            requestBean.setArea_code("0");
            requestBean.setBusiness_code("0");
            if (lineName.equals("不限")) {
                currentPopup.dismiss();
                pageIndex = 1;
                presenter.loadHouseList(pageIndex);
                refreshLayout.setRefreshing(true);
                linTab02.setTag("1");
            }
        }
        if (!TextUtils.isEmpty(stationName)) {
            if(!stationName.equals("不限")){
                tvTypeText02.setText(stationName);
            }
            requestBean.setStation_id(stationId);
            requestBean.setDistrict_id("0");
            requestBean.setBusiness_code("0");
            currentPopup.dismiss();
            pageIndex = 1;
            presenter.loadHouseList(pageIndex);
            refreshLayout.setRefreshing(true);
            linTab02.setTag("1");
        }
    }

    @Override
    public void showHouseList(List<HouseListBean> houses, boolean isNoData, int total) {
        // Returns early when the bound views are null, so a late callback touches nothing.
        if (linMain == null) return;
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        // The no-data header is removed first, so it appears at most once and disappears once data
        // is found.
        adapter.removeHeaderView(noDataHeader);
        if (isNoData) {
            adapter.addHeaderView(noDataHeader);
        }

        if (pageIndex == 1) {
            if (!houses.isEmpty()) {
                // The count toast is skipped for the two source labels named here.
                if (total > 0 && !TextUtils.equals("今日行情", formName) && !TextUtils.equals("JS跳转", formName))
                    ToastUtils.showShortNow("共找到" + total + "套房源");
                adapter.setNewData(houses);
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    recyclerview.scrollToPosition(0);
                }
                refreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
                // After load-more is enabled, the adapter turns it off again when the first page
                // does not fill the screen. This avoids an extra page request.
                adapter.disableLoadMoreIfNotFullPage();
                pageIndex += 1;
            } else {
                refreshLayout.setRefreshing(false);
                // An empty first page clears the old rows and shows an empty-state view, which is
                // created once and then reused.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                if (emptyView == null) {
                    emptyView = DialogUtils.createStateView(context, 2, "小主，您访问的页面暂无数据");
                }
                adapter.setEmptyView(emptyView);
            }
        } else {
            if (!houses.isEmpty()) {
                adapter.addData(houses);
                adapter.loadMoreComplete();
                pageIndex += 1;
            } else {
                // An empty later page ends paging. pageIndex stays the same.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showBusinessInfo(final HouseSearchListBean.BusinessInfoBean info) {
        // The search header is removed before it may be added back, so repeated calls never stack
        // it. A null info simply hides it.
        adapter.removeHeaderView(searchHeader);
        if (info != null) {
            adapter.addHeaderView(searchHeader);
            businessNameText.setText(info.getBusiness_name());
            districtNameText.setText(info.getDistrict_name());
            detailText.setText(info.getDetail());
            updateTimeText.setText(info.getUpdate_time());
            searchHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkipHelper.openByAction(context, info.getAction_type(), info.getAction(),"房源列表");
                }
            });
        }
    }

    @Override
    public void showLoadError() {

        if (linMain == null) return;
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        // A failed first page only stops the spinner. A failed later page marks load-more as
        // failed, and pageIndex is unchanged, so a retry asks for the same page.
        if (pageIndex == 1) {
            refreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public ReqHouseListBean getRequestParams() {
        return requestBean;
    }

    @Override
    public void showBanners(List<HouseSearchListBean.SearchBannerBean> banners) {
        if (linMain == null) return;
        relTop.setVisibility(View.GONE);
        // The banner header is built and added only once. Later calls hide the top bar again but
        // ignore their new banner data.
        if (bannerView == null) {
            bannerView = new SearchBannerView(context, this);
            bannerView.setBannerData(banners);
            adapter.addHeaderView(bannerView);
        }
    }

    //刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventBean bean) {
        // Only events with id 5 and a non-null object trigger a keyword search. A KeyWordBean also
        // sets location and address, while a HotSearchBean sets only the keyword. For any other
        // object type, the form change and reload still happen with the request unchanged.
        if (bean.getId() == 5) {
            if (bean.getObject() != null) {
                if (bean.getObject() instanceof KeyWordBean) {
                    tvSearch.setText(((KeyWordBean) bean.getObject()).getKeyword());
                    requestBean.setKeyword(((KeyWordBean) bean.getObject()).getKeyword());
                    requestBean.setLocation(((KeyWordBean) bean.getObject()).getLocation());
                    requestBean.setAddress(((KeyWordBean) bean.getObject()).getAddress());
                } else if (bean.getObject() instanceof HotSearchBean) {
                    tvSearch.setText(((HotSearchBean) bean.getObject()).getKeyword());
                    requestBean.setKeyword(((HotSearchBean) bean.getObject()).getKeyword());
                }
                // From now on, taps on rows pass this label to the details screen, because the
                // adapter reads form when a row is tapped.
                adapter.setForm("搜索结果");
                pageIndex = 1;
                presenter.loadHouseList(pageIndex);
                refreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initData. Without it, the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //控制筛选工具栏状态
    private void applySearchParams() {

        // Marks every tab that the incoming request already filters on with tag "1" and highlights
        // it, so toggleTabPopup keeps it highlighted.
        Logger.logObject(requestBean.toString());

        if (!TextUtils.isEmpty(requestBean.getKeyword()) && !TextUtils.equals(requestBean.getKeyword(), "0"))
            tvSearch.setText(requestBean.getKeyword());
        if (requestBean.getRent_mode() != 0) {
            linTab01.setTag("1");
            // A rent mode of 1 shows the first label, and any other non-zero value shows the
            // second.
            this.tvTypeText01.setText(requestBean.getRent_mode() == 1 ? "整租" : "合租");
            linTab01.setSelected(true);
        }
        if (!TextUtils.isEmpty((requestBean.getCommonality_name()))) {
            linTab02.setTag("1");
            tvTypeText02.setText(requestBean.getCommonality_name());
            linTab02.setSelected(true);
        }
        if (requestBean.getLayout() != 0) {
            linTab04.setTag("1");
            linTab04.setSelected(true);
            // Layout values above 4 mark the tab but leave its default text.
            switch (requestBean.getLayout()) {
                case 1: tvTypeText04.setText("一室");break;
                case 2: tvTypeText04.setText("二室");break;
                case 3: tvTypeText04.setText("三室");break;
                case 4: tvTypeText04.setText("四室以上");break;
            }
        }
        // The three price cases do not overlap. For example, bottom 2000 and top 0 gives
        // "2000-不限", bottom 2000 and top 3000 gives "2000-3000", and bottom 0 and top 3000 gives
        // "3000以下". When both are 0, the tab is left as it is.
        if (requestBean.getPrice_bottom() != 0 && requestBean.getPrice_top() == 0) {
            linTab03.setTag("1");
            linTab03.setSelected(true);
            tvTypeText03.setText(requestBean.getPrice_bottom() + "-不限");
        }
        if (requestBean.getPrice_bottom() != 0 && requestBean.getPrice_top() != 0) {
            linTab03.setTag("1");
            linTab03.setSelected(true);
            tvTypeText03.setText(requestBean.getPrice_bottom() + "-" + requestBean.getPrice_top());
        }
        if (requestBean.getPrice_bottom() == 0 && requestBean.getPrice_top() != 0) {
            linTab03.setTag("1");
            linTab03.setSelected(true);
            tvTypeText03.setText(requestBean.getPrice_top() + "以下");
        }
    }
}
