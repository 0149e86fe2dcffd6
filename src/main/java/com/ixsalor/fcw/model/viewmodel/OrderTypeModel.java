/*
 * Filter option in the order list, with a fixed name given at construction and a selected flag
 * that the constructor sets and setIsSelected can change later.
 */
package com.ixsalor.fcw.model.viewmodel;

/**
 * Description: 订单类型（我的订单的筛选项）
 */
public class OrderTypeModel {
	private boolean isSelected;
	private String name;

	public OrderTypeModel(boolean isSelected, String name) {
		this.isSelected = isSelected;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
