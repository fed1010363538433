/*
 * Models a subway line and its stations as response data. The line and each nested station extend
 * BaseSubwayBean and answer getId and getName from their own fields, so code that handles the base
 * type reads the id and name of a line or a station the same way. The station list is created
 * empty on first read, so getStation never returns null.
 */
package com.ralrono.apartment.home.library.model.res.handshake;

import java.util.ArrayList;
import java.util.List;

public class SubwayBean extends BaseSubwayBean {
	
	private String subwayline;
	private String subwayline_id;
	private List<StationBean> station;
	
	/**
	 * The line id becomes the id seen through BaseSubwayBean.
	 */
	@Override
	public String getId() {
		return subwayline_id;
	}
	
	@Override
	public String getName() {
		return subwayline;
	}
	
	public SubwayBean() {
	}
	
	public SubwayBean(String subwayline, String subwayline_id, List<StationBean> station) {
		this.subwayline = subwayline;
		this.subwayline_id = subwayline_id;
		this.station = station;
	}
	
	public String getSubwayline() {
		return subwayline;
	}
	
	public void setSubwayline(String subwayline) {
		this.subwayline = subwayline;
	}
	
	public String getSubwayline_id() {
		return subwayline_id;
	}
	
	public void setSubwayline_id(String subwayline_id) {
		this.subwayline_id = subwayline_id;
	}
	
	/**
	 * Replaces a null list with a new empty ArrayList and keeps it, so items added to the returned
	 * list stay on the bean.
	 */
	public List<StationBean> getStation() {
		if (station == null) {
			station = new ArrayList<>();
		}
		return station;
	}
	
	public void setStation(List<StationBean> station) {
		this.station = station;
	}
	
	/**
	 * Reads the field rather than getStation, so an unset list prints as null and is not created.
	 */
	@Override
	public String toString() {
		return "SubwayBean{" +
				"subwayline='" + subwayline + '\'' +
				", subwayline_id='" + subwayline_id + '\'' +
				", station=" + station +
				'}';
	}
	
	public static class StationBean extends BaseSubwayBean {
		private String station_name;
		private String station_id;
		private double longitude;
		private double latitude;
		
		public StationBean() {
		}
		
		public StationBean(String station_name, String station_id, double longitude,
		                   double latitude) {
			this.station_name = station_name;
			this.station_id = station_id;
			this.longitude = longitude;
			this.latitude = latitude;
		}
		
		public double getLongitude() {
			return longitude;
		}
		
		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}
		
		public double getLatitude() {
			return latitude;
		}
		
		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}
		
		@Override
		public String getId() {
			return station_id;
		}
		
		@Override
		public String getName() {
			return station_name;
		}
		
		public String getStation_name() {
			return station_name;
		}
		
		public void setStation_name(String station_name) {
			this.station_name = station_name;
		}
		
		public String getStation_id() {
			return station_id;
		}
		
		public void setStation_id(String station_id) {
			this.station_id = station_id;
		}
		
		/**
		 * Longitude and latitude are left out of this text.
		 */
		@Override
		public String toString() {
			return "StationBean{" +
					"station_name='" + station_name + '\'' +
					", station_id='" + station_id + '\'' +
					'}';
		}
	}
}
