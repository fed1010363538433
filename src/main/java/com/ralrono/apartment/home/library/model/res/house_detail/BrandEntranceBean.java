/*
 * Holds the text, logo and action shown for a house's brand entrance. Every value is stored and
 * returned exactly as set, with no checks.
 */
package com.ralrono.apartment.home.library.model.res.house_detail;

/**
 * The brand entrance of a house.
 */
public class BrandEntranceBean {

    private String title;
    private String subtitle;
    private String logo;
    /**
     * online and pre are strings rather than numbers or flags, so each is returned as the text it
     * was set to.
     */
    private String online;
    private String pre;
    /**
     * An int paired with action; it reads 0 when never set, and nothing here checks the two
     * against each other.
     */
    private int action_type;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getPre() {
        return pre;
    }

    public void setPre(String pre) {
        this.pre = pre;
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
