/*
 * Shows a vertical list of houses with pull-to-refresh and load-more gestures. The presenter comes
 * from the overridable newPresenter, and the base fragment receives it through createPresenter.
 * initData assumes the bound recyclerview and refreshLayout fields are already set. Both refresh
 * listeners fetch nothing: they only close the indicator after a fixed delay.
 */
package com.pelravex.app.module.house_list;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPFragment;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.search_list.HouseListAdapter;
import com.pelravex.app.widget.MyItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralrono.apartment.home.library.utils.DensityUtils;

public class HouseListFragment extends BaseMVPFragment implements HouseListView {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.smart)
    RefreshLayout refreshLayout;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can return a different HouseListPresenter while
        // the base class still gets a BasePresenter.
        return newPresenter();
    }


    public static HouseListFragment newInstance() {
        return new HouseListFragment();
    }

    protected HouseListPresenter newPresenter() {
        return new HouseListPresenter(context);
    }


    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        HouseListAdapter adapter = new HouseListAdapter();
        adapter.setForm("");
        recyclerview.setAdapter(adapter);
        // Spacing is given in dp and converted to pixels so gaps scale with density, e.g. 15 dp
        // becomes 30 px at density 2.0.
        recyclerview.addItemDecoration(new MyItemDecoration(DensityUtils.dp2px(context, 15.0F), DensityUtils.dp2px(context, 30.0F)));

        // Pull-to-refresh: finish the refresh after a fixed delay
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The argument is a delay in milliseconds, so the spinner closes two seconds after
                // the pull with no data reloaded.
                refreshlayout.finishRefresh(2000);

            }
        });
        // Load more: finish loading after a fixed delay
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The load-more footer likewise closes after 2000 ms without appending items.
                refreshlayout.finishLoadMore(2000);
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_list;
    }


}
