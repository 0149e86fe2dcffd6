/*
 * Describes one car brand as a plain bean: display name, numeric id, the CarType entries under
 * that brand, and a letter string kept for sorting or grouping brands.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.util.ArrayList;

/**
 * Description: 汽车品牌
 */
public class CarBrand {
    /**
     * 汽车品牌
     */
    private String name;
    /**
     * 品牌类型
     */
    private ArrayList<CarType> pin_list;
    private String sortLetters; // 显示数据拼音的首字母
    /**
     * 汽车品牌id
     */
    private int pin_id;

    public int getPin_id() {
        return pin_id;
    }

    public void setPin_id(int pin_id) {
        this.pin_id = pin_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CarType> getPin_list() {
        return pin_list;
    }

    /**
     * The caller's list reference is stored as-is, so later changes the caller makes to that list
     * show through getPin_list.
     */
    public void setPin_list(ArrayList<CarType> pin_list) {
        this.pin_list = pin_list;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

}
