/*
 * Carries a map search request: a centre point and zoom distance plus the filter fields, and it
 * extends ReqBaseBean. Each property is a plain field whose getter and setter store and return the
 * value unchanged, with no checks and no defaults beyond Java's own.
 */
package com.ralrono.apartment.home.library.model.req;

/**
 * Body of map_search: the map's zoom distance, centre point and the list filters.
 */
public class ReqMapSearchBean extends ReqBaseBean {

    /**
     * An unset int reads as 0 and an unset String as null, so any filter whose setter was never
     * called is sent as 0 or null.
     */
    private int distance;
    private double latitude;
    private double longitude;
    private String keyword;
    private int rent_mode;
    /**
     * The setters store both price bounds as given, so keeping price_bottom at or below price_top
     * is up to the caller.
     */
    private int price_bottom;
    private int price_top;
    private int layout;
    private String direction;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getRent_mode() {
        return rent_mode;
    }

    public void setRent_mode(int rent_mode) {
        this.rent_mode = rent_mode;
    }

    public int getPrice_bottom() {
        return price_bottom;
    }

    public void setPrice_bottom(int price_bottom) {
        this.price_bottom = price_bottom;
    }

    public int getPrice_top() {
        return price_top;
    }

    public void setPrice_top(int price_top) {
        this.price_top = price_top;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

}
