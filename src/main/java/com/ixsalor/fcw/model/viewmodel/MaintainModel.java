package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;

/**
 * 
 * Description: 保养类
 *
 */
@SuppressWarnings("serial")
public class MaintainModel implements Serializable{
	
	public static final String TAG  = MaintainModel.class.getSimpleName();

	/**
	 * PRODUCT_JSON equals its own name, "PRODUCT_JSON".
	 */
	public static final String PRODUCT_JSON = "PRODUCT_JSON";
	
	private LocationModel location;
	private MyCarModel car;
	
	/**
	 * Product data stays a raw JSON string. Nothing here parses it into objects.
	 */
	private String productJson;
	
	public String getProductJson() {
		return productJson;
	}

	public void setProductJson(String productJson) {
		this.productJson = productJson;
	}

	/**
	 * @return the location
	 */
	public LocationModel getLocation() {
		return location;
	}

	/**
	 * @param location the location to set
	 */
	public void setLocation(LocationModel location) {
		this.location = location;
	}

	/**
	 * @return the car
	 */
	public MyCarModel getCar() {
		return car;
	}

	/**
	 * @param car the car to set
	 */
	public void setCar(MyCarModel car) {
		this.car = car;
	}
	
}
