/*
 * Serializable bean for one coupon: ids, a type flag, reduction and original price as floats, a
 * list of custom rules, remaining count, image link, expiry text and int status flags. Nothing
 * here computes a value; every getter returns its field as last set, and toString renders all
 * fields for logging.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Description:优惠券Model
 */
@SuppressWarnings("serial")
public class CouponModel implements Serializable {
    /**
     * Set once when the class loads to the simple class name, "CouponModel".
     */
    public static final String TAG = CouponModel.class.getSimpleName();
    /**
     * 是否可用
     */
    private boolean isSuitable;
    /**
     * 上门type为1，到店type为0
     */
    private int coupon_type;
    /**
     * 座位
     */
    private int seating_id;
    /**
     * 优惠券id
     */
    private int coupon_id;
    /**
     * coupon_value为减免价格，coupon_price为抵用券原价,coupon_type=0时为到店代金券的优惠金额
     */
    private float coupon_value, coupon_price;
    /**
     * 优惠券名称
     */
    private String coupon_name;
    /**
     * 优惠券服务范围;当无服务范围为“不限”；
     */
    private String service_range, range;
    /**
     * 优惠券规则（自定义）
     */
    private List<CouponRuleModel> coupon_rule;
    /**
     * 优惠券剩余数量
     */
    private int coupon_num;
    /**
     * id
     */
    private int id;
    /**
     * 优惠券图标链接
     */
    private String coupon_img;
    /**
     * 优惠券到期时间
     */
    private String expire_time;
    /**
     * 是否激活
     */
    private int is_code;
    /**
     * 0未领取,1已领取
     */
    private int is_out;
    /**
     * 适合城市
     */
    private String suit_city;

    /**
     * This setter and setSuitable both assign the same field, so either can be called;
     * isSuitable() reads the result.
     */
    public void setIsSuitable(boolean isSuitable) {
        this.isSuitable = isSuitable;
    }

    public int getIs_code() {
        return is_code;
    }

    public void setIs_code(int is_code) {
        this.is_code = is_code;
    }

    public String getSuit_city() {
        return suit_city;
    }

    public void setSuit_city(String suit_city) {
        this.suit_city = suit_city;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public List<CouponRuleModel> getCoupon_rule() {
        return coupon_rule;
    }

    public void setCoupon_rule(List<CouponRuleModel> coupon_rule) {
        this.coupon_rule = coupon_rule;
    }

    public float getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(float coupon_price) {
        this.coupon_price = coupon_price;
    }


    /**
     * id and coupon_id are independent ints; no code here links or checks one against the other.
     */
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

    /**
     * Returns false until a setter is called, since a boolean field defaults to false.
     */
    public boolean isSuitable() {
        return isSuitable;
    }

    public void setSuitable(boolean isSuitable) {
        this.isSuitable = isSuitable;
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

    /**
     * An unset is_out stays 0, which by the field's own comment reads as not claimed.
     */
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

    /**
     * Null fields print as the text null, and coupon_rule is printed through the list's toString,
     * so each rule appears through CouponRuleModel's toString; for example coupon_id 5 and name A
     * begin CouponModel{coupon_id=5, ... coupon_name='A', ...}.
     */
    @Override
    public String toString() {
        return "CouponModel{" +
                "coupon_id=" + coupon_id +
                ", seating_id=" + seating_id +
                ", is_out=" + is_out +
                ", coupon_price=" + coupon_price +
                ", coupon_name='" + coupon_name + '\'' +
                ", coupon_rule=" + coupon_rule +
                ", coupon_img='" + coupon_img + '\'' +
                ", expire_time='" + expire_time + '\'' +
                ", service_range='" + service_range + '\'' +
                ", range='" + range + '\'' +
                ", coupon_num=" + coupon_num +
                ", isSuitable=" + isSuitable +
                ", coupon_value=" + coupon_value +
                ", id=" + id +
                ", is_code=" + is_code +
                ", suit_city='" + suit_city + '\'' +
                ", coupon_type=" + coupon_type +
                '}';
    }

}
