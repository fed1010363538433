/*
 * Gathers the home page's three parts: an ad area of three posters, a list of recommendation
 * blocks and a list of banners. The ad area is a nested AreaAdBean in which each poster pairs with
 * an ActionBean of the same suffix: l, rt and rb. The two list getters store and return an empty
 * list when none was set, while getArea_ad has no such fallback.
 */
package com.ralrono.apartment.home.library.model.res.home_page;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: banners, the ad area and the recommendation blocks.
 */
public class HomePageBean {

    private AreaAdBean area_ad;
    private List<AreaRecBean> area_rec;
    private List<BannerBean> banners;

    /**
     * May return null, because unlike the lists the ad area is not created on demand; callers
     * check it before reading posters or actions.
     */
    public AreaAdBean getArea_ad() {
        return area_ad;
    }

    public void setArea_ad(AreaAdBean area_ad) {
        this.area_ad = area_ad;
    }

    public List<AreaRecBean> getArea_rec() {
        if (area_rec == null) {
            area_rec = new ArrayList<>();
        }
        return area_rec;
    }

    public void setArea_rec(List<AreaRecBean> area_rec) {
        this.area_rec = area_rec;
    }

    public List<BannerBean> getBanners() {
        if (banners == null) {
            banners = new ArrayList<>();
        }
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public static class AreaAdBean {

        /**
         * Each poster string here matches the ActionBean field with the same suffix, but the two
         * are set separately and nothing in the code ties them together.
         */
        private String poster_l;
        private String poster_rt;
        private String poster_rb;
        private ActionBean action_l;
        private ActionBean action_rt;
        private ActionBean action_rb;

        public String getPoster_l() {
            return poster_l;
        }

        public void setPoster_l(String poster_l) {
            this.poster_l = poster_l;
        }

        public String getPoster_rt() {
            return poster_rt;
        }

        public void setPoster_rt(String poster_rt) {
            this.poster_rt = poster_rt;
        }

        public String getPoster_rb() {
            return poster_rb;
        }

        public void setPoster_rb(String poster_rb) {
            this.poster_rb = poster_rb;
        }

        public ActionBean getAction_l() {
            return action_l;
        }

        public void setAction_l(ActionBean action_l) {
            this.action_l = action_l;
        }

        public ActionBean getAction_rt() {
            return action_rt;
        }

        public void setAction_rt(ActionBean action_rt) {
            this.action_rt = action_rt;
        }

        public ActionBean getAction_rb() {
            return action_rb;
        }

        public void setAction_rb(ActionBean action_rb) {
            this.action_rb = action_rb;
        }

    }

    /**
     * Shared by all three ad slots; action_type is an int that reads 0 when unset.
     */
    public static class ActionBean {

        private int action_type;
        private String action;
        /**
         * A count kept as a string and returned unparsed.
         */
        private String house_total;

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

        public String getHouse_total() {
            return house_total;
        }

        public void setHouse_total(String house_total) {
            this.house_total = house_total;
        }

    }

}
