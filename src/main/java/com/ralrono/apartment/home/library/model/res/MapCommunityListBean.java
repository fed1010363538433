/*
 * Lists the houses of one community through a getter that never returns null: when the field is
 * unset, it creates and stores an empty ArrayList. The row type is the nested HouseListBean
 * declared below, not the shared HouseListBean of this package.
 */
package com.ralrono.apartment.home.library.model.res;

import java.util.ArrayList;
import java.util.List;

/**
 * The houses of one community picked on the map.
 */
public class MapCommunityListBean {

    /**
     * Inside this class the simple name HouseListBean resolves to the nested class, which shadows
     * the top-level one. Referring to the shared row here needs its fully qualified name.
     */
    private List<HouseListBean> house_list;

    public List<HouseListBean> getHouse_list() {
        if (house_list == null) {
            house_list = new ArrayList<>();
        }
        return house_list;
    }

    public void setHouse_list(List<HouseListBean> house_list) {
        this.house_list = house_list;
    }

    /**
     * Holds only seven of the shared row's fields and does not implement Serializable, so these
     * rows cannot be passed where the shared HouseListBean is expected.
     */
    public static class HouseListBean {

        private String house_id;
        private String title;
        private String subtitle;
        private String address;
        private String cover_pic;
        private String price;
        private int price_count;

        public String getHouse_id() {
            return house_id;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPrice_count() {
            return price_count;
        }

        public void setPrice_count(int price_count) {
            this.price_count = price_count;
        }

    }

}
