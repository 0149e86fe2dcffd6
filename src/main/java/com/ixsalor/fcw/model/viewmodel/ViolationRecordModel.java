/*
 * Serializable violation-handling order with a long order id, plate, creation time, name, price,
 * violation count and status code, all read-only. Status 3 and 4 both mean completed, so a
 * completion check must accept either value.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;

/**
 * Description: 违章代办订单
 */
@SuppressWarnings("serial")
public class ViolationRecordModel implements Serializable {

	public static final String TAG = ViolationRecordModel.class.getSimpleName();

	private long order_id;
	/**
	 * 省份简称开头的车牌
	 */
	private String car_number;
	private String ctime, name;
	private float price;
	/**
	 * 违章条数
	 */
	private int pe_num;
	/**
	 * 1 处理中，2 未支付，3、4 已完成
	 */
	private int status;

	public long getOrder_id() {
		return order_id;
	}

	public String getCar_number() {
		return car_number;
	}

	public String getCtime() {
		return ctime;
	}

	public String getName() {
		return name;
	}

	public float getPrice() {
		return price;
	}

	public int getPe_num() {
		return pe_num;
	}

	public int getStatus() {
		return status;
	}
}
