/*
 * Callback through which MePresenter hands loaded page data to the screen.
 */
package com.pelravex.app.module.me;

import com.ralrono.apartment.home.library.model.res.MeMineBean;

/**
 * ClassName: MeMineView
 */


public interface MeMineView {

    void showMeMine(MeMineBean mineBean);
}
