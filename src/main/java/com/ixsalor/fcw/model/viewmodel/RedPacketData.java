/*
 * Carries one coupon or store red-packet entry as a Serializable bean: each value sits in its own
 * field and is read or written through a plain getter and setter, with no checks, conversions or
 * links between fields. Callers fill it through the setters, read it back through the getters, and
 * can pass the whole object between components by Java serialization. Primitive fields that are
 * never set keep Java's defaults of 0, 0.0f or false, while String and List fields stay null.
 * toString renders the values as one line of text.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape; adding, removing or
 * retyping a field changes that ID, and instances serialized before the change then fail to load
 * with InvalidClassException.
 */
public class RedPacketData implements Serializable {

    /**
     * Holds the simple class name, "RedPacketData"; being static, it is shared by all instances
     * and is not written when an object is serialized.
     */
    public static final String TAG = RedPacketData.class.getSimpleName();

    /**
     * Like coupon_price, coupon_value and original_price, this amount is a float, a binary type,
     * so a decimal such as 0.1 is kept only approximately and sums of these values can differ from
     * the exact decimal result in the last digits.
     */
    private float payment_price;
    private int coupon_id;  //int coupon_id	Y	优惠券id
    private int seating_id;  //int seating_id	Y	企业专座id
    /**
     * Left unset, this reads as 0, so an object never given this value counts as the 0 state;
     * is_use below behaves the same way.
     */
    private int is_out;     //is_out	int	N	状态(0 没过期 1 已过期)

    private float coupon_price;     //coupon_price	decimal(10,2)	Y	优惠券优惠价格
    private String coupon_name;     //coupon_name	char(60)	Y	优惠券名称
    /**
     * Serializing this object succeeds only if this list and every CouponRuleModel in it are
     * themselves serializable; a null list is written as null without error.
     */
    private List<CouponRuleModel> coupon_rule;

    private String coupon_img;      //coupon_img	char(100)	Y	优惠券图片
    private String expire_time;     //expire_time	char(50)	Y	过期时间
    private String service_range;   //service_range	text	Y	使用服务范围
    private String range;           //range	char(60)	Y	优惠券适用范围
    private int coupon_num;    //coupon_num	int	Y	购买数量
    /**
     * No setter call means false, because the field has no initializer and no constructor sets it.
     */
    private boolean isSuitable;     // 优惠卷是否适用 本地
    private float coupon_value;     //coupon_value	decimal(10,2)	Y	优惠券面值
    private int id;                 //int id	Y	用户中奖记录id
    private int is_coupon;         //整型 是优惠券1
    private int store_id;       	// 优惠券适合门店id 列表id
    private int service_id; 	// 优惠券适合项目id
    private float original_price;//        店铺项目原价
    /**
     * Held as int while the neighbouring prices are float, so only whole amounts fit; a value of
     * 15.5 would have to be rounded by the caller before setRedpacket_price.
     */
    private int redpacket_price; //    int  red_packet_price	N	店铺优惠额（10的倍数）
    private int redpacket_id;   //    int  red_packet_id	N
    private int is_use;         //    int  is_use	N	使用状态(0 未使用 1 已使用)
    private String store_name;   //    char  store_name	N	店铺名称
    private String service_name;  //    char  service_name	N	服务名称

    /**
     * Returns the stored list itself, not a copy, so a change the caller makes to it shows up in
     * this object.
     */
    public List<CouponRuleModel> getCoupon_rule() {
        return coupon_rule;
    }

    /**
     * Keeps the caller's list reference as given, null included; later changes to that list are
     * seen here.
     */
    public void setCoupon_rule(List<CouponRuleModel> coupon_rule) {
        this.coupon_rule = coupon_rule;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(int is_coupon) {
        this.is_coupon = is_coupon;
    }

    public float getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(float coupon_price) {
        this.coupon_price = coupon_price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(float coupon_value) {
        this.coupon_value = coupon_value;
    }

    // 优惠卷是否适用 本地
    public boolean isSuitable() {
        return isSuitable;
    }

    /**
     * With the getter isSuitable() and this setter setSuitable, JavaBeans naming rules give the
     * property the name "suitable", not "isSuitable".
     */
    public void setSuitable(boolean suitable) {
        isSuitable = suitable;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public int getIs_out() {
        return is_out;
    }

    public void setIs_out(int is_out) {
        this.is_out = is_out;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getSeating_id() {
        return seating_id;
    }

    public void setSeating_id(int seating_id) {
        this.seating_id = seating_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_img() {
        return coupon_img;
    }

    public void setCoupon_img(String coupon_img) {
        this.coupon_img = coupon_img;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getService_range() {
        return service_range;
    }

    public void setService_range(String service_range) {
        this.service_range = service_range;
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
     * Builds the text by string concatenation, so an unset String prints as the word null inside
     * the quotes, for example coupon_name='null'. coupon_rule is rendered through the list's own
     * toString, and so through each element's toString, or as null when no list was set.
     */
    @Override
    public String toString() {
        return "RedPacketData{" +
                "payment_price=" + payment_price +
                ", coupon_id=" + coupon_id +
                ", seating_id=" + seating_id +
                ", is_out=" + is_out +
                ", coupon_price=" + coupon_price +
                ", coupon_name='" + coupon_name + '\'' +
                ", coupon_rule='" + coupon_rule + '\'' +
                ", coupon_img='" + coupon_img + '\'' +
                ", expire_time='" + expire_time + '\'' +
                ", service_range='" + service_range + '\'' +
                ", range='" + range + '\'' +
                ", coupon_num=" + coupon_num +
                ", isSuitable=" + isSuitable +
                ", coupon_value=" + coupon_value +
                ", id=" + id +
                ", store_id=" + store_id +
                ", service_id=" + service_id +
                ", original_price=" + original_price +
                ", redpacket_price=" + redpacket_price +
                ", redpacket_id=" + redpacket_id +
                ", is_use=" + is_use +
                ", store_name='" + store_name + '\'' +
                ", service_name='" + service_name + '\'' +
                ", expire_time='" + expire_time + '\'' +
                '}';
    }
}
