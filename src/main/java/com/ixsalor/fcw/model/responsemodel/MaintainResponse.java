/*
 * Collects the maintenance response types as non-static inner classes of an outer class that holds
 * only a log tag. Each response extends BaseResponseData and carries one payload through getData
 * and setData. List responses bind BaseListData to an item model through an empty subclass, while
 * detail responses nest their own payload classes, some several levels deep. RequirementDetail and
 * StoreDetail each declare a Car class with the same fields, yet these are distinct types and
 * cannot be assigned to each other.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseListData;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.BrandModel;
import com.ixsalor.fcw.model.viewmodel.DetectItemModel;
import com.ixsalor.fcw.model.viewmodel.DetectItemTypeModel;
import com.ixsalor.fcw.model.viewmodel.EngineerModel;
import com.ixsalor.fcw.model.viewmodel.KeyValueModel;
import com.ixsalor.fcw.model.viewmodel.ProductModel;
import com.ixsalor.fcw.model.viewmodel.RequirementModel;
import com.ixsalor.fcw.model.viewmodel.StoreQuotedPriceModel;

import java.util.List;

/**
 * 获取维修相关返回值
 */
public class MaintainResponse {
    /**
     * getSimpleName yields "MaintainResponse". The constant is static, so reading it needs no
     * outer instance.
     */
    public static final String TAG = MaintainResponse.class.getSimpleName();
    /**
     * Brand list response. As a non-static inner class, constructing it with new needs an
     * enclosing MaintainResponse instance, and each object keeps a hidden reference to that
     * instance. Its data field stays null until setData runs.
     */
    public class MaintainBrandListResponse extends BaseResponseData {

        private BrandListModel data;

        public BrandListModel getData() {
            return data;
        }

        public void setData(BrandListModel data) {
            this.data = data;
        }

        /**
         * Empty subclass binding BaseListData to BrandModel, so the payload has a concrete,
         * non-generic class. All list fields and behavior come from BaseListData. Being an inner
         * class of the response, it too needs an enclosing instance to construct.
         */
        public class BrandListModel extends BaseListData<BrandModel> {}
    }
    /**
     * Vehicle check response. Its DetectData payload pairs check categories with check items and
     * two counters, all read straight from the fields with no computation.
     */
    public class MaintainDetectResponse extends  BaseResponseData{
        private DetectData data;

        public DetectData getData() {
            return data;
        }

        public void setData(DetectData data) {
            this.data = data;
        }

        /**
         * Getters hand back the stored list references and setters keep the lists they are given,
         * without copying. Changes a caller makes to a returned list are therefore seen by every
         * later reader.
         */
        public class DetectData{
            /**
             * num and total_po are ints that read 0 when never set, the same as an explicit 0.
             */
            private int num;
            private int total_po;
            /**
             * car_check_title and car_check_list are separate lists, and nothing here links a
             * check item to its category.
             */
            private List<DetectItemTypeModel> car_check_title;
            private List<DetectItemModel> car_check_list;

            public int getTotal_po() {
                return total_po;
            }

            public void setTotal_po(int total_po) {
                this.total_po = total_po;
            }

            public List<DetectItemTypeModel> getCar_check_title() {
                return car_check_title;
            }

            public void setCar_check_title(List<DetectItemTypeModel> car_check_title) {
                this.car_check_title = car_check_title;
            }

            public List<DetectItemModel> getCar_check_list() {
                return car_check_list;
            }

