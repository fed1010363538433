/*
 * Wraps the list of served cities with its timestamp. Each entry is a CityListBean that reuses the
 * id-and-name contract of BaseSubwayBean, so picker code can read it like any other option.
 * getCity_list returns a stored empty list when none was set.
 */
package com.ralrono.apartment.home.library.model.res.handshake;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities the app serves, with the time of that list.
 */
public class SupportCityBean {

    /**
     * A long, so it reads 0 when unset.
     */
    private long support_timestamp;
    private List<CityListBean> city_list;

    public long getSupport_timestamp() {
        return support_timestamp;
    }

    public void setSupport_timestamp(long support_timestamp) {
        this.support_timestamp = support_timestamp;
    }

    public List<CityListBean> getCity_list() {
        if (city_list == null) {
            city_list = new ArrayList<>();
        }
        return city_list;
    }

    public void setCity_list(List<CityListBean> city_list) {
        this.city_list = city_list;
    }

    /**
     * A supported city. getId and getName give its area code and name.
     */
    public static class CityListBean extends BaseSubwayBean {

        private String city_name;
        private String area_code;
        private int city_id;

        /**
         * These overrides read area_code and city_name, not the inherited fields. A setId or
         * setName call on an entry therefore changes nothing that getId or getName return.
         * toString goes through the getters, so it prints the city name and area code.
         */
        @Override
        public String getId() {
            return area_code;
        }
        @Override
        public String getName() {
            return city_name;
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

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

    }

}
