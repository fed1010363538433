/*
 * Holds one brand's display data: images, name, slogan text, house counts, intro, phone, share
 * settings, a like count, visitor text and two lists. Only getBrand_service guards against null,
 * by creating and storing an empty list. Every other getter, including getRec_house and
 * getShare_info, returns its field as set. Share details are a nested ShareBean, so its subtitle
 * fallback and image formatting apply when read through getShare_info.
 */
package com.ralrono.apartment.home.library.model.res.brand_detail;

import com.ralrono.apartment.home.library.model.res.HouseListBean;
import com.ralrono.apartment.home.library.model.res.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailBean {

    private String background;
    private String brand_logo;
    private String brand_name;
    private String brand_slogen;
    /**
     * Both counts default to 0 when absent, so 0 does not distinguish a missing value from a real
     * zero.
     */
    private int house_total;
    private int house_online;
    private String brand_intro;
    private String tel_num;

    private String dz;

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    /**
     * A String, not a boolean, so any check on it is a text comparison made by the caller.
     */
    private String is_show_share;
    private ShareBean share_info;

    public String getIs_show_share() {
        return is_show_share;
    }

    public void setIs_show_share(String is_show_share) {
        this.is_show_share = is_show_share;
    }

    public ShareBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareBean share_info) {
        this.share_info = share_info;
    }

    /**
     * An int that reads 0 when never set, while visitor is kept as text.
     */
    private int like;

    private String visitor;

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getVisitor() {
        return visitor;
    }

    public void setVisitor(String visitor) {
        this.visitor = visitor;
    }

    private List<BrandServiceBean> brand_service;
    private List<HouseListBean> rec_house;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_slogen() {
        return brand_slogen;
    }

    public void setBrand_slogen(String brand_slogen) {
        this.brand_slogen = brand_slogen;
    }

    public int getHouse_total() {
        return house_total;
    }

    public void setHouse_total(int house_total) {
        this.house_total = house_total;
    }

    public int getHouse_online() {
        return house_online;
    }

    public void setHouse_online(int house_online) {
        this.house_online = house_online;
    }

    public String getBrand_intro() {
        return brand_intro;
    }

    public void setBrand_intro(String brand_intro) {
        this.brand_intro = brand_intro;
    }

    public String getTel_num() {
        return tel_num;
    }

    public void setTel_num(String tel_num) {
        this.tel_num = tel_num;
    }

    /**
     * Lazily creates and stores an empty list, so a caller can loop over services without a null
     * check.
     */
    public List<BrandServiceBean> getBrand_service() {
        if (brand_service == null) {
            brand_service = new ArrayList<>();
        }
        return brand_service;
    }

    public void setBrand_service(List<BrandServiceBean> brand_service) {
        this.brand_service = brand_service;
    }

    /**
     * Has no null guard, unlike getBrand_service, so it returns null when never set.
     */
    public List<HouseListBean> getRec_house() {
        return rec_house;
    }

    public void setRec_house(List<HouseListBean> rec_house) {
        this.rec_house = rec_house;
    }
}
