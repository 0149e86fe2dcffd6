/*
 * Gathers what a user's personal screen shows: the session user_id, nested user-info and
 * default-car objects, counts of items in several states, and one red-packet entry. The class has
 * no logic beyond getters, setters and toString. Its public string constants are fixed keys; five
 * of them equal the names of the count fields, and SP_USER_INFO is also returned by a static
 * getter.
 */
package com.ixsalor.fcw.model.viewmodel;

/**
 * Unlike the RedPacketData it holds, this class is not Serializable, so passing an instance to
 * ObjectOutputStream.writeObject throws NotSerializableException.
 */
public class UserViewModel {
    public final static String TO_SERVICE = "to_service";
    public final static String COLLECT_NUM = "collect_num";
    public final static String TO_QUN= "to_qun";
    public final static String TO_COMMENT = "to_comment";
    public final static String REDPACKET_NUM = "redpacket_num";
    /**
     * A compile-time constant; getSpUserInfo returns this same text.
     */
    public final static String SP_USER_INFO = "com.ixsalor.kxc.userinfo";
    /**
     * A primitive int, so it reads as 0 until set; toString leaves it out.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private UserInfoModel user_info;// 用户信息
    private MyCarListModel car;  // 默认的车信息

    private String user_id; //会话唯一性识别，长度为32位的字符串
    /**
     * This count and the ones below are boxed Integers that stay null until set, so a missing
     * count differs from 0, and unboxing a null one throws NullPointerException.
     */
    private Integer redpacket_num;

    private Integer to_service;  //待服务数量
    private Integer to_comment; //待评价数量
    private Integer to_qun;
    private Integer collect_num;


    /* 是否显示我的卡贝哪一个 */
    private Integer redpacket_id;   //是否有
    /**
     * Holds the RedPacketData reference as given, not a copy, so later changes to that object are
     * seen here.
     */
    private RedPacketData item;

    private int num;//卡贝ID

    private int is_coupon;

    public MyCarListModel getCar() {
        return car;
    }

    public void setCar(MyCarListModel car) {
        this.car = car;
    }

    public UserInfoModel getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoModel user_info) {
        this.user_info = user_info;
    }

    /**
     * Static, so it can be called without an instance; it returns the SP_USER_INFO constant.
     */
    public static String getSpUserInfo() {
        return SP_USER_INFO  ;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public Integer getRedpacket_num() {
        return redpacket_num;
    }

    public void setRedpacket_num(Integer redpacket_num) {
        this.redpacket_num = redpacket_num;
    }

    public Integer getTo_service() {
        return to_service;
    }

    public void setTo_service(Integer to_service) {
        this.to_service = to_service;
    }

    public Integer getTo_comment() {
        return to_comment;
    }

    public void setTo_comment(Integer to_comment) {
        this.to_comment = to_comment;
    }

    public Integer getTo_qun() {
        return to_qun;
    }

    public void setTo_qun(Integer to_qun) {
        this.to_qun = to_qun;
    }

    public Integer getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(Integer collect_num) {
        this.collect_num = collect_num;
    }

    public Integer getRedpacket_id() {
        return redpacket_id;
    }

    public void setRedpacket_id(Integer redpacket_id) {
        this.redpacket_id = redpacket_id;
    }

    public RedPacketData getItem() {
        return item;
    }

    public void setItem(RedPacketData item) {
        this.item = item;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(int is_coupon) {
        this.is_coupon = is_coupon;
    }

    /**
     * Prints user_info and car through their own toString, or as null when unset; status, item,
     * num and is_coupon are not printed.
     */
    @Override
    public String toString() {
        return "UserViewModel{" +
                "user_info=" + user_info +
                ", car=" + car +
                ", user_id='" + user_id + '\'' +
                ", redpacket_num=" + redpacket_num +
                ", to_service=" + to_service +
                ", to_comment=" + to_comment +
                ", to_qun=" + to_qun +
                ", collect_num=" + collect_num +
                ", redpacket_id=" + redpacket_id +
                '}';
    }
}
