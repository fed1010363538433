/*
 * Display callbacks that HomePagePresenter sends to the home page screen.
 */
package com.pelravex.app.module.home_page;

import com.ralrono.apartment.home.library.model.res.home_page.HomePageBean;

public interface HomePageView {

    void showHomePage(HomePageBean homePageBeen);
    void hideLoading();
}
