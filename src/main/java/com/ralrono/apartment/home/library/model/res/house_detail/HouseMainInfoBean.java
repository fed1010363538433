/*
 * Holds the main facts of one house: its texts and price, the identifiers of the house, its
 * community and city, contact and source values, tags, and three nested parts. HouseInfoBean
 * carries the area, type, orientation, rent mode and total. FireflyBean carries the fire_grade
 * values together with an action. Each CompareListBean entry carries its own title, price, icon,
 * tag and action. The new_tag and compare_list getters store and return an empty list when none
 * was set, whereas getHouse_info and getFirefly return null until set. Every value is stored as
 * given; nothing is validated or derived.
 */
package com.ralrono.apartment.home.library.model.res.house_detail;

import java.util.ArrayList;
import java.util.List;

/**
 * The main facts of a house.
 */
public class HouseMainInfoBean {

    private String title;
    private String subtitle;
    /**
     * Kept as text and returned as set; no number is parsed from it, so any unit or formatting it
     * holds stays in place.
     */
    private String price;
    /**
     * safe and safe_url are set independently, and nothing here requires one when the other is
     * present.
     */
    private String safe;
    private String safe_url;
    private String upon_status;
    private String community_name;
    /**
     * A string id, unlike city_id, which is an int that reads 0 when unset.
     */
    private String community_id_v2;
    private int city_id;
    /**
     * house_uid and house_number are two separate string fields, and neither is derived from the
     * other.
     */
    private String house_uid;
    private String house_number;
    /**
     * A string, not a boolean, so its value is returned as the text it was set to.
     */
    private String isautotrophy;
    private String src_name;
    /**
     * Kept as a string, so a leading zero or plus sign survives where a numeric field would lose
     * it.
     */
    private String tel_num;
    /**
     * A list of strings, unlike the single tag string held by each CompareListBean.
     */
    private List<String> new_tag;
    private HouseInfoBean house_info;
    private FireflyBean firefly;
    private List<CompareListBean> compare_list;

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

    public String getSafe() {
        return safe;
    }

    public void setSafe(String safe) {
        this.safe = safe;
    }

    public String getSafe_url() {
        return safe_url;
    }

    public void setSafe_url(String safe_url) {
        this.safe_url = safe_url;
    }

    public String getUpon_status() {
        return upon_status;
    }

    public void setUpon_status(String upon_status) {
        this.upon_status = upon_status;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getCommunity_id_v2() {
        return community_id_v2;
    }

    public void setCommunity_id_v2(String community_id_v2) {
        this.community_id_v2 = community_id_v2;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getHouse_uid() {
        return house_uid;
    }

    public void setHouse_uid(String house_uid) {
        this.house_uid = house_uid;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getIsautotrophy() {
        return isautotrophy;
    }

    public void setIsautotrophy(String isautotrophy) {
        this.isautotrophy = isautotrophy;
    }

    public String getSrc_name() {
        return src_name;
    }

    public void setSrc_name(String src_name) {
        this.src_name = src_name;
    }

    public String getTel_num() {
        return tel_num;
    }

    public void setTel_num(String tel_num) {
        this.tel_num = tel_num;
    }

    /**
     * Stores an empty list when the field is null and returns the stored list, so additions made
     * through the result persist.
     */
    public List<String> getNew_tag() {
        if (new_tag == null) {
            new_tag = new ArrayList<>();
        }
        return new_tag;
    }

    public void setNew_tag(List<String> new_tag) {
        this.new_tag = new_tag;
    }

    /**
     * Returns null when no house_info was set, so callers reading its fields must check first.
     */
    public HouseInfoBean getHouse_info() {
        return house_info;
    }

    public void setHouse_info(HouseInfoBean house_info) {
        this.house_info = house_info;
    }

    public FireflyBean getFirefly() {
        return firefly;
    }

    public void setFirefly(FireflyBean firefly) {
        this.firefly = firefly;
    }

    /**
     * Uses the same on-demand empty list as getNew_tag; an empty result means no entries were set,
     * not an error.
     */
    public List<CompareListBean> getCompare_list() {
        if (compare_list == null) {
            compare_list = new ArrayList<>();
        }
        return compare_list;
    }

    public void setCompare_list(List<CompareListBean> compare_list) {
        this.compare_list = compare_list;
    }

    /**
     * The house's size and layout facts. Only rent_mode is numeric and reads 0 when unset;
     * building_area and total stay as text.
     */
    public static class HouseInfoBean {

        private String building_area;
        private String house_type;
        private String orientation;
        private int rent_mode;
        private String total;

        public String getBuilding_area() {
            return building_area;
        }

        public void setBuilding_area(String building_area) {
            this.building_area = building_area;
        }

        public String getHouse_type() {
            return house_type;
        }

        public void setHouse_type(String house_type) {
            this.house_type = house_type;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public int getRent_mode() {
            return rent_mode;
        }

        public void setRent_mode(int rent_mode) {
            this.rent_mode = rent_mode;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

    }

    /**
     * is_fire_grade is a string rather than a boolean, and fire_grade is set separately from it.
     * The action_type and action pair follows the same pattern as the other action holders.
     */
    public static class FireflyBean {

        private String is_fire_grade;
        private String fire_grade;
        private int action_type;
        private String action;

        public String getIs_fire_grade() {
            return is_fire_grade;
        }

        public void setIs_fire_grade(String is_fire_grade) {
            this.is_fire_grade = is_fire_grade;
        }

        public String getFire_grade() {
            return fire_grade;
        }

        public void setFire_grade(String fire_grade) {
            this.fire_grade = fire_grade;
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

    /**
     * One entry of compare_list, with its own title, subtitle, price, channel_icon and a single
     * tag string. It also holds an action_type that reads 0 when unset, plus its action.
     */
    public static class CompareListBean {

        private String title;
        private String subtitle;
        private String price;
        private String channel_icon;
        private String tag;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getChannel_icon() {
            return channel_icon;
        }

        public void setChannel_icon(String channel_icon) {
            this.channel_icon = channel_icon;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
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
