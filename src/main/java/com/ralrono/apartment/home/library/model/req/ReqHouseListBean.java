/*
 * Collects filter, paging and location values for a house list request on top of the base fields,
 * most of them preset to "0", 0 or an empty string so an untouched bean has no nulls of its own.
 * Only getCurrent_location computes anything: it reads the shared AppCache state and may ignore
 * the stored value. Java serialization is declared here, not in ReqBaseBean, which changes what
 * survives a round trip.
 */
package com.ralrono.apartment.home.library.model.req;

import android.text.TextUtils;

import com.ralrono.apartment.home.library.config.AppCache;

import java.io.Serializable;

/**
 * Since ReqBaseBean does not implement Serializable, Java serialization writes only the fields
 * declared here; on reading, the inherited fields are reset through ReqBaseBean's no-arg
 * constructor, so sign1, sign2 and the device fields come back null or 0.
 */
public class ReqHouseListBean extends ReqBaseBean implements Serializable {

    /**
     * The only filter with a word as its default; the other String filters default to "0" or "".
     */
    private String filter_type = "normal";
    private String filter_house_id = "0";
    private int layout = 0;
    private String business_code = "0";
    private String district_id = "0";
    private int price_bottom = 0;
    private int price_top = 0;
    private int rent_mode = 0;
    private String keyword = "0";
    private String index_house_id = "0";
    private int page_size = 10;
    private String brand_id = "0";
    private String list_id = "0";
    private String direction = "0";
    private int price_sort = 0;//价格排序
    /**
     * page starts at 0 here but at 1 in ResBrandSearchBean, and page_size is 10 in both; keep that
     * in mind when copying paging values between them.
     */
    private int page = 0;
    private String location = "";
    private String is_show = "0";
    private String subwayline_id = "0";
    private String station_id = "0";//站点id
    private String community_id = "";//小区id
    private String brand_type = "0";
    /**
     * Holds latitude then longitude joined by a comma, the same shape getCurrent_location builds
     * from AppCache.
     */
    private String current_location = "";//纬度,经度
    private String address = "";
    private String commonality_name = "";//小区名

    public String getCommonality_name() {
        return commonality_name;
    }

    public void setCommonality_name(String commonality_name) {
        this.commonality_name = commonality_name;
    }

    public String getCurrent_location() {
        // Compares the selected city's name with the city of the cached current location;
        // TextUtils.equals also treats two nulls as equal, so both being unset takes this branch
        // too.
        if (TextUtils.equals(AppCache.getSelectedCity().getCity_name(), AppCache.currentLocation.getCity())) {
            // For example, if both names give the same city and the cached location has latitude
            // 31.2 and longitude 121.4, this returns "31.2,121.4", ignoring whatever
            // setCurrent_location stored; each value is turned into text by %s.
            return String.format("%s,%s", AppCache.currentLocation.getLatitude(), AppCache.currentLocation.getLongitude());
        } else {
            // Only when the cities differ does the stored value come back, which is "" unless a
            // caller set it.
            return current_location;
        }
    }

    /**
     * The value set here is used only when the selected city differs from the cached location's
     * city; otherwise getCurrent_location overrides it.
     */
    public void setCurrent_location(String current_location) {
        this.current_location = current_location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrand_type() {
        return brand_type;
    }

    public void setBrand_type(String brand_type) {
        this.brand_type = brand_type;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getSubwayline_id() {
        return subwayline_id;
    }

    public void setSubwayline_id(String subwayline_id) {
        this.subwayline_id = subwayline_id;
    }

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPrice_sort() {
        return price_sort;
    }

    public void setPrice_sort(int price_sort) {
        this.price_sort = price_sort;
    }

    public String getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(String filter_type) {
        this.filter_type = filter_type;
    }

    public String getFilter_house_id() {
        return filter_house_id;
    }

    public void setFilter_house_id(String filter_house_id) {
        this.filter_house_id = filter_house_id;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public String getBusiness_code() {
        return business_code;
    }

    public void setBusiness_code(String business_code) {
        this.business_code = business_code;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public int getPrice_bottom() {
        return price_bottom;
    }

    public void setPrice_bottom(int price_bottom) {
        this.price_bottom = price_bottom;
    }

    public int getPrice_top() {
        return price_top;
    }

    public void setPrice_top(int price_top) {
        this.price_top = price_top;
    }

    public int getRent_mode() {
        return rent_mode;
    }

    public void setRent_mode(int rent_mode) {
        this.rent_mode = rent_mode;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getIndex_house_id() {
        return index_house_id;
    }

    public void setIndex_house_id(String index_house_id) {
        this.index_house_id = index_house_id;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }


    @Override
    public String toString() {
        // Prints the raw current_location field rather than calling getCurrent_location, so a log
        // can differ from what the getter returns; commonality_name is not part of the text.
        return "ReqHouseListBean{" +
                "filter_type='" + filter_type + '\'' +
                ", filter_house_id='" + filter_house_id + '\'' +
                ", layout=" + layout +
                ", business_code='" + business_code + '\'' +
                ", district_id='" + district_id + '\'' +
                ", price_bottom=" + price_bottom +
                ", price_top=" + price_top +
                ", rent_mode=" + rent_mode +
                ", keyword='" + keyword + '\'' +
                ", index_house_id='" + index_house_id + '\'' +
                ", page_size=" + page_size +
                ", brand_id='" + brand_id + '\'' +
                ", list_id='" + list_id + '\'' +
                ", direction='" + direction + '\'' +
                ", price_sort=" + price_sort +
                ", page=" + page +
                ", location='" + location + '\'' +
                ", is_show='" + is_show + '\'' +
                ", subwayline_id='" + subwayline_id + '\'' +
                ", station_id='" + station_id + '\'' +
                ", community_id='" + community_id + '\'' +
                ", brand_type='" + brand_type + '\'' +
                ", current_location='" + current_location + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
