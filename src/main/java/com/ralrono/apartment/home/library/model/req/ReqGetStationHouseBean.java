/*
 * Adds a coordinate pair, a station_id_list string and five filter values to the base fields, all
 * held as Strings behind plain accessors.
 */
package com.ralrono.apartment.home.library.model.req;

public class ReqGetStationHouseBean extends ReqBaseBean {

    /**
     * latitude, longitude and station_id_list have no default and stay null until set; they are
     * Strings here, unlike the doubles in ResBrandSearchBean.
     */
    private String latitude;
    private String longitude;
    private String station_id_list;
    /**
     * These five filters start as "0" rather than null, so a bean whose setters were never called
     * still reports a value for each.
     */
    private String layout="0";
    private String price_bottom="0";
    private String price_top="0";
    private String rent_mode="0";
    private String direction="0";

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStation_id_list() {
        return station_id_list;
    }

    public void setStation_id_list(String station_id_list) {
        this.station_id_list = station_id_list;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getPrice_bottom() {
        return price_bottom;
    }

    public void setPrice_bottom(String price_bottom) {
        this.price_bottom = price_bottom;
    }

    public String getPrice_top() {
        return price_top;
    }

    public void setPrice_top(String price_top) {
        this.price_top = price_top;
    }

    public String getRent_mode() {
        return rent_mode;
    }

    public void setRent_mode(String rent_mode) {
        this.rent_mode = rent_mode;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }


}
