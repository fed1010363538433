/*
 * Loads the hot-search list as soon as the view is prepared and hands it to the HotSearchView.
 * Request parameters live in a lazily created LinkedHashMap kept for the presenter's lifetime.
 * They are keyed by the selected city's id, with the district fixed at "0".
 */
package com.pelravex.app.module.search_list.filter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelravex.app.baseview.BasePresenter;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.res.HotSearchBean;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * <p>
 * 搜索界面逻辑
 */
public class HotSearchPresenter extends BasePresenter<HotSearchView> {
    /**
     * Created on first use by getParams; repeated loads overwrite the same two keys rather than
     * adding new ones.
     */
    private LinkedHashMap<String, Object> params;

    public HotSearchPresenter(Context context) {
        super(context);
    }

    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);
        // The fetch starts only after the base preparation has run.
        loadHotSearchData();
    }

    private void loadHotSearchData() {
        getParams().put("city_id", AppCache.getSelectedCity().getCity_id());
        getParams().put("district_id", "0");
        ApiManager.newInstance.getHotSearchData(getParams(), new ApiObserver<List<HotSearchBean>>(this){
            @Override
            protected void handleResponse(List<HotSearchBean> data) {
                // Delivered through ApiObserver's handleResponse; the view's callback is not
                // invoked from this class on any other path.
                view.onHotSearchLoaded(data);
            }
        });
    }

    /**
     * Lazy creation means callers may add entries through getParams before or after a load and
     * share the same map.
     */
    public LinkedHashMap<String, Object> getParams() {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        return params;
    }
}
