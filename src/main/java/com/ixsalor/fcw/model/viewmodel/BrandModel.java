/*
 * Accessory brand with id, name, logo, remark and type code, read through getters only. It
 * implements Serializable, so it can be written with Java serialization, for example into an
 * Intent extra.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;

/**
 * Description: 配件品牌
 */
@SuppressWarnings("serial")
public class BrandModel implements Serializable {

	public static final String TAG = BrandModel.class.getSimpleName();

	private int brand_id;
	private String brand_name, brand_logo, brand_remark;
	/**
	 * 2 为促销品牌
	 */
	private int brand_type;

	public int getBrand_id() {
		return brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getBrand_logo() {
		return brand_logo;
	}

	public String getBrand_remark() {
		return brand_remark;
	}

	public int getBrand_type() {
		return brand_type;
	}
}
