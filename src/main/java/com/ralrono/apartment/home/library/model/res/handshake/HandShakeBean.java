/*
 * Holds the handshake response as plain fields with getters and setters: the current city, the
 * supported cities and a review status. toString prints all three, and neither city getter creates
 * a default, so both can return null.
 */
package com.ralrono.apartment.home.library.model.res.handshake;

public class HandShakeBean {
	
	private CurrentCityBean current_city;
	private SupportCityBean support_city;
	private int review_status;
	
	@Override
	public String toString() {
		return "HandShakeBean{" +
				"current_city=" + current_city +
				", support_city=" + support_city +
				", review_status=" + review_status +
				'}';
	}
	
	public CurrentCityBean getCurrent_city() {
		return current_city;
	}
	
	public void setCurrent_city(CurrentCityBean current_city) {
		this.current_city = current_city;
	}
	
	public SupportCityBean getSupport_city() {
		return support_city;
	}
	
	public void setSupport_city(SupportCityBean support_city) {
		this.support_city = support_city;
	}
	
	public int getReview_status() {
		return review_status;
	}
	
	public void setReview_status(int review_status) {
		this.review_status = review_status;
	}
}
