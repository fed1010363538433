/*
 * Connects HomePageModel to HomePageView: it loads on prepare and on request, then sends data to
 * showHomePage and failures to hideLoading.
 */
package com.pelravex.app.module.home_page;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelravex.app.baseview.BasePresenter;
import com.ralrono.apartment.home.library.model.res.home_page.HomePageBean;

public class HomePagePresenter extends BasePresenter<HomePageView> implements HomePageModel.HomePageModelCallback {

    /**
     * The presenter itself is passed both as the data callback and as the INetName handed to each
     * request.
     */
    HomePageModel model = new HomePageModel(this, this);

    public HomePagePresenter(Context context) {
        super(context);
    }

    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);
        loadHomePage();
    }

    public void loadHomePage() {
        model.loadHomePage();
    }

    @Override
    public void showHomePage(HomePageBean homePageBean) {
        view.showHomePage(homePageBean);
    }

    @Override
    public void onLoadFailed() {
        view.hideLoading();
    }
}
