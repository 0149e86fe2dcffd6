/*
 * Serializable on-site service location whose address, city and coordinates are set through
 * setters. The coordinates are kept as strings, so no parsing or range check happens here.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;

/**
 * Description: 上门保养的位置
 */
@SuppressWarnings("serial")
public class LocationModel implements Serializable {
	private String address, city, lat, lng;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * city is written here and read back only by toString.
	 */
	public void setCity(String city) {
		this.city = city;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	@Override
	public String toString() {
		return "LocationModel{address='" + address + "', city='" + city + "', lat=" + lat + ", lng=" + lng + '}';
	}
}
