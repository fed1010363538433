/*
 * Holds one block of house detail data: a title, a house count, a second title and a list of
 * HouseListBean entries. house_count is stored as given and is not derived from the list size.
 * Only the list getter fills in a default, an empty ArrayList kept on the bean, so it never
 * returns null.
 */
package com.ralrono.apartment.home.library.model.res.house_detail;

import com.ralrono.apartment.home.library.model.res.HouseListBean;

import java.util.ArrayList;
import java.util.List;

public class HouseCommunityBean {
	
	private String title;
	private int house_count;
	private String title_more;
	private List<HouseListBean> house_list;
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public int getHouse_count() {
		return house_count;
	}
	
	public void setHouse_count(int house_count) {
		this.house_count = house_count;
	}
	
	public String getTitle_more() {
		return title_more;
	}
	
	public void setTitle_more(String title_more) {
		this.title_more = title_more;
	}
	
	public List<HouseListBean> getHouse_list() {
		if (house_list == null) {
			house_list = new ArrayList<>();
		}
		return house_list;
	}
	
	public void setHouse_list(List<HouseListBean> house_list) {
		this.house_list = house_list;
	}
}
