/*
 * Defines the contract between SearchListPresenter and the screen. The screen supplies the mutable
 * request params and receives results, load errors and the filter selections made in the
 * presenter's menus.
 */
package com.pelravex.app.module.search_list;

import com.pelravex.app.utils.FilterOptions;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.res.HouseListBean;
import com.ralrono.apartment.home.library.model.res.HouseSearchListBean;

import java.util.List;

public interface SearchListView {
    ReqHouseListBean getRequestParams();

    void showBanners(List<HouseSearchListBean.SearchBannerBean> banners);

    void showBusinessInfo(HouseSearchListBean.BusinessInfoBean info);

    /**
     * type is true when houses are recommendations, shown because the search returned no matches.
     */
    void showHouseList(List<HouseListBean> houses, boolean type, int total);

    void showLoadError();

    void onFilterTabSelected(int index);

    void onFilterItemSelected(int index, FilterOptions.FilterOption option);

    void onDistrictSelected(String pName, int pId, String cName, String cCode);

    void onSubwaySelected(String pName, String pCode, String cName, String cCode);
}
