/*
 * Describes one house row that several results share, including both house lists of
 * HouseSearchListBean. It implements Serializable, so a row can pass whole through Java
 * serialization. Every field is a String, an int or a List, and the src_type getter supplies an
 * ArrayList, which is itself serializable. Except for that getter, each property is stored and
 * returned unchanged.
 */
package com.ralrono.apartment.home.library.model.res;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The common house row of the lists.
 */
public class HouseListBean implements Serializable {

    private String house_id;
    private String title;
    private String subtitle;
    private String address;
    /**
     * price is kept as a String, and nothing in this class parses it into a number.
     */
    private String price;
    private String cover_pic;
    private int safe;
    private String pre;
    private List<String> src_type;
    private int price_count;
    private String status;
    private String new_status;
    /**
     * update_time is an int here but a String in HouseSearchListBean.BusinessInfoBean, so copying
     * one into the other needs a conversion.
     */
    private int update_time;
    /**
     * distance is a String here, unlike the int distance sent in ReqMapSearchBean.
     */
    private String distance;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public int getSafe() {
        return safe;
    }

    public void setSafe(int safe) {
        this.safe = safe;
    }

    public String getPre() {
        return pre;
    }

    public void setPre(String pre) {
        this.pre = pre;
    }

    /**
     * Returns the stored list, first creating and keeping an empty ArrayList when the field is
     * null, so callers can iterate or add tags without a null check.
     */
    public List<String> getSrc_type() {
        if (src_type == null) {
            src_type = new ArrayList<>();
        }
        return src_type;
    }

    public void setSrc_type(List<String> src_type) {
        this.src_type = src_type;
    }

    public int getPrice_count() {
        return price_count;
    }

    public void setPrice_count(int price_count) {
        this.price_count = price_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNew_status() {
        return new_status;
    }

    public void setNew_status(String new_status) {
        this.new_status = new_status;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

}
