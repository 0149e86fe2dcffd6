/*
 * Serializable bean for one of the user's cars, holding mileage and purchase text, catalogue ids,
 * plate, VIN and engine numbers, name and image. It moves to and from storage as JSON through
 * Gson: toJson writes the object, fromJson rebuilds it, and fromCursor pulls the json column from
 * a database row and hands it to fromJson. Gson reads and writes the fields directly, so JSON keys
 * are the field names and the static constants are left out.
 */
package com.ixsalor.fcw.model.viewmodel;

import android.database.Cursor;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Description: 汽车信息Model
 */
@SuppressWarnings("serial")
public class MyCarModel implements Serializable {

    /**
     * A static constant, so Gson never writes it into a car's JSON.
     */
    public static final String IS_DELETE = "IS_DELETE";
    public static final String TAG = MyCarModel.class.getSimpleName();
    /**
     * 行驶里程
     */
    private String mile;
    /**
     * 购车日期
     */
    private String buyTime;
    /**
     * 上次保养里程
     */
    private String lastMile;
    /**
     * id，第几辆车,为本地唯一标示
     */
    private long _id, car_id;
    /**
     * 油量
     */
    private String output;
    /**
     * 排量
     */
    private String p_name;
    /**
     * 年款
     */
    private String year;
    /**
     * false该对象不为空，true为空对象(用于添加爱车)
     */
    private boolean isEmpty;
    /**
     * Plain int flag; like the ids below it reads 0 when the JSON has no value for it.
     */
    private int is_online;

    /**
     * These catalogue ids are ints while _id and car_id are long; a JSON value for them has to fit
     * an int.
     */
    private int car_area_id;
    private int car_brand_id;
    private int car_type_id;
    private int seating_id;
    private int car_style_id;
    private int car_pin_info_id;
    /**
     * 车牌号
     */
    private String car_number;

    /**
     * 车架号
     */
    private String vin_no;

    /**
     * 发动机编号
     */
    private String engine_no;

    /**
     * 品牌类型、汽车名字
     */
    private String name;

    /**
     * 车图片，可供挑选的车图片，需转正斜杠
     */
    private String car_img;


    public String getLastMile() {
        return lastMile;
    }

    public void setLastMile(String lastMile) {
        this.lastMile = lastMile;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    /**
     * Gson ignores accessors, so this flag appears in JSON under the key isEmpty whatever the
     * getter and setter are called.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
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

    public int getCar_style_id() {
        return car_style_id;
    }

    public void setCar_style_id(int car_style_id) {
        this.car_style_id = car_style_id;
    }

    public int getCar_pin_info_id() {
        return car_pin_info_id;
    }

    public void setCar_pin_info_id(int car_pin_info_id) {
        this.car_pin_info_id = car_pin_info_id;
    }


    /**
     * Gson uses this no-argument constructor when parsing, so fields missing from the JSON keep
     * Java defaults: 0, false or null.
     */
    public MyCarModel() {
    }

    /**
     * Sets only seating_id; every other field keeps its default, for example car_id 0 and
     * car_number null.
     */
    public MyCarModel(int seating_id) {
        this.seating_id = seating_id;
    }

    /**
     * _id is the local identifier and is kept apart from car_id, which is a separate long.
     */
    public long get_id() {
        return _id;
    }

    public void set_id(long id) {
        this._id = id;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public long getCar_id() {
        return car_id;
    }

    public void setCar_id(long car_id) {
        this.car_id = car_id;
    }

    public int getCar_area_id() {
        return car_area_id;
    }

    public void setCar_area_id(int car_area_id) {
        this.car_area_id = car_area_id;
    }

    public int getCar_brand_id() {
        return car_brand_id;
    }

    public void setCar_brand_id(int car_brand_id) {
        this.car_brand_id = car_brand_id;
    }

    public int getCar_type_id() {
        return car_type_id;
    }

    public void setCar_type_id(int car_type_id) {
        this.car_type_id = car_type_id;
    }

    public int getSeating_id() {
        return seating_id;
    }

    public void setSeating_id(int seating_id) {
        this.seating_id = seating_id;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getVin_no() {
        return vin_no;
    }

    public void setVin_no(String vin_no) {
        this.vin_no = vin_no;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCar_img() {
        return car_img;
    }

    public void setCar_img(String car_img) {
        this.car_img = car_img;
    }


    /**
     * A new Gson instance is built per call; keys that do not match a field are skipped when
     * parsing.
     */
    public static MyCarModel fromJson(String json) {
        return new Gson().fromJson(json, MyCarModel.class);
    }

    /**
     * The car is rebuilt entirely from the json column, so the model's _id is whatever was stored
     * inside that JSON, not the row's _id.
     */
    public static MyCarModel fromCursor(Cursor cursor) {
        // the row id is read but not applied to the model
        cursor.getLong(cursor.getColumnIndex("_id"));
        String json = cursor.getString(cursor.getColumnIndex("json"));
        MyCarModel car = MyCarModel.fromJson(json);
        return car;
    }

    /**
     * Gson leaves out null fields by default, so a car with only car_number A1 and seating_id 5
     * gives numbers and booleans such as "_id":0 and "isEmpty":false plus "car_number":"A1", and
     * fromJson then restores the missing strings as null.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
