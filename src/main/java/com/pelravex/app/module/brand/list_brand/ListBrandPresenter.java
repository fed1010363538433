/*
 * Fetches brand pages for ListBrandView and builds the drop-down filter menus. One lazily created
 * request object holds the keyword, filters and page. loadBrands overwrites only the page before
 * each call, so anything set earlier is sent again. Results go to showBrandList and failures go to
 * showLoadFail. A menu pick goes back through onFilterPicked with the position given to
 * createFilterMenu.
 */
package com.pelravex.app.module.brand.list_brand;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.utils.FilterOptions;
import com.pelravex.app.widget.BaseAdapter;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.req.ReqListBrandBean;
import com.ralrono.apartment.home.library.model.res.ListBrandBean;

import java.util.ArrayList;
import java.util.List;

public class ListBrandPresenter extends BasePresenter<ListBrandView> {

    public ListBrandPresenter(Context context) {
        super(context);
        // Page 1 is requested as soon as the presenter exists, without the activity asking; the
        // activity's pageIndex starts at 1 to match.
        loadBrands(1);
    }
    private ReqListBrandBean requestBean;
    public ReqListBrandBean getRequestBean() {
        // Created on first use and never replaced, so every caller shares one request and its
        // filters carry over between loads.
        if (requestBean == null) {
            requestBean = new ReqListBrandBean();
        }
        return requestBean;
    }

    public void loadBrands(int page) {
        getRequestBean().setPage(page);
        ApiManager.newInstance.getListBrand(getRequestBean(), new ApiObserver<ListBrandBean>(this) {
            @Override
            protected void handleResponse(ListBrandBean data) {
                view.showBrandList(data.getList_brand());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showLoadFail();
            }
        });
    }

    public View createFilterMenu(List<FilterOptions.FilterOption> data, final int position) {
        // Holds at most one TextView, the highlighted option in this menu; each menu built here
        // has its own list.
        final List<TextView> selected = new ArrayList<>();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_menu_view, null, false);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.mainFram);
        RecyclerView recycMenu = (RecyclerView) inflate.findViewById(R.id.recyc_menu);
        recycMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        recycMenu.setAdapter(new BaseAdapter<FilterOptions.FilterOption>(R.layout.adapter_menu_view, data) {
            @Override
            protected void convert(final BaseViewHolder holder, final FilterOptions.FilterOption item) {
                super.convert(holder, item);
                holder.setText(R.id.adapter_tv_name, item.getName());
                holder.setOnClickListener(R.id.adapter_tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the option already highlighted does nothing, so no reload
                        // happens. Any other tap moves the highlight and reports the pick.
                        if (!selected.contains((TextView) holder.getView(R.id.adapter_tv_name))) {
                            if (!selected.isEmpty()) {
                                selected.get(0).setSelected(false);
                            }
                            selected.clear();
                            selected.add((TextView) holder.getView(R.id.adapter_tv_name));
                            selected.get(0).setSelected(true);
                            view.onFilterPicked(position, item);
                        }
                    }
                });
            }
        });
        // Taps on the mainFram container close the menu through onTabDismiss.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onTabDismiss(1);
            }
        });
        return inflate;
    }
}
