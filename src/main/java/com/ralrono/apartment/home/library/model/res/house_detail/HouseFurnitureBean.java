/*
 * Pairs one item's icon with its title; both strings are stored and returned unchanged and are
 * null until set.
 */
package com.ralrono.apartment.home.library.model.res.house_detail;

/**
 * A furniture or facility item of a house.
 */
public class HouseFurnitureBean {

    private String icon;
    private String title;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
