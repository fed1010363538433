/*
 * Pairs a name with a brand_list_id string; both are stored unchanged and read as null until set.
 */
package com.ralrono.apartment.home.library.model.res.brand;

/**
 * A tab of the brand lists.
 */
public class BrandFilterBean {

    private String name;
    private String brand_list_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand_list_id() {
        return brand_list_id;
    }

    public void setBrand_list_id(String brand_list_id) {
        this.brand_list_id = brand_list_id;
    }

}
