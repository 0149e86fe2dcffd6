/*
 * Pending service payment taken from a web page's pay message. It holds the store, service, type,
 * seat count, original and current price, and activation code. The coupon id is the only field the
 * app sets, through setCouponId, and every other field has only a getter.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;

/**
 * Description: 网页 pay 消息带来的待支付服务
 */
@SuppressWarnings("serial")
public class MyPayModel implements Serializable {

	public static final String TAG = MyPayModel.class.getSimpleName();

	private String title, serviceName;
	private int storeId, serviceId, typeId;
	/**
	 * 座位数 5 或 7
	 */
	private int zuo;
	/**
	 * 原价、现价
	 */
	private float original, price;
	/**
	 * 激活码、选用的优惠券id（本地设置）
	 */
	private int isCode, couponId;

	public String getTitle() {
		return title;
	}

	public String getServiceName() {
		return serviceName;
	}

	public int getStoreId() {
		return storeId;
	}

	public int getServiceId() {
		return serviceId;
	}

	public int getTypeId() {
		return typeId;
	}

	public int getZuo() {
		return zuo;
	}

	public float getOriginal() {
		return original;
	}

	public float getPrice() {
		return price;
	}

	public int getIsCode() {
		return isCode;
	}

	public int getCouponId() {
		return couponId;
	}

	/**
	 * Until this is called, couponId holds the int default 0.
	 */
	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}
}
