/*
 * Holds one store's listing data: identity, location, contact text, area, services, ratings and
 * prices, plus several values marked in the comments as custom or as belonging to a special-car
 * store. Each value is read and written through its own getter and setter; the constructor is the
 * only code besides toString with any logic of its own. Some fields are boxed types (Long,
 * Integer, Float, Double) and stay null until set, while the rest are primitives that read as 0,
 * 0.0f or false when unset. Callers therefore have to check only the boxed values for null before
 * using them as numbers.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;

public class StoreModel implements Serializable{

	/**
	 * A fixed serialVersionUID keeps the stream ID the same when fields change, so instances
	 * serialized earlier still load: a field added since then is left at its default, and data for
	 * a removed field is dropped. Changing a field's type is still incompatible.
	 */
	private static final long serialVersionUID = 1L;
    public static final String TAG = StoreModel.class.getSimpleName();
    /**
     * id, store_id, distance, refer_price, lat and lng are boxed and start as null; unboxing one
     * of them while unset, as in int d = getDistance(), throws NullPointerException.
     */
    private Long id;
    private Integer store_id;
    private String update_time;
    private String working_time;
    private String address;
    private String tel;
    private String store_name;
    private String area_name;
    private String services;
    private Integer distance;
    private Float refer_price;
    private Double lat;
    private Double lng;
    private String store_shortname;
    private String thumb_url;   // 自定义属性
    private String original_url;    // 自定义属性
    private int is_coupon;    // 自定义属性
    private int is_action_nine;    // 自定义属性
    /**
     * Starts at 0, set by the constructor, and changes only through setSelected_service_id.
     */
    private int selected_service_id;    // 自定义属性
    private float store_grade;    // 商家等级评分

    /**
     * Nothing in this class limits the value to the three listed; any int passed to setStore_type
     * is kept.
     */
    private int store_type;    // 0 普通，1 服务承诺店, 2 服务承诺店(特)

    /**
     * cost_price, store_grade and total_price are primitive floats, so an unset value reads as 0.0
     * and cannot be told apart from a real zero.
     */
    private float cost_price; //  是商家可抵扣金额
    private String shop_remark; //  商家简介
    /**
     * Kept as a plain int, so any value passed in is kept; unset it reads as 0.
     */
    private int appoint_shop;    //  是否可以使用卡贝抵扣

    private int bidding_id;
    private float total_price   ;    // 专车门店 定价
    private String name;    // 专车门店 名称

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public float getCost_price() {
        return cost_price;
    }

    public void setCost_price(float cost_price) {
        this.cost_price = cost_price;
    }

    public String getShop_remark() {
        return shop_remark;
    }

    public void setShop_remark(String shop_remark) {
        this.shop_remark = shop_remark;
    }

    public int getAppoint_shop() {
        return appoint_shop;
    }

    public void setAppoint_shop(int appoint_shop) {
        this.appoint_shop = appoint_shop;
    }
    public int getBidding_id() {
        return bidding_id;
    }

    public void setBidding_id(int bidding_id) {
        this.bidding_id = bidding_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStore_type() {
        return store_type;
    }

    public void setStore_type(int store_type) {
        this.store_type = store_type;
    }

    public float getStore_grade() {
        return store_grade;
    }

    public void setStore_grade(float store_grade) {
        this.store_grade = store_grade;
    }

    public int getSelected_service_id() {
        return selected_service_id;
    }

    public void setSelected_service_id(int selected_service_id) {
        this.selected_service_id = selected_service_id;
    }

    /**
     * The assignment repeats the int default of 0. When an object is deserialized this constructor
     * is not run, because Java calls only the no-argument constructor of the first
     * non-serializable superclass, here Object; selected_service_id is then taken from the stream.
     */
    public StoreModel() {
        selected_service_id = 0 ;
    }

    public String getOriginal_url() {
        return original_url;
    }

    public void setOriginal_url(String original_url) {
        this.original_url = original_url;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(int is_coupon) {
        this.is_coupon = is_coupon;
    }

    public int getIs_action_nine() {
        return is_action_nine;
    }

    public void setIs_action_nine(int is_action_nine) {
        this.is_action_nine = is_action_nine;
    }

    public Long getId() {
        return id;
    }

    /**
     * Takes a boxed Long, so null is accepted and clears the id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStore_id() {
        return store_id;
    }

    public void setStore_id(Integer store_id) {
        this.store_id = store_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getWorking_time() {
        return working_time;
    }

    public void setWorking_time(String working_time) {
        this.working_time = working_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Float getRefer_price() {
        return refer_price;
    }

    public void setRefer_price(Float refer_price) {
        this.refer_price = refer_price;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getStore_shortname() {
        return store_shortname;
    }

    public void setStore_shortname(String store_shortname) {
        this.store_shortname = store_shortname;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    /**
     * Concatenates the fields into one line, printing null for an unset boxed or String value, for
     * example distance=null. cost_price, shop_remark, appoint_shop, bidding_id, total_price and
     * name are not printed.
     */
    @Override
    public String toString() {
        return "StoreModel{" +
                "id=" + id +
                ", store_id=" + store_id +
                ", update_time='" + update_time + '\'' +
                ", working_time='" + working_time + '\'' +
                ", address='" + address + '\'' +
                ", tel='" + tel + '\'' +
                ", store_name='" + store_name + '\'' +
                ", area_name='" + area_name + '\'' +
                ", services='" + services + '\'' +
                ", distance=" + distance +
                ", refer_price=" + refer_price +
                ", lat=" + lat +
                ", lng=" + lng +
                ", store_shortname='" + store_shortname + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", original_url='" + original_url + '\'' +
                ", is_coupon=" + is_coupon +
                ", is_action_nine=" + is_action_nine +
                ", selected_service_id=" + selected_service_id +
                ", store_grade=" + store_grade +
                ", store_type=" + store_type +
                '}';
    }
}
