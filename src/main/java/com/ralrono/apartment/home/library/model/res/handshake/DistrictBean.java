/*
 * Describes a district by name, code and numeric id, plus the business areas inside it, each a
 * nested pair of name and business code. Instances are either built empty and filled by setters or
 * made in one step by the four-argument constructor. The business-area getter replaces a missing
 * list with an empty one.
 */
package com.ralrono.apartment.home.library.model.res.handshake;

import java.util.ArrayList;
import java.util.List;

/**
 * A district of the current city with its business areas.
 */
public class DistrictBean {

    private String district_name;
    private String district_code;
    /**
     * An int, so an unset id reads as 0 rather than null.
     */
    private int district_id;
    private List<BusinessNameBean> business_name;

    public DistrictBean() {
    }

    /**
     * Keeps the passed list reference as is; a null list is replaced by an empty one on the first
     * getBusiness_name call.
     */
    public DistrictBean(String district_name, String district_code, int district_id, List<BusinessNameBean> business_name) {
        this.district_name = district_name;
        this.district_code = district_code;
        this.district_id = district_id;
        this.business_name = business_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public List<BusinessNameBean> getBusiness_name() {
        if (business_name == null) {
            business_name = new ArrayList<>();
        }
        return business_name;
    }

    public void setBusiness_name(List<BusinessNameBean> business_name) {
        this.business_name = business_name;
    }

    /**
     * One business area of the district; both of its values are strings kept exactly as set.
     */
    public static class BusinessNameBean {

        private String name;
        private String business_code;

        public BusinessNameBean() {
        }

        public BusinessNameBean(String name, String business_code) {
            this.name = name;
            this.business_code = business_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBusiness_code() {
            return business_code;
        }

        public void setBusiness_code(String business_code) {
            this.business_code = business_code;
        }

    }

}
