/*
 * Holds one located place. BaiduLocationListener fills it from each fix through the five-argument
 * constructor. AppCache.currentLocation starts as an empty one made with the no-argument
 * constructor.
 */
package com.ralrono.apartment.home.library.model;

/**
 * A located place: the city, the readable address and street, and the coordinates.
 */
public class LocationBean {

    /**
     * Null in an empty bean. AppCache.matchCurrentCity then returns early with citySelected false,
     * because no place has been located yet.
     */
    private String city;
    private String addr;
    private String street;
    /**
     * Both coordinates are 0.0 until a fix or a setter fills them, so 0.0 cannot be told apart
     * from a real reading.
     */
    private double latitude;
    private double longitude;

    public LocationBean() {
    }

    public LocationBean(String city, String addr, String street, double latitude, double longitude) {
        this.city = city;
        this.addr = addr;
        this.street = street;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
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
