/*
 * Presenter for the house-search screen. Beyond its base class, it builds a full-screen filter
 * popup from its own layout.
 */
package com.pelravex.app.module.find_house;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.widget.FilterPopupWindow;

public class FindHousePresenter extends BasePresenter<FindHouseView> {

    public FindHousePresenter(Context context) {
        super(context);
    }

    public FilterPopupWindow createFilterView() {
        // The view is inflated with no parent, and the popup is sized to match its parent in both
        // directions.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_find_house_filter_view, null);
        return FilterPopupWindow.create(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }
}
