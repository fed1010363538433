/*
 * Wraps a list of StationListBean entries, the same station type that MapSunwayBean uses. Its
 * getter creates and stores an empty ArrayList when the field is null, so callers never receive
 * null.
 */
package com.ralrono.apartment.home.library.model.res;

import java.util.ArrayList;
import java.util.List;

/**
 * Stations near a point (nearby_station).
 */
public class MapStationBean {

    private List<StationListBean> station_list;

    public List<StationListBean> getStation_list() {
        if (station_list == null) {
            station_list = new ArrayList<>();
        }
        return station_list;
    }

    public void setStation_list(List<StationListBean> station_list) {
        this.station_list = station_list;
    }

}
