/*
 * Serializable bean for one order: order and service ids as long, other ids and codes as int,
 * times and names as strings, and three price amounts as floats. Every getter returns its field as
 * last set; no method derives one value from another. toString lists most fields for logging.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;

/**
 * 
 * Description:订单Model
 *
 */
public class OrderModel implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps earlier serialized orders readable after compatible field
	 * changes; changing it makes older serialized data fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Set once when the class loads to the simple class name, "OrderModel".
	 */
	public static final String TAG = OrderModel.class.getSimpleName();
	
	/**
	 * Both are long while the other ids are int, so order and service ids may go beyond the int
	 * range.
	 */
	private long order_id,service_id;
	private int user_id, coupon_id, user_comment_id, status, service_type_id, store_id, zuo_info,order_type;
	
	public int getOrder_type() {
		return order_type;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	/**
	 * attitude_count is declared further down; Java allows methods to use fields declared later in
	 * the class.
	 */
	public float getAttitude_count() {
		return attitude_count;
	}

	public void setAttitude_count(float attitude_count) {
		this.attitude_count = attitude_count;
	}

	/**
	 * show_type=100001删除过，10002未删除过
	 */
	private int show_type;
	/**
	 * Times are kept as the strings received; nothing in this class parses or compares them.
	 */
	private String ctime, pay_time, store_name, service_name, car_name,service_time;
	/**
	 * 减去的金额
	 */
	private float reduce;
	/**
	 * 原来的金额
	 */
	private float original_price;
	/**
	 * 价格
	 */
	private float price;
	
	/**
	 * 订单评价等级
	 */
	private float attitude_count;
	
	/**
	 * @return the service_time
	 */
	public String getService_time() {
		return service_time;
	}

	/**
	 * @param service_time the service_time to set
	 */
	public void setService_time(String service_time) {
		this.service_time = service_time;
	}

	/**
	 * 
	 * @return order_id
	 */
	public long getOrder_id() {
		return order_id;
	}

	public void setOrder_id(long order_id) {
		this.order_id = order_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}

	public long getService_id() {
		return service_id;
	}

	public void setService_id(long service_id) {
		this.service_id = service_id;
	}

	public int getUser_comment_id() {
		return user_comment_id;
	}

	public void setUser_comment_id(int user_comment_id) {
		this.user_comment_id = user_comment_id;
	}

	/**
	 * 订单状态；1->完结；0->正在进行中；2->退款操作，退款中;3 退款成功；4为未支付成功；5为已支付还未服务；6为退款详情；
	 * @return
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 订单项类别；99-洗车类；88-保养类；77-到店类；66-上门类；55-大型保养；0001-emacro类；0002保养大型类；0003-汽车美容类；0004-上门洗车
	 * @return
	 */
	public int getService_type_id() {
		// Held as an int, so codes written with leading zeros such as 0002 are stored and compared
		// as 2.
		return service_type_id;
	}

	public void setService_type_id(int service_type_id) {
		this.service_type_id = service_type_id;
	}

	public int getStore_id() {
		return store_id;
	}

	public void setStore_id(int store_id) {
		this.store_id = store_id;
	}

	public int getZuo_info() {
		return zuo_info;
	}

	public void setZuo_info(int zuo_info) {
		this.zuo_info = zuo_info;
	}

	public int getShow_type() {
		return show_type;
	}

	public void setShow_type(int show_type) {
		this.show_type = show_type;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	/**
	 * 车辆信息
	 * @return
	 */
	public String getCar_name() {
		return car_name;
	}

	public void setCar_name(String car_name) {
		this.car_name = car_name;
	}

	public float getReduce() {
		return reduce;
	}

	public void setReduce(float reduce) {
		this.reduce = reduce;
	}

	public float getOriginal_price() {
		return original_price;
	}

	public void setOriginal_price(float original_price) {
		this.original_price = original_price;
	}

	/**
	 * price is stored on its own; the class never computes it as original_price minus reduce, so
	 * all three values must be set separately.
	 */
	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	/**
	 * order_type, service_time and attitude_count are not part of this string, so a change in them
	 * alone does not alter the output.
	 */
	@Override
	public String toString() {
		return "Order [order_id=" + order_id + ", user_id=" + user_id
				+ ", coupon_id=" + coupon_id + ", service_id=" + service_id
				+ ", user_comment_id=" + user_comment_id + ", status=" + status
				+ ", service_type_id=" + service_type_id + ", store_id="
				+ store_id + ", zuo_info=" + zuo_info + ", show_type="
				+ show_type + ", ctime=" + ctime + ", pay_time=" + pay_time
				+ ", store_name=" + store_name + ", service_name="
				+ service_name + ", car_name=" + car_name + ", reduce="
				+ reduce + ", original_price=" + original_price + ", price="
				+ price + "]";
	}
}
