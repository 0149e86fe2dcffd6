/*
 * Serializable maintenance request with read-only id, stage type, quote count, mileage, creation
 * time and plate number. Each stage spans two type values, so type 4 means waiting for service
 * just as 3 does.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;

/**
 * Description: 保养需求（报价单）
 */
@SuppressWarnings("serial")
public class RequirementModel implements Serializable {

	public static final String TAG = RequirementModel.class.getSimpleName();

	private int need_order_id;
	/**
	 * 1-2 报价中，3-4 待服务，5-6 已完成
	 */
	private int type;
	/**
	 * 报价数
	 */
	private int count;
	private int car_km;
	private String ctime, car_number;

	public int getNeed_order_id() {
		return need_order_id;
	}

	public int getType() {
		return type;
	}

	public int getCount() {
		return count;
	}

	public int getCar_km() {
		return car_km;
	}

	public String getCtime() {
		return ctime;
	}

	public String getCar_number() {
		return car_number;
	}
}
