/*
 * Payment option row built entirely through setters: display name, description, image resource id,
 * numeric payType code and selection flag. There is no constructor with arguments, so any field
 * left unset keeps its default of null, 0 or false.
 */
package com.ixsalor.fcw.model.viewmodel;

/**
 * Description: 支付方式
 */
public class PayTypeModel {
	private String name, des;
	private int imgRes;
	private int payType;
	private boolean isSelected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public int getImgRes() {
		return imgRes;
	}

	public void setImgRes(int imgRes) {
		this.imgRes = imgRes;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
