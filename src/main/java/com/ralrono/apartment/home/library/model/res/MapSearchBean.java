/*
 * Holds a search result made of a house total and a list of MapListBean entries, each with a
 * coordinate, community text fields and an int level. The outer list getter never returns null.
 * The price getter trims the stored text before callers see it, while toString on an entry still
 * prints the raw stored price.
 */
package com.ralrono.apartment.home.library.model.res;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapSearchBean implements Serializable {
    private int house_total;
    private List<MapListBean> map_list;

    public int getHouse_total() {
        return house_total;
    }

    public void setHouse_total(int house_total) {
        this.house_total = house_total;
    }

    /**
     * Creates and stores an empty list on the first call when none was set, so callers can iterate
     * or add without a null check, and anything they add stays in this object.
     */
    public List<MapListBean> getMap_list() {
        if (map_list == null) {
            map_list = new ArrayList<>();
        }
        return map_list;
    }

    public void setMap_list(List<MapListBean> map_list) {
        this.map_list = map_list;
    }

    public static class MapListBean implements Serializable {

        private LatLng latlng;
        private String community_id;
        private String community_name;
        private String community_price;
        private String community_number;

        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public LatLng getLatlng() {
            return latlng;
        }

        public void setLatlng(LatLng latlng) {
            this.latlng = latlng;
        }

        public String getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        /**
         * Returns an empty string for null or empty input; otherwise it cuts at the last dot, so
         * "3500.00" gives "3500" and "1.2.3" gives "1.2".
         */
        public String getCommunity_price() {
            if (TextUtils.isEmpty(community_price)) {
                return "";
            }

            // Drops the decimal part of the price
            if (community_price.contains(".")) {
                return community_price.substring(0, community_price.lastIndexOf("."));
            }
            return community_price;
        }

        public void setCommunity_price(String community_price) {
            this.community_price = community_price;
        }

        public String getCommunity_number() {
            return community_number;
        }

        public void setCommunity_number(String community_number) {
            this.community_number = community_number;
        }

        /**
         * Prints the stored price without trimming and leaves out level.
         */
        @Override
        public String toString() {
            return "MapListBean{" +
                    "latlng=" + latlng +
                    ", community_id='" + community_id + '\'' +
                    ", community_name='" + community_name + '\'' +
                    ", community_price='" + community_price + '\'' +
                    ", community_number='" + community_number + '\'' +
                    '}';
        }


    }


}
