/*
 * Pairs a service's name with its icon value; both strings are stored and returned unchanged, and
 * either is null until set.
 */
package com.ralrono.apartment.home.library.model.res.brand_detail;

/**
 * A service a brand offers.
 */
public class BrandServiceBean {

    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
