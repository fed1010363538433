/*
 * Gathers one page of a house search: banner cards, an optional business area header, the matching
 * houses and a recommendation list, plus a total count and a filter flag. The three list getters
 * never return null, because each creates and stores an empty ArrayList on the first read of a
 * null field. business_info has no such default and reads as null when absent. Rows in both house
 * lists use the shared HouseListBean type.
 */
package com.ralrono.apartment.home.library.model.res;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of house_list: banners, the business area header, the houses and, when none match, recommendations.
 */
public class HouseSearchListBean {

    /**
     * support_filter and house_total are ints, so both read as 0 when never set. house_total is
     * stored on its own, and nothing here ties it to the size of house_list.
     */
    private int support_filter;
    private int house_total;
    private List<SearchBannerBean> banners;
    /**
     * Can be null, so callers must check it before reading the header fields, unlike the list
     * getters.
     */
    private BusinessInfoBean business_info;
    private List<HouseListBean> house_list;
    private List<HouseListBean> recommend;

    public int getSupport_filter() {
        return support_filter;
    }

    public void setSupport_filter(int support_filter) {
        this.support_filter = support_filter;
    }

    public int getHouse_total() {
        return house_total;
    }

    public void setHouse_total(int house_total) {
        this.house_total = house_total;
    }

    public List<SearchBannerBean> getBanners() {
        if (banners == null) {
            banners = new ArrayList<>();
        }
        return banners;
    }

    public void setBanners(List<SearchBannerBean> banners) {
        this.banners = banners;
    }

    public BusinessInfoBean getBusiness_info() {
        return business_info;
    }

    public void setBusiness_info(BusinessInfoBean business_info) {
        this.business_info = business_info;
    }

    /**
     * Uses the same lazy default as getBanners, so a page with no matching houses gives an empty
     * list rather than null.
     */
    public List<HouseListBean> getHouse_list() {
        if (house_list == null) {
            house_list = new ArrayList<>();
        }
        return house_list;
    }

    public void setHouse_list(List<HouseListBean> house_list) {
        this.house_list = house_list;
    }

    public List<HouseListBean> getRecommend() {
        if (recommend == null) {
            recommend = new ArrayList<>();
        }
        return recommend;
    }

    public void setRecommend(List<HouseListBean> recommend) {
        this.recommend = recommend;
    }

    /**
     * Has the same poster, action_type and action fields as brand.BannersBean and
     * MeMineBean.BannersBean, yet it is a separate type, so a list of one cannot be handed to code
     * that expects another without copying.
     */
    public static class SearchBannerBean {

        private String poster;
        private int action_type;
        private String action;

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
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

    public static class BusinessInfoBean {

        private String business_name;
        private String district_name;
        private String detail;
        /**
         * This update_time is a String, while the field of the same name in HouseListBean is an
         * int.
         */
        private String update_time;
        private int action_type;
        private String action;

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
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

}
