package com.ixsalor.fcw.model.viewmodel;

import com.ixsalor.fcw.model.datamodel.BaseListData;

/**
 * 
 * Description: 我的车辆表
 * 
 */
@SuppressWarnings("serial")
public class MyCarListModel extends BaseListData<MyCarModel> {
	
	/**
	 * 默认车辆id
	 */
	private int default_car_id;

	/**
	 * @return the default_car_id
	 */
	public int getDefault_car_id() {
		// Id of the default car among the listed cars. It reads 0 when unset.
		return default_car_id;
	}

	/**
	 * @param default_car_id the default_car_id to set
	 */
	public void setDefault_car_id(int default_car_id) {
		this.default_car_id = default_car_id;
	}

	@Override
	public String toString() {
		// Shows only default_car_id, not the list items held by BaseListData.
		return "MyCarListModel{" +
				"default_car_id=" + default_car_id +
				'}';
	}
}
