/*
 * Holds the display values of one recommended house. Each field is read and written only through
 * its getter and setter, and nothing here is derived or checked.
 */
package com.ralrono.apartment.home.library.model.res.brand;

import java.util.ArrayList;
import java.util.List;

/**
 * A house recommended today.
 */
public class RecTodayBean {

    private String title;
    private String subtitle;
    /**
     * The price is kept as text and returned exactly as set; no number is parsed from it.
     */
    private String price;
    private List<String> tag;
    private String poster;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Creates and stores an empty list when none was set, so callers can iterate or add without a
     * null check, and whatever they add stays in this bean.
     */
    public List<String> getTag() {
        if (tag == null) {
            tag = new ArrayList<>();
        }
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
