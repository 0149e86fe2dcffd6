/*
 * City entry whose id and name are read-only, plus a local isSelected flag that is false until
 * setIsSelected changes it.
 */
package com.ixsalor.fcw.model.viewmodel;

/**
 * Description: 城市
 */
public class CityModel {
	private String city_id, city_name;
	/**
	 * 本地：当前选中的城市
	 */
	private boolean isSelected;

	public String getCity_id() {
		return city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
