/*
 * Groups a total kept as text with four lists: banners, logos, today's recommendations and
 * filters. Three of the list getters create and store an empty list when none was set. getBanners
 * returns its field as set and can return null.
 */
package com.ralrono.apartment.home.library.model.res.brand;

import java.util.ArrayList;
import java.util.List;

public class BrandBean {

    /**
     * Stored as a String, so any numeric use requires parsing by the caller.
     */
    private String total;
    private List<BannersBean> banners;
    private List<BrandLogosBean> brand_logos;
    private List<RecTodayBean> rec_today;
    private List<BrandFilterBean> brand_filter;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    /**
     * Because the empty list is stored, items a caller adds are kept in this object.
     */
    public List<BrandLogosBean> getBrand_logos() {
        if (brand_logos == null) {
            brand_logos = new ArrayList<>();
        }
        return brand_logos;
    }

    public void setBrand_logos(List<BrandLogosBean> brand_logos) {
        this.brand_logos = brand_logos;
    }

    public List<RecTodayBean> getRec_today() {
        if (rec_today == null) {
            rec_today = new ArrayList<>();
        }
        return rec_today;
    }

    public void setRec_today(List<RecTodayBean> rec_today) {
        this.rec_today = rec_today;
    }

    public List<BrandFilterBean> getBrand_filter() {
        if (brand_filter == null) {
            brand_filter = new ArrayList<>();
        }
        return brand_filter;
    }

    public void setBrand_filter(List<BrandFilterBean> brand_filter) {
        this.brand_filter = brand_filter;
    }
}
