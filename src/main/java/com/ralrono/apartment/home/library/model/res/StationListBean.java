/*
 * Describes one station by id, name, house count and coordinates. Both MapStationBean and
 * MapSunwayBean list this type, and it implements Serializable, so a station picked from either
 * list can be passed on through Java serialization. All of its fields are Strings or doubles.
 */
package com.ralrono.apartment.home.library.model.res;

import java.io.Serializable;

/**
 * A subway station on the map with its house count.
 */
public class StationListBean implements Serializable {

    private String station_id;
    private String station_name;
    /**
     * house_num is a String, so comparing or summing counts means parsing it first.
     */
    private String house_num;
    private double latitude;
    private double longitude;

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getHouse_num() {
        return house_num;
    }

    public void setHouse_num(String house_num) {
        this.house_num = house_num;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
