/*
 * Wraps a single keyword string with a getter and a setter that store it unchanged.
 */
package com.ralrono.apartment.home.library.model.res;

/**
 * A hot search keyword.
 */
public class HotSearchBean {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
