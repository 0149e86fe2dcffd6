/*
 * Carries one store red-packet offer: a store and service pair, the original, payment and discount
 * prices, a use state and an expiry text. Each value is held in its own field and read or written
 * through a plain getter and setter, with no checks. The class is Serializable, so the whole
 * object can be passed between components, and toString gives a short text built from part of the
 * fields.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the derived ID,
 * and instances serialized before the change then fail to load.
 */
public class RedPacketModel implements Serializable {

    public static final String TAG = RedPacketModel.class.getSimpleName();

    private float payment_price;
    private float original_price;//        店铺项目原价
    /**
     * An int, unlike the float prices beside it, so it holds whole amounts only.
     */
    private int redpacket_price; //    int  red_packet_price	N	店铺优惠额（10的倍数）
    private int redpacket_id;   //    int  red_packet_id	N
    private int store_id;       	// 优惠券适合门店id 列表id
    private String store_name;   //    char  store_name	N	店铺名称
    private int service_id; 	// 优惠券适合项目id
    private String service_name;  //    char  service_name	N	服务名称
    /**
     * Unset it stays 0, so an object built without this value counts as unused.
     */
    private int is_use;         //    int  is_use	N	使用状态(0 未使用 1 已使用)
    private String expire_time;     // 过期时间

    public String getExpire_time() {
        return expire_time;
    }

    /**
     * Stores the argument into expire_time as given, null included.
     */
    public void setExpire_time(String expire) {
        this.expire_time = expire;
    }

    public int getRedpacket_id() {
        return redpacket_id;
    }

    public void setRedpacket_id(int redpacket_id) {
        this.redpacket_id = redpacket_id;
    }

    public int getIs_use() {
        return is_use;
    }

    public void setIs_use(int is_use) {
        this.is_use = is_use;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public float getPayment_price() {
        return payment_price;
    }

    public void setPayment_price(float payment_price) {
        this.payment_price = payment_price;
    }

    public int getRedpacket_price() {
        return redpacket_price;
    }

    public void setRedpacket_price(int redpacket_price) {
        this.redpacket_price = redpacket_price;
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
     * Prints only store_id, service_id, original_price, redpacket_price, store_name and
     * service_name, with null Strings shown as null; payment_price, redpacket_id, is_use and
     * expire_time do not appear, so two objects that differ only in those print the same.
     */
    @Override
    public String toString() {
        return "RedPacketModel [store_id=" + store_id + ", service_id="
                + service_id + ", original_price=" + original_price
                + ", redpacket_price=" + redpacket_price + ", store_name="
                + store_name + ", service_name=" + service_name + "]";
    }
}
