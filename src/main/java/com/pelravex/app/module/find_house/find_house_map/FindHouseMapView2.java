/*
 * Callbacks the map presenter uses to push results to the screen: marker overlays with a house
 * total, community list pages, and end-of-list signals.
 */
package com.pelravex.app.module.find_house.find_house_map;

import com.baidu.mapapi.map.OverlayOptions;
import com.ralrono.apartment.home.library.model.res.MapCommunityListBean;

import java.util.List;

/**
 * 地图
 */
public interface FindHouseMapView2 {

    /**
     * house_total is 0 when the overlays come from the presenter's cache rather than a fresh
     * search.
     */
    void showOverlays(List<OverlayOptions> options, int house_total);

    void showCommunityList(List<MapCommunityListBean.HouseListBean> houseList, int page);

    void onListLoadEnd(int page);
}
