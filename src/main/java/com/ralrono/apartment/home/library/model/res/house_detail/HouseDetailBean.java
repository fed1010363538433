/*
 * Carries the full detail of one house: images, main info, location, introduction, furniture,
 * community and similar-house blocks, brand entrance and share data, plus a row key and a
 * timestamp. Most getters create a missing part on first read, either an empty list or a new bean,
 * and keep it on the object, so callers can chain into them without null checks.
 * getBrand_entrance, getShare_info, getId and getHouse_id return whatever was set, null included.
 * The second constructor takes every field in one call, in an order that differs from the field
 * order.
 */
package com.ralrono.apartment.home.library.model.res.house_detail;

import com.ralrono.apartment.home.library.model.res.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailBean {
	
	/**
	 * Row key of the HOUSE_DETAIL_BEAN table (collection and footprint); null until the row is
	 * stored. The server does not send it.
	 */
	private Long id;
	private String house_id;
	/**
	 * Stored and returned as given; nothing here sets it from the clock, so it is 0 until set.
	 */
	private long timestamp;
	private List<String> banner;
	private HouseMainInfoBean main_info;
	private HouseLocationBean location;
	private HouseIntroductionBean introduction;
	private HouseCommunityBean house_community;
	private HouseSimilarBean house_similar;
	private BrandEntranceBean brand_entrance;
	private List<HouseFurnitureBean> furniture;
	private ShareBean share_info;
	
	public HouseDetailBean() {
	}
	
	/**
	 * Used by HouseDetailBeanDao when it reads a row; the argument order is the column order.
	 */
	public HouseDetailBean(Long id, String house_id, long timestamp, List<String> banner,
	                       HouseMainInfoBean main_info, HouseLocationBean location,
	                       HouseIntroductionBean introduction, List<HouseFurnitureBean> furniture,
	                       HouseCommunityBean house_community, HouseSimilarBean house_similar,
	                       ShareBean share_info, BrandEntranceBean brand_entrance) {
		this.id = id;
		this.house_id = house_id;
		this.timestamp = timestamp;
		this.banner = banner;
		this.main_info = main_info;
		this.location = location;
		this.introduction = introduction;
		this.furniture = furniture;
		this.house_community = house_community;
		this.house_similar = house_similar;
		this.share_info = share_info;
		this.brand_entrance = brand_entrance;
	}
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public String getHouse_id() {
		return house_id;
	}
	
	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	/**
	 * An empty list created here is stored, so a later read returns the same list and additions
	 * are kept; a list passed to setBanner is held as is.
	 */
	public List<String> getBanner() {
		if (banner == null) {
			banner = new ArrayList<>();
		}
		return banner;
	}
	
	public void setBanner(List<String> banner) {
		this.banner = banner;
	}
	
	/**
	 * Like the other bean getters below, this gives a new, empty HouseMainInfoBean when none was
	 * set; after the first call the bean holds that instance, so changes made through it are kept.
	 */
	public HouseMainInfoBean getMain_info() {
		if (main_info == null) {
			main_info = new HouseMainInfoBean();
		}
		return main_info;
	}
	
	public void setMain_info(HouseMainInfoBean main_info) {
		this.main_info = main_info;
	}
	
	public HouseLocationBean getLocation() {
		if (location == null) {
			location = new HouseLocationBean();
		}
		return location;
	}
	
	public void setLocation(HouseLocationBean location) {
		this.location = location;
	}
	
	public HouseIntroductionBean getIntroduction() {
		if (introduction == null) {
			introduction = new HouseIntroductionBean();
		}
		return introduction;
	}
	
	public void setIntroduction(HouseIntroductionBean introduction) {
		this.introduction = introduction;
	}
	
	public List<HouseFurnitureBean> getFurniture() {
		if (furniture == null) {
			furniture = new ArrayList<>();
		}
		return furniture;
	}
	
	public void setFurniture(List<HouseFurnitureBean> furniture) {
		this.furniture = furniture;
	}
	
	public HouseCommunityBean getHouse_community() {
		if (house_community == null) {
			house_community = new HouseCommunityBean();
		}
		return house_community;
	}
	
	public void setHouse_community(HouseCommunityBean house_community) {
		this.house_community = house_community;
	}
	
	
	public HouseSimilarBean getHouse_similar() {
		if (house_similar == null) {
			house_similar = new HouseSimilarBean();
		}
		return house_similar;
	}
	
	public void setHouse_similar(HouseSimilarBean house_similar) {
		this.house_similar = house_similar;
	}
	
	
	/**
	 * No default here, unlike the parts above; this returns null until setBrand_entrance is called
	 * with a value.
	 */
	public BrandEntranceBean getBrand_entrance() {
		return brand_entrance;
	}
	
	public void setBrand_entrance(BrandEntranceBean brand_entrance) {
		this.brand_entrance = brand_entrance;
	}
	
	/**
	 * Also returns null when unset.
	 */
	public ShareBean getShare_info() {
		return share_info;
	}
	
	public void setShare_info(ShareBean share_info) {
		this.share_info = share_info;
	}
}
