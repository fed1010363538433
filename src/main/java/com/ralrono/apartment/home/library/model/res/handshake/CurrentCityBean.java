/*
 * Carries one city's identity together with its districts and subway lines, each district holding
 * its own business areas. The full constructor fills every field at once, while the no-argument
 * one leaves all fields at their defaults for the setters. The two list getters fill in empty
 * lists on demand, so walking the districts or lines never meets null.
 */
package com.ralrono.apartment.home.library.model.res.handshake;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected city's districts and subway lines (stored in the CURRENT_CITY_BEAN table).
 */
public class CurrentCityBean {

    /**
     * Boxed, unlike city_id, so an unset id is null rather than 0.
     */
    private Long id;
    private long city_timestamp;
    private int city_id;
    private String city_name;
    private String area_code;
    private List<DistrictBean> district;
    private List<SubwayBean> subway;

    public CurrentCityBean() {
    }

    /**
     * Stores the given lists themselves, not copies, so later changes to the caller's lists show
     * up here too.
     */
    public CurrentCityBean(Long id, long city_timestamp, int city_id, String city_name, String area_code, List<DistrictBean> district, List<SubwayBean> subway) {
        this.id = id;
        this.city_timestamp = city_timestamp;
        this.city_id = city_id;
        this.city_name = city_name;
        this.area_code = area_code;
        this.district = district;
        this.subway = subway;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCity_timestamp() {
        return city_timestamp;
    }

    public void setCity_timestamp(long city_timestamp) {
        this.city_timestamp = city_timestamp;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    /**
     * Assigns an empty list when the field is null and returns the stored one, so an add on the
     * result is kept.
     */
    public List<DistrictBean> getDistrict() {
        if (district == null) {
            district = new ArrayList<>();
        }
        return district;
    }

    public void setDistrict(List<DistrictBean> district) {
        this.district = district;
    }

    public List<SubwayBean> getSubway() {
        if (subway == null) {
            subway = new ArrayList<>();
        }
        return subway;
    }

    public void setSubway(List<SubwayBean> subway) {
        this.subway = subway;
    }

}
