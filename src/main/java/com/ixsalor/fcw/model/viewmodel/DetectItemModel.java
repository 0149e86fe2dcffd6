/*
 * Inspection item that combines read-only server fields with a local checked flag. The flag starts
 * false and changes only through setIsChecked.
 */
package com.ixsalor.fcw.model.viewmodel;

/**
 * Description: 检测项
 */
public class DetectItemModel {
	private int id;
	private String name;
	/**
	 * 1 需更换，2、3 需留意
	 */
	private int status;
	/**
	 * 本地：是否勾选
	 */
	private boolean isChecked;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getStatus() {
		return status;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
