/*
 * Feeds the collection screen with the saved houses held in AppCache.
 */
package com.pelravex.app.module.collection;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelravex.app.baseview.BasePresenter;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;

import java.util.List;

/**
 * 收藏列表presenter
 */
public class CollectionPresenter extends BasePresenter<CollectionView> {

    public CollectionPresenter(Context context) {
        super(context);
    }

    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);
        // The list is loaded as soon as the view is prepared, so the screen is filled without a
        // separate call.
        loadCollections();
    }

    public void loadCollections() {
        List<HouseDetailBean> collectionList = AppCache.getCollectionList();
        // A non-empty list is passed through with isShow true; an empty one sends false and null,
        // which leaves the view to show its empty state.
        if (!collectionList.isEmpty()) {
            view.showCollections(true, collectionList);
        } else {
            view.showCollections(false, null);
        }
    }

}
