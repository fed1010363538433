/*
 * Holds brand_id, keyword, coordinates, filters and paging values on top of the base fields, each
 * accessor reading or writing its field directly with no validation. Types differ from
 * ReqHouseListBean: coordinates are doubles, prices and price_sort are Strings, and brand_id is an
 * int.
 */
package com.ralrono.apartment.home.library.model.req;

public class ResBrandSearchBean extends ReqBaseBean {

    /**
     * brand_id is an int defaulting to 0, while ReqHouseListBean keeps brand_id as a String
     * defaulting to "0".
     */
    private int brand_id;
    private String keyword;
    /**
     * Doubles default to 0.0 when never set, so an unset position reads as 0.0, 0.0 rather than
     * null.
     */
    private double latitude;
    private double longitude;
    /**
     * These String filters have no default and stay null until set, unlike the "0" defaults in
     * ReqHouseListBean and ReqGetStationHouseBean.
     */
    private String layout;
    private String business_code;
    private String district_id;
    private String price_bottom;
    private String price_top;
    private String rent_mode;
    /**
     * Defaults to 10, the same as ReqHouseListBean.
     */
    private int page_size=10;
    private String price_sort;
    /**
     * Starts at 1, so a fresh bean here reports page 1 while a fresh ReqHouseListBean reports page
     * 0.
     */
    private int page=1;
    private String subwayline_id;
    private String station_id;
    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getBusiness_code() {
        return business_code;
    }

    public void setBusiness_code(String business_code) {
        this.business_code = business_code;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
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

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public String getPrice_sort() {
        return price_sort;
    }

    public void setPrice_sort(String price_sort) {
        this.price_sort = price_sort;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getSubwayline_id() {
        return subwayline_id;
    }

    public void setSubwayline_id(String subwayline_id) {
        this.subwayline_id = subwayline_id;
    }

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }
}
