package com.pelravex.app.module.house_list;

import android.content.Context;

import com.pelravex.app.baseview.BasePresenter;

/**
 * HouseListFragment's presenter. The fragment finishes its refresh and load-more on its own, so
 * this adds nothing to BasePresenter.
 */
public class HouseListPresenter extends BasePresenter<HouseListView> {

    public HouseListPresenter(Context context) {
        super(context);
    }
}
