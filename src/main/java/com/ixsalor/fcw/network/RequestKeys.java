/*
 * Holds the names of request parameters sent to the server, one public String constant per key, so
 * that callers build request maps and multipart bodies with identical spellings. AvatarUploadTask
 * uses USER_ID, SIGN and AVATAR as multipart part names, and it uses USER_ID again as the key of
 * the map passed to signing. The class has no methods and no state. A constant's value is the name
 * the server receives, so editing a value changes the request on the wire, while renaming a
 * constant only affects Java callers.
 */
package com.ixsalor.fcw.network;

public class RequestKeys {

    /**字段*/
    public static final String FIELD = "field";

    /**值*/
    public static final String VALUE = "value";

    /**性别*/
    public static final String GENDER = "gender";

    /**昵称*/
    public static final String NICKNAME = "nickname";

    /**用户的头像文件*/
    public static final String AVATAR = "avatar";

    public static final String ILLEGA = "illega";

    /**红包id*/
    public static final String REDPACKET_ID = "redpacket_id";

    /**筛选的商户类型 */
    public static final String TYPE_DIS = "type_dis";

    /**优惠券id */
    public static final String COUPON_ID = "coupon_id";

    /**版本号 */
    public static final String VERSION = "version";

    /**手机型号 */
    public static final String PHONE_TYPE = "phone_type";

    /**站点 */
    public static final String SITE_ID = "site_id";

    /**令牌 */
    public static final String APP_TOKEN = "app_token";

    /**渠道*/
    public static final String PLATFORM = "platform";

    /**
     * CODE_12 through CODE_100 hold numeric strings rather than field names, so check their call
     * sites before treating them as parameter keys.
     */
    public static final String CODE_12 = "12";

    public static final String CODE_13 = "13";

    public static final String CODE_14 = "14";

    public static final String CODE_15 = "15";

    public static final String CODE_16 = "16";

    public static final String CODE_100 = "100";

    /**
     * Each value here is lower case with underscores, and it must match the server's spelling
     * character for character.
     */
    public static final String DPI = "dpi";

    /**手机操作系统*/
    public static final String OS = "os";

    /**品牌代号*/
    public static final String BRAND = "brand";

    /**
     * PARENT_ID and the other id keys are separate wire names; sending a value under the wrong one
     * means the server never sees it under the expected key.
     */
    public static final String PARENT_ID = "parent_id";

    public static final String CITY_INFO = "city_info";

    /**活动id */
    public static final String ACTION_ID = "action_id";

    /**签名 */
    public static final String SIGN = "sign";

    public static final String CHECK_ID = "check_id";

    /**商家ID */
    public static final String SHOP_ID = "shop_id";

    /**品牌的id*/
    public static final String BRAND_ID = "brand_id";

    /**城市id */
    public static final String CITY_ID = "city_id";

    /**
     * SHOP_ID_GATHER is a different wire name from SHOP_ID, so the two keys cannot stand in for
     * each other.
     */
    public static final String SHOP_ID_GATHER = "shop_id_gather";

    public static final String ADDRESS = "address";

    public static final String NEED_ORDER_ID = "need_order_id";

    /**员工ID*/
    public static final String STAFF_ID = "staff_id";

    public static final String IS_CODE = "is_code";

    public static final String SHOW_TYPE = "show_type";

    public static final String IS_CHECK = "is_check";

    public static final String BANK_UN = "bank_un";

    public static final String PUSH_ID = "push_id";

    /**哪个页面分享 */
    public static final String SHARE_PAGE = "share_page";

    /**分享类型 */
    public static final String SHARE_TYPE = "share_type";

    /**哪个app */
    public static final String SHARE_APP = "share_app";

    /**
     * BILLS_ID and ORDER_ID below are separate keys, even where both refer to purchase records in
     * calling code.
     */
    public static final String BILLS_ID = "bills_id";

    /**起始位置（返回数据从哪一条开始）*/
    public static final String LIMIT_START = "limit_start";

    /**查询返回结果的数量*/
    public static final String LIMIT_NUM = "limit_num";

