/*
 * Callback through which the collection presenter delivers the saved houses, or reports that there
 * are none.
 */
package com.pelravex.app.module.collection;

import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;

import java.util.List;

public interface CollectionView {

    void showCollections(boolean isShow, List<HouseDetailBean> list);

}
