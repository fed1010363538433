/*
 * Holds a single text value, returned exactly as set and null until then.
 */
package com.ralrono.apartment.home.library.model.res.house_detail;

/**
 * The house's description text.
 */
public class HouseIntroductionBean {

    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

}
