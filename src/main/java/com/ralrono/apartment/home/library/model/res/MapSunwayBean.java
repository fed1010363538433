/*
 * Pairs a total, kept as a String, with a list of StationListBean entries. The list getter
 * replaces a null field with a stored empty ArrayList.
 */
package com.ralrono.apartment.home.library.model.res;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations of a subway line with their house counts.
 */
public class MapSunwayBean {

    /**
     * total is stored as given; nothing here computes it from station_list.
     */
    private String total;
    private List<StationListBean> station_list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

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
