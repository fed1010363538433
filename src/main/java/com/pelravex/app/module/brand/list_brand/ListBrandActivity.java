/*
 * Shows a paged brand list with pull-to-refresh, a search entry and three drop-down sort tabs.
 * pageIndex holds the next page to request. Refreshes, keyword events and picked filters reset it
 * to 1, and showBrandList advances it after each non-empty page. toggleTab, onFilterPicked and
 * onTabDismiss share selectedPopup and selectedTab. A tab tagged "1" has a filter picked and keeps
 * its highlight.
 */
package com.pelravex.app.module.brand.list_brand;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.module.search_list.filter.FilterActivity;
import com.pelravex.app.utils.FilterOptions;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.DropDownPopup;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.res.ListBrandBean;
import com.ralrono.apartment.home.library.utils.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListBrandActivity extends BaseMVPActivity<ListBrandPresenter> implements ListBrandView {
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rel_toolbar)
    RelativeLayout relToolbar;
    @BindView(R.id.lin_tab01)
    LinearLayout linTab01;
    @BindView(R.id.lin_tab02)
    LinearLayout linTab02;
    @BindView(R.id.lin_tab04)
    LinearLayout linTab04;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ListBrandAdapter adapter;
    /**
     * Starts at 1 because the presenter loads page 1 when it is built, so the first response is
     * handled as a first page. Example: page 1 arrives and this becomes 2, then load-more asks for
     * 2. A non-empty page 2 makes it 3, and an empty page 3 ends loading without advancing it.
     */
    private int pageIndex = 1;
    private DropDownPopup tab01Popup;
    private DropDownPopup tab02Popup;
    private DropDownPopup tab04Popup;
    /**
     * Last popup passed to toggleTab, whether it was opened or closed. onFilterPicked and
     * onTabDismiss dismiss it without a null check, so a popup must have been toggled before
     * either runs.
     */
    private DropDownPopup selectedPopup;
    private LinearLayout selectedTab;
    @BindView(R.id.tv_type_text01)
    TextView tvTypeText01;
    @BindView(R.id.tv_type_text02)
    TextView tvTypeText02;
    @BindView(R.id.tv_type_text04)
    TextView tvTypeText04;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_brand;
    }

    @Override
    protected ListBrandPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Protected so a subclass can supply another presenter; building one starts the first page
     * load.
     */
    protected ListBrandPresenter buildPresenter() {
        return new ListBrandPresenter(context);
    }

    @Override
    protected void initData() {
        setupList();
        // Unregistered in onDestroy, so keyword events reach onEvent only while the screen exists.
        EventBus.getDefault().register(this);
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ListBrandAdapter();
        recyclerView.setAdapter(adapter);

        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                presenter.loadBrands(pageIndex);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests whatever pageIndex holds, which showBrandList has already moved past
                // the last page shown.
                presenter.loadBrands(pageIndex);
            }
        }, recyclerView);

    }

    @OnClick({R.id.rel_back, R.id.tv_search, R.id.lin_tab01, R.id.lin_tab02, R.id.lin_tab04})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                finish();
                break;
            case R.id.tv_search:

                Bundle bundle = new Bundle();
                bundle.putString("type", "brand");
                SkipHelper.startActivityWithExtras(context, FilterActivity.class, bundle);

                break;

            case R.id.lin_tab01:
                // Each popup is built on the first tap and then reused. The number given to
                // createFilterMenu (1, 2 or 4) comes back as the position in onFilterPicked.
                if (tab01Popup == null) {
                    tab01Popup = DropDownPopup.create(findViewById(R.id.mainFram), (ViewGroup) presenter.createFilterMenu(FilterOptions.likesSortOptions(), 1));
                }
                toggleTab(tab01Popup, linTab01);
                break;
            case R.id.lin_tab02:
                if (tab02Popup == null) {
                    tab02Popup = DropDownPopup.create(findViewById(R.id.mainFram), (ViewGroup) presenter.createFilterMenu(FilterOptions.rentalCountSortOptions(), 2));
                }
                toggleTab(tab02Popup, linTab02);
                break;
            case R.id.lin_tab04:
                if (tab04Popup == null) {
                    tab04Popup = DropDownPopup.create(findViewById(R.id.mainFram), (ViewGroup) presenter.createFilterMenu(FilterOptions.visitSortOptions(), 4));
                }
                toggleTab(tab04Popup, linTab04);
                break;
        }
    }


    /**
     * 打开、关闭弹出菜单
     */
    private void toggleTab(DropDownPopup popup, LinearLayout tab) {
        if (popup.isShowing()) {
            popup.dismiss();
            tab.setSelected(false);
        } else {
            // Only one popup stays open: opening this one closes whichever was toggled last.
            if (selectedPopup != null) {
                selectedPopup.dismiss();
            }

            if (selectedTab != null && !TextUtils.equals((CharSequence) selectedTab.getTag(), "1")) {
                selectedTab.setSelected(false);
            }

            popup.show();
            tab.setSelected(true);
        }
        // Recorded in both branches, so a popup closed by its own tab is still the one later
        // callbacks act on.
        selectedPopup = popup;
        selectedTab = tab;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Only events with id 12 are handled. The message becomes the keyword in the shared
        // request, and every later page and filter reload sends it too.
        if (event.getId() == 12) {//刷新
            presenter.getRequestBean().setKeyword(event.getMess());
            pageIndex = 1;
            presenter.loadBrands(pageIndex);
            // The spinner is shown by hand because no swipe started this reload; showBrandList or
            // showLoadFail hides it.
            swip.setRefreshing(true);
        }
    }

    @Override
    public void onFilterPicked(int position, FilterOptions.FilterOption item) {
        Logger.logObject(item.toString());
        switch (position) {
            case 1:
                // Position 1 sets all_like, 2 sets online and 4 sets all_visit; any other position
                // changes nothing but still reloads.
                linTab01.setTag("1");
                presenter.getRequestBean().setAll_like(item.getType());
                break;
            case 2:
                linTab02.setTag("1");
                presenter.getRequestBean().setOnline(item.getType());
                break;
            case 4:
                linTab04.setTag("1");
                presenter.getRequestBean().setAll_visit(item.getType());
                break;
            default:
                break;
        }
        selectedPopup.dismiss();
        pageIndex = 1;
        presenter.loadBrands(pageIndex);
        swip.setRefreshing(true);
    }

    @Override
    public void onTabDismiss(int position) {
        // Reached from a tap on the menu container. It closes the popup and clears the tab
        // highlight unless a filter was picked in that tab.
        selectedPopup.dismiss();
        if (selectedTab != null && !TextUtils.equals((CharSequence) selectedTab.getTag(), "1")) {
            selectedTab.setSelected(false);
        }
    }

    @Override
    public void showLoadFail() {
        // A failed first page ends the refresh; a failed later page lets the footer offer a retry.
        if (pageIndex == 1) {
            swip.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showBrandList(List<ListBrandBean.ListBrandChildBean> listBrand) {
        // A first page replaces the list and scrolls to the top. Load-more is turned back on
        // because an earlier empty page may have ended it, then turned off again if the data does
        // not fill the screen.
        if (pageIndex == 1) {
            recyclerView.scrollToPosition(0);
            swip.setRefreshing(false);
            adapter.setNewData(listBrand);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
            pageIndex++;
        } else {
            // An empty later page means no more data: the footer shows the end and pageIndex stays
            // as it is.
            if (!listBrand.isEmpty()) {
                adapter.addData(listBrand);
                adapter.loadMoreComplete();
                pageIndex++;
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
