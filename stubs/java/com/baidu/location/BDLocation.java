// Stand-in for Baidu Location SDK's BDLocation: one location fix (coordinates in bd09ll, and the
// address parts when the client asked for them), as the stand-in LocationClient reports it.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private int locType;
    private double latitude;
    private double longitude;
    private String coorType;
    private String city;
    private String district;
    private String street;
    private String addrStr;
    private String time;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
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

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** Sets the address parts: city, district, street and the whole address line. */
    public void setAddress(String city, String district, String street, String addrStr) {
        this.city = city;
        this.district = district;
        this.street = street;
        this.addrStr = addrStr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
