/*
 * Loads home page data for a callback: any cached JSON is shown first, then the network result is
 * shown and saved as the new cache. The INetName passed in is handed to the request's ApiObserver.
 */
package com.pelravex.app.module.home_page;

import android.text.TextUtils;

import com.pelravex.app.kotlin.library.base.INetName;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.res.home_page.HomePageBean;
import com.ralrono.apartment.home.library.utils.GsonUtil;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

public class HomePageModel {
    private HomePageModelCallback view;
    private INetName lifecycle;

    public HomePageModel(HomePageModelCallback view, INetName lifecycle) {
        this.view = view;
        this.lifecycle = lifecycle;
    }

    /**
     * The callback can get showHomePage twice per call, once from cache and once from the network;
     * a network error calls onLoadFailed even when cached data was already shown.
     */
    public void loadHomePage() {
        //先加载缓存数据， 然后再加载网络数据
        String homePageData = SharedPrefsHelper.getString3("com.pelravex.app.home.page.key");
        if (!TextUtils.isEmpty(homePageData)) {
            HomePageBean homePageBean = GsonUtil.newInstance.fromJson(homePageData, HomePageBean.class);
            view.showHomePage(homePageBean);
        }

        ApiManager.newInstance.getHomePage(new ApiObserver<HomePageBean>(lifecycle) {
            @Override
            protected void handleResponse(HomePageBean result) {
                //向界面抛回数据
                if (null != result) {
                    view.showHomePage(result);
                    //保存结果数据
                    SharedPrefsHelper.putString2("com.pelravex.app.home.page.key", GsonUtil.newInstance.toJson(result));
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs before the callback is told, and a failure leaves
                // the stored cache unchanged.
                super.onError(e);
                view.onLoadFailed();
            }
        });
    }

    public interface HomePageModelCallback {
        void showHomePage(HomePageBean homePageBeen);

        void onLoadFailed();
    }
}
