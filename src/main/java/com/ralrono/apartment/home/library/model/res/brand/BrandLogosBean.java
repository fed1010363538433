/*
 * Holds one brand entry: a title, a logo, two house counts and a click action, each stored and
 * returned unchanged.
 */
package com.ralrono.apartment.home.library.model.res.brand;

/**
 * A hot brand with its house counts.
 */
public class BrandLogosBean {

    private String title;
    private String logo;
    /**
     * house_total and house_online are Strings kept as received, so comparing or combining them
     * needs parsing, and Integer.parseInt throws NumberFormatException on a non-numeric value.
     */
    private String house_total;
    private String house_online;
    /**
     * action_type reads as 0 when unset, as in the other action pairs of these models.
     */
    private int action_type;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getHouse_total() {
        return house_total;
    }

    public void setHouse_total(String house_total) {
        this.house_total = house_total;
    }

    public String getHouse_online() {
        return house_online;
    }

    public void setHouse_online(String house_online) {
        this.house_online = house_online;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
