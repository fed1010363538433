/*
 * Loads brand pages for the list view and caches them as JSON in shared preferences under the key
 * the fragment supplies. On start it shows any cached list at once and then requests page 1. Every
 * page call reuses one lazily built request, so values set on it, such as the subject id, carry
 * over. A non-empty result is cached and shown, an empty one ends load-more, and an error reports
 * a failed load.
 */
package com.pelravex.app.module.brand.child_view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelravex.app.baseview.BasePresenter;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.req.ReqBrandListBean;
import com.ralrono.apartment.home.library.model.res.BrandListBean;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌馆Presenter
 */
public class BrandListPresenter extends BasePresenter<BrandListView> {

    private ReqBrandListBean request;
    private String cacheKey;

    public BrandListPresenter(Context context,String cacheKey) {
        super(context);
        this.cacheKey = cacheKey;
    }

    @Override
    protected void prepareView(@Nullable Bundle bundle) {
        super.prepareView(bundle);
        // Cached JSON from an earlier load is shown before the network reply arrives.
        String str = SharedPrefsHelper.getString3(cacheKey);
        if(!TextUtils.isEmpty(str)){
            Type type = new TypeToken<ArrayList<BrandListBean.BrandChildListBean>>(){}.getType();
            List<BrandListBean.BrandChildListBean> desLists = new Gson().fromJson(str, type);
            view.showBrands(desLists);
        }
        loadPage(1);
    }

    public void loadPage(int page) {
        getRequest().setPage(page);
        ApiManager.newInstance.getBrandListData(getRequest(), new ApiObserver<BrandListBean>(BrandListPresenter.this) {
            @Override
            protected void handleResponse(BrandListBean sources) {
                // Each non-empty page overwrites the cache under the same key, so the cache holds
                // the last page that arrived.
                if (!sources.getBrand_list().isEmpty()) {
                    Gson gson = new Gson();
                    String json = gson.toJson(sources.getBrand_list());
                    SharedPrefsHelper.putString2(cacheKey, json);
                    BrandListPresenter.this.view.showBrands(sources.getBrand_list());
                } else {
                    BrandListPresenter.this.view.showLoadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                BrandListPresenter.this.view.showLoadMoreFail();
            }
        });
    }

    public ReqBrandListBean getRequest() {
        if (request == null) {
            request = new ReqBrandListBean();
            // Ten items per page; the timestamp is read only once, when the request is first
            // built.
            request.setPage_size(10);
            //缓存时间戳
            request.setTimestamp(SharedPrefsHelper.getLong2("com.pelravex.app.brand.list.time.stamp"));
        }
        return request;
    }
}
