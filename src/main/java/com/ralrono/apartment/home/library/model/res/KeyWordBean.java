/*
 * Holds one search pick. The no-argument constructor leaves all three fields null, and the full
 * constructor sets keyword, location and address in that order. The class implements Serializable
 * and holds only Strings, so a pick can pass whole through Java serialization.
 */
package com.ralrono.apartment.home.library.model.res;

import java.io.Serializable;

/**
 * A search pick: the keyword, its place as "lat,lng" (may be empty) and its address.
 */
public class KeyWordBean implements Serializable {

    private String keyword;
    private String location;
    private String address;

    public KeyWordBean() {
    }

    /**
     * All three parameters are Strings, so swapping two of them still compiles; keep the keyword,
     * location, address order.
     */
    public KeyWordBean(String keyword, String location, String address) {
        this.keyword = keyword;
        this.location = location;
        this.address = address;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
