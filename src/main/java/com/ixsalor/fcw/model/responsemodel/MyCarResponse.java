/*
 * Holds two car replies: MyCarData with the car list under data, and CommitCar with the server's
 * id for a submitted car.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.MyCarListModel;

/**
 * 我的车辆相关返回值
 */
public class MyCarResponse {
	/**
	 * 车辆列表
	 */
	@SuppressWarnings("serial")
	public static class MyCarData extends BaseResponseData {
		private MyCarListModel data;

		public MyCarListModel getData() {
			return data;
		}
	}

	/**
	 * 提交车辆，返回服务端的 car_id
	 */
	@SuppressWarnings("serial")
	public static class CommitCar extends BaseResponseData {
		private CommitModel data;

		public CommitModel getData() {
			return data;
		}

		public static class CommitModel {
			/**
			 * long, so ids beyond int range parse; if the reply omits car_id it reads back as 0.
			 */
			private long car_id;

			public long getCar_id() {
				return car_id;
			}
		}
	}
}