            public void setCar_check_list(List<DetectItemModel> car_check_list) {
                this.car_check_list = car_check_list;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
    /**
     * Requirement list response. Its payload binds BaseListData to RequirementModel, in the same
     * way as the brand list.
     */
    public class MaintainRequirementsResponse extends  BaseResponseData{
        private RequirementListModel data;

        public RequirementListModel getData() {
            return data;
        }

        public void setData(RequirementListModel data) {
            this.data = data;
        }

        /**
         * Empty subclass binding BaseListData to RequirementModel. All list state lives in
         * BaseListData.
         */
        public class RequirementListModel extends  BaseListData<RequirementModel>{}
    }
    /**
     * Detail of one requirement, with its payload reached through getData.
     */
    public class MaintainRequirementDetailResponse extends  BaseResponseData{
        private RequirementDetail data;

        public RequirementDetail getData() {
            return data;
        }

        public void setData(RequirementDetail data) {
            this.data = data;
        }

        /**
         * Gathers a Car (car_item), a list of ProductModel (shop_item) and a Location (re_item).
         * Each stays null until its setter runs.
         */
        public class RequirementDetail{
            private Car car_item;
            private List<ProductModel> shop_item;
            private Location re_item;

            public Car getCar_item() {
                return car_item;
            }

            public void setCar_item(Car car_item) {
                this.car_item = car_item;
            }

            public List<ProductModel> getShop_item() {
                return shop_item;
            }

            public void setShop_item(List<ProductModel> shop_item) {
                this.shop_item = shop_item;
            }

            public Location getRe_item() {
                return re_item;
            }

            public void setRe_item(Location re_item) {
                this.re_item = re_item;
            }

            /**
             * Vehicle data for a requirement. Its fields match StoreDetail.Car one for one, but
             * the two classes are unrelated types. A field added to one is absent from the other,
             * and values must be copied field by field to move between them.
             */
            public class Car{
                private int car_id;
                private String car_number;
                private int car_km;
                private String output;
                private int is_inlet;
                /**
                 * year and output are kept as strings, so no numeric parsing or range check
                 * happens here.
                 */
                private String year;
                private String type_name;
                private String xin_name;
                private String pin_name;
                /**
                 * need_order_id is a long while car_id and car_km are ints, so only the order id
                 * can hold values beyond the 32-bit int range.
                 */
                private long need_order_id;

                public int getCar_id() {
                    return car_id;
                }

                public void setCar_id(int car_id) {
                    this.car_id = car_id;
                }

                public int getCar_km() {
                    return car_km;
                }

                public void setCar_km(int car_km) {
                    this.car_km = car_km;
                }

                public int getIs_inlet() {
                    return is_inlet;
                }

                public void setIs_inlet(int is_inlet) {
                    this.is_inlet = is_inlet;
                }

                public long getNeed_order_id() {
                    return need_order_id;
                }

                public void setNeed_order_id(long need_order_id) {
                    this.need_order_id = need_order_id;
                }

                public String getCar_number() {
                    return car_number;
                }

                public void setCar_number(String car_number) {
                    this.car_number = car_number;
                }

                public String getOutput() {
                    return output;
                }

                public void setOutput(String output) {
                    this.output = output;
                }

                public String getYear() {
                    return year;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public String getXin_name() {
                    return xin_name;
                }

                public void setXin_name(String xin_name) {
                    this.xin_name = xin_name;
                }

                public String getPin_name() {
                    return pin_name;
                }

                public void setPin_name(String pin_name) {
                    this.pin_name = pin_name;
                }
            }

            /**
             * Location part of a requirement. lat and lng are doubles that read 0.0 when unset,
             * and getLat and getLng return them unchanged. Its car_km is a separate field, not
             * tied to Car.car_km.
             */
            public class Location{
                private String address;
                /**
                 * ms_shop_id is a String here, whereas Store.store_id is an int.
                 */
                private String ms_shop_id;
                private int car_km;
                private String remark;
                private double lat;
                private double lng;

                public double getLng() {
                    return lng;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }

                public double getLat() {
                    return lat;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public int getCar_km() {
                    return car_km;
                }

                public void setCar_km(int car_km) {
                    this.car_km = car_km;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getMs_shop_id() {
                    return ms_shop_id;
                }

                public void setMs_shop_id(String ms_shop_id) {
                    this.ms_shop_id = ms_shop_id;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
        }
    }
    /**
     * Product detail response. Its payload nests one level deeper than the others:
     * MaintainProductDetail wraps a DetailData under item. A shop name is reached with
     * getData().getItem().getShop_name(), and each step can return null if that level was never
     * set.
     */
    public class MaintainProductDetailResponse extends BaseResponseData{
        private MaintainProductDetail data;

        public MaintainProductDetail getData() {
            return data;
        }

        public void setData(MaintainProductDetail data) {
            this.data = data;
        }

        /**
         * Holds only the item field, a single DetailData, so it wraps one shop's details rather
         * than a list.
         */
        public class MaintainProductDetail{
            private DetailData item;

            public DetailData getItem() {
                return item;
            }

            public void setItem(DetailData item) {
                this.item = item;
            }

            public class DetailData{
                private int shop_id;
                private String shop_name;
                private String shop_logo;
                /**
                 * shop_remark is a list of KeyValueModel entries, returned and stored by
                 * reference. The fully qualified java.util.List is the same type as the imported
                 * List.
                 */
                private java.util.List<KeyValueModel>shop_remark;

                public java.util.List<KeyValueModel> getShop_remark() {
                    return shop_remark;
                }

                public void setShop_remark(java.util.List<KeyValueModel> shop_remark) {
                    this.shop_remark = shop_remark;
                }

                public int getShop_id() {
                    return shop_id;
                }

                public void setShop_id(int shop_id) {
                    this.shop_id = shop_id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public String getShop_logo() {
                    return shop_logo;
                }

                public void setShop_logo(String shop_logo) {
                    this.shop_logo = shop_logo;
                }
            }
        }
    }

    /**
     * Store detail response. Its StoreDetail payload joins prices, a product list, a vehicle and a
     * store.
     */
    public class MaintainStoreDetail extends BaseResponseData{
        private StoreDetail data;

        public StoreDetail getData() {
            return data;
        }

        public void setData(StoreDetail data) {
            this.data = data;
        }

        public class StoreDetail{
            /**
             * total_price and cost_price are floats, so they carry binary floating-point rounding;
             * cost_time and car_km are ints. No field is derived from another, so the total is not
             * recomputed from the product list here.
             */
            private float total_price;
            private float cost_price;
            private int cost_time;
            private int car_km;
            /**
             * shop_list is a List of ProductModel held by reference, null until setShop_list runs.
             */
            private List<ProductModel> shop_list;
            /**
             * Car here resolves to StoreDetail.Car, the nested class below, not to
             * RequirementDetail.Car.
             */
            private Car car_item;
            private Store store_item;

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

            public int getCost_time() {
                return cost_time;
            }

            public void setCost_time(int cost_time) {
                this.cost_time = cost_time;
            }

            public int getCar_km() {
                return car_km;
            }

            public void setCar_km(int car_km) {
                this.car_km = car_km;
            }

            public List<ProductModel> getShop_list() {
                return shop_list;
            }

            public void setShop_list(List<ProductModel> shop_list) {
                this.shop_list = shop_list;
            }

            public Car getCar_item() {
                return car_item;
            }

            public void setCar_item(Car car_item) {
                this.car_item = car_item;
            }

            public Store getStore_item() {
                return store_item;
            }

            public void setStore_item(Store store_item) {
                this.store_item = store_item;
            }

            /**
             * Same fields as RequirementDetail.Car, declared again as a separate type.
             */
            public class Car{
                private int car_id;
                private String car_number;
                private int car_km;
                private String output;
                private int is_inlet;
                private String year;
                private String type_name;
                private String xin_name;
                private String pin_name;
                private long need_order_id;

                public int getCar_id() {
                    return car_id;
                }

                public void setCar_id(int car_id) {
                    this.car_id = car_id;
                }

                public int getCar_km() {
                    return car_km;
                }

                public void setCar_km(int car_km) {
                    this.car_km = car_km;
                }

                public int getIs_inlet() {
                    return is_inlet;
                }

                public void setIs_inlet(int is_inlet) {
                    this.is_inlet = is_inlet;
                }

                public long getNeed_order_id() {
                    return need_order_id;
                }

                public void setNeed_order_id(long need_order_id) {
                    this.need_order_id = need_order_id;
                }

                public String getCar_number() {
                    return car_number;
                }

                public void setCar_number(String car_number) {
                    this.car_number = car_number;
                }

                public String getOutput() {
                    return output;
                }

                public void setOutput(String output) {
                    this.output = output;
                }

                public String getYear() {
                    return year;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public String getXin_name() {
                    return xin_name;
                }

                public void setXin_name(String xin_name) {
                    this.xin_name = xin_name;
                }

                public String getPin_name() {
                    return pin_name;
                }

                public void setPin_name(String pin_name) {
                    this.pin_name = pin_name;
                }
            }

            /**
             * Store data for a store detail. Numeric fields read 0 and strings read null until
             * set. store_grade and need_price are floats, the id fields are ints, and lat and lng
             * are doubles.
             */
            public class Store{
                private int store_id;
                private String ms_shop_id;
                private String name;
                private float store_grade;
                private float need_price;
                private String thumb_url;
                private String area_name;
                private String address;
                private String tel;
                private String staff_name;
                private int appoint_shop;
                /**
                 * appoint_shop, bidding_id and staff_id are plain ints with no bounds checks; an
                 * unset value reads 0.
                 */
                private int bidding_id;
                private int staff_id;
                private double lat;
                private double lng;

                public String getThumb_url() {
                    return thumb_url;
                }

                public void setThumb_url(String thumb_url) {
                    this.thumb_url = thumb_url;
                }

                public String getArea_name() {
                    return area_name;
                }

                public void setArea_name(String area_name) {
                    this.area_name = area_name;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getMs_shop_id() {
                    return ms_shop_id;
                }

                public void setMs_shop_id(String ms_shop_id) {
                    this.ms_shop_id = ms_shop_id;
                }

                public String getStaff_name() {
                    return staff_name;
                }

                public void setStaff_name(String staff_name) {
                    this.staff_name = staff_name;
                }

                public String getTel() {
                    return tel;
                }

                public void setTel(String tel) {
                    this.tel = tel;
                }

                public float getStore_grade() {
                    return store_grade;
                }

                public void setStore_grade(float store_grade) {
                    this.store_grade = store_grade;
                }

                public float getNeed_price() {
                    return need_price;
                }

                public void setNeed_price(float need_price) {
                    this.need_price = need_price;
                }

                public int getStore_id() {
                    return store_id;
                }

                public void setStore_id(int store_id) {
                    this.store_id = store_id;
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

                public int getStaff_id() {
                    return staff_id;
                }

                public void setStaff_id(int staff_id) {
                    this.staff_id = staff_id;
                }

                public double getLat() {
                    return lat;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public double getLng() {
                    return lng;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }
            }
        }
    }

    /**
     * Engineer list response. Its payload binds BaseListData to EngineerModel, and like the other
     * responses it needs an enclosing MaintainResponse to construct with new.
     */
    public class EngineerListResponse extends BaseResponseData{
        private EngineerList data;

        public EngineerList getData() {
            return data;
        }

        public void setData(EngineerList data) {
            this.data = data;
        }

        /**
         * Empty subclass binding BaseListData to EngineerModel.
         */
        public class EngineerList extends BaseListData<EngineerModel>{}
    }
    /**
     * Quoted price list response. Its payload binds BaseListData to StoreQuotedPriceModel and
     * stays null until setData runs.
     */
    public class StoreQuotedPriceResponse extends BaseResponseData{
        private StoreQuotedPriceList data;

        public StoreQuotedPriceList getData() {
            return data;
        }

        public void setData(StoreQuotedPriceList data) {
            this.data = data;
        }

        /**
         * Empty subclass binding BaseListData to StoreQuotedPriceModel.
         */
        public class StoreQuotedPriceList extends BaseListData<StoreQuotedPriceModel>{}
    }
}
