/*
 * Places a house by address and coordinates and lists the traffic near it, each traffic entry
 * being a title, subtitle and icon. getTraffic stores and returns an empty list when none was set,
 * so callers can loop over it without a null check.
 */
package com.ralrono.apartment.home.library.model.res.house_detail;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the house is, with the traffic around it.
 */
public class HouseLocationBean {

    private String address;
    /**
     * The coordinates are primitive doubles, so unset ones read as 0.0 rather than null. A missing
     * position therefore looks the same as the point 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private List<TrafficBean> traffic;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public List<TrafficBean> getTraffic() {
        if (traffic == null) {
            traffic = new ArrayList<>();
        }
        return traffic;
    }

    public void setTraffic(List<TrafficBean> traffic) {
        this.traffic = traffic;
    }

    public static class TrafficBean {

        private String title;
        private String subtitle;
        private String icon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }

}