    /**是否优惠*/
    public static final String IS_COUPON = "is_coupon";

    /**
     * ORDER_ITEM differs from ORDER_ID, and requests that expect one will not read the other.
     */
    public static final String ORDER_ITEM = "order_item";

    /**订单id*/
    public static final String ORDER_ID = "order_id";

    public static final String SERVICE_TYPE_ID = "service_type_id";

    /**服务质量*/
    public static final String QUALITY = "quality";

    /**服务态度的请求字段 */
    public static final String ATTITUDE = "attitude";

    /**专业知识的请求字段 */
    public static final String CORE = "core";

    /**备注*/
    public static final String REMARK = "remark";

    /**员工评价质量*/
    public static final String STAFF_GRADE = "staff_grade";

    /**商家评价质量*/
    public static final String SHOP_GRADE = "shop_grade";

    /**评价类型*/
    public static final String GRADE_TYPE = "grade_type";

    /**项目收藏*/
    public static final String COLLECT_YES = "collect_yes";

    /**车辆列表*/
    public static final String CAR_LIST = "car_list";

    /**违章id*/
    public static final String PECCANCY_ID = "peccancy_id";

    /**
     * The car-related keys from here down each name a distinct field, so pick the one the endpoint
     * reads.
     */
    public static final String CAR_AREA_ID = "car_area_id";

    /**车牌*/
    public static final String CAR_NUMBER = "car_number";

    public static final String SEATING_ID = "seating_id";

    /**座位型号*/
    public static final String ZUO_INFO = "zuo_info";

    public static final String ORDER_TYPE = "order_type";

    /**
     * CAR_ID, CAR_BRAND_ID, CAR_TYPE_ID, CAR_STYLE_ID and CAR_PIN_INFO_ID are five separate keys,
     * and BRAND_ID and TYPE_ID elsewhere in this class are separate spellings again.
     */
    public static final String CAR_ID = "car_id";

    public static final String CAR_BRAND_ID = "car_brand_id";

    public static final String CAR_TYPE_ID = "car_type_id";

    public static final String CAR_STYLE_ID = "car_style_id";

    public static final String CAR_PIN_INFO_ID = "car_pin_info_id";

    /*车型ID*/
    public static final String TYPE_ID = "type_id";

    public static final String CAR_YEAR = "car_year";

    /**
     * CAR_KM and CAR_UP_KM are two distinct keys, so a mileage value must go under whichever one
     * the endpoint expects.
     */
    public static final String CAR_KM = "car_km";

    public static final String CAR_UP_KM = "car_up_km";

    /**vin号*/
    public static final String VIN_NO = "vin_no";

    /**发动机号*/
    public static final String ENGINE_NO = "engine_no";

    /**店ID*/
    public static final String STORE_ID = "store_id";

    /**纬度*/
    public static final String LAT = "lat";

    /**经度*/
    public static final String LNG = "lng";

    /**距离当前的距离*/
    public static final String DISTANCE = "distance";

    /**店等级*/
    public static final String STORE_GRADE = "store_grade";

    /**店类型*/
    public static final String STORE_TYPE = "store_type";

    /**
     * UPDATE_TIME is sent as a plain string key like the rest; the format of its value is set by
     * the caller.
     */
    public static final String UPDATE_TIME = "update_time";

    /**用户id*/
    public static final String USER_ID = "user_id";

    /**用户手机号*/
    public static final String MOBILE = "mobile";

    /**手机验证码*/
    public static final String MOBILE_CODE= "mobile_code";

    /**
     * SESS_ID is a separate key from APP_TOKEN, and the two are not interchangeable.
     */
    public static final String SESS_ID = "sess_id";

    public static final String CONTENT = "content";

    public static final String SERVICE_ID = "service_id";

    public static final String PAY_TYPE = "pay_type";

    /**
     * STORE_IDS differs from STORE_ID by one letter, so a typo here sends the value under a key
     * the server does not read for that call.
     */
    public static final String STORE_IDS = "store_ids";
}
