/*
 * Loads brand-page data for a BrandView in two steps. It first shows any cached JSON for the
 * selected city. It then requests fresh data and either shows it and rewrites the cache, or
 * reports no data or an error. The first load runs from prepareView, and fragments call
 * loadBrandData again to refresh.
 */
package com.pelravex.app.module.brand;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelravex.app.baseview.BasePresenter;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.res.brand.BrandBean;
import com.ralrono.apartment.home.library.utils.GsonUtil;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

public class BrandPresenter extends BasePresenter<BrandView> {
    public BrandPresenter(Context context) {
        super(context);
    }

    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);
        loadBrandData();
    }

    public void loadBrandData(){
        // Show the cached page for the current city first, then refresh from the network
        String brandJson = SharedPrefsHelper.getString3("com.pelravex.app.brand.page.key" + AppCache.getSelectedCity().getCity_name());
        if (!TextUtils.isEmpty(brandJson)){
            BrandBean brandBean = GsonUtil.newInstance.fromJson(brandJson, BrandBean.class);
            // showBrand can therefore run twice per load: once from the cache and once from the
            // network.
            view.showBrand(brandBean);
        }

        ApiManager.newInstance.getBrandData(new ApiObserver<BrandBean>(this) {
            @Override
            protected void handleResponse(BrandBean response) {
                if (response != null){
                    // A response whose three lists are all empty counts as no data and leaves the
                    // cache untouched.
                    if (response.getRec_today().isEmpty() && response.getBrand_filter().isEmpty() && response.getBrand_logos().isEmpty()){
                        view.showNoData();
                    }else {
                        view.showBrand(response);
                        String brandJson = GsonUtil.newInstance.toJson(response);
                        // Only responses with content are cached, serialized back to JSON under
                        // the same per-city key that the read uses.
                        SharedPrefsHelper.putString2("com.pelravex.app.brand.page.key" + AppCache.getSelectedCity().getCity_name(), brandJson);
                    }

                }else{
                    view.showNoData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the view only drops its loading overlay, so cached content shown
                // earlier stays on screen.
                view.showError();
            }
        });
    }
}
