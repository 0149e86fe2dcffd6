/*
 * A store's quote for a maintenance request. Server fields (store, name, quoted price, distance in
 * metres, status type, end time) are read-only, while request id, staff, total price and cost time
 * are filled in locally through setters.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;

/**
 * Description: 门店对保养需求的报价
 */
@SuppressWarnings("serial")
public class StoreQuotedPriceModel implements Serializable {

	public static final String TAG = StoreQuotedPriceModel.class.getSimpleName();

	private int store_id;
	private String name;
	private float need_price;
	/**
	 * 距离（米）
	 */
	private int distance;
	/**
	 * 1 已确认，可预约
	 */
	private int type;
	private String etime;
	/**
	 * 本地填写：需求id、技师、总价、工时
	 */
	private int need_order_id, staff_id;
	/**
	 * total_price is stored as given; nothing here derives it from need_price.
	 */
	private float total_price;
	/**
	 * cost_time is a plain int whose unit this class does not fix.
	 */
	private int cost_time;

	public int getStore_id() {
		return store_id;
	}

	public String getName() {
		return name;
	}

	public float getNeed_price() {
		return need_price;
	}

	public int getDistance() {
		return distance;
	}

	public int getType() {
		return type;
	}

	public String getEtime() {
		return etime;
	}

	public int getNeed_order_id() {
		return need_order_id;
	}

	public void setNeed_order_id(int need_order_id) {
		this.need_order_id = need_order_id;
	}

	public int getStaff_id() {
		return staff_id;
	}

	public void setStaff_id(int staff_id) {
		this.staff_id = staff_id;
	}

	public float getTotal_price() {
		return total_price;
	}

	public void setTotal_price(float total_price) {
		this.total_price = total_price;
	}

	public int getCost_time() {
		return cost_time;
	}

	public void setCost_time(int cost_time) {
		this.cost_time = cost_time;
	}
}
