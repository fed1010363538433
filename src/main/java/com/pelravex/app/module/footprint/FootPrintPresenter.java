/*
 * Reads the footprint list from AppCache and pushes it to the FootPrintView when the view is
 * prepared. getFootPrints gives a fresh read to callers that need the list later.
 */
package com.pelravex.app.module.footprint;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelravex.app.baseview.BasePresenter;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;

import java.util.List;

public class FootPrintPresenter extends BasePresenter<FootPrintView> {

    public FootPrintPresenter(Context context) {
        super(context);
    }

    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);
        loadFootPrints();
    }


    public void loadFootPrints() {
        List<HouseDetailBean> list = AppCache.getFootprintList();
        // A non-empty list goes to the view with has=true; an empty one sends has=false and null.
        // The list must not be null.
        if (!list.isEmpty()) {
            view.showFootPrints(true, list);
        } else {
            view.showFootPrints(false, null);
        }
    }

    public List<HouseDetailBean> getFootPrints() {
        return AppCache.getFootprintList();
    }
}
