package com.pelravex.app.module.find_house.subway_find_house;

import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.ralrono.apartment.home.library.model.res.MapCommunityListBean;
import com.ralrono.apartment.home.library.model.res.StationListBean;

import java.util.List;

/**
 * Callbacks that the presenter makes into the screen with loaded map and house data.
 */
public interface SubwayFindHouseView {

    /**
     * Display the station markers on the map
     *
     * @param overlayOptions stations
     */
    void showStationOverlays(List<OverlayOptions> overlayOptions, List<StationListBean> listSubwayModel, boolean isSubway, LatLng centerLatlng, String searchNum, boolean isSelect);


    /**
     * Display the community markers on the map
     *
     * @param optionsList communities
     */
    void showCommunityOverlays(List<OverlayOptions> optionsList, boolean clear);

    /**
     * Delivers one page of houses. The receiver decides between replacing and appending.
     */
    void showHouseList(List<MapCommunityListBean.HouseListBean> houses);

    void onNoData();

}
