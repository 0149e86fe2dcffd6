/*
 * Holds two response envelopes built on BaseResponseData: a version check whose payload is an
 * UpdateResult, and a notification response that wraps a list of NotificationModel under item. The
 * fields have no setters, so only reflection, such as Gson's fromJson, can fill them.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.NotificationModel;

import java.util.List;

/**
 * 其他返回值（版本检查、站内消息）
 */
public class OtherResponse {
	@SuppressWarnings("serial")
	public static class CheckVersion extends BaseResponseData {
		private UpdateResult data;

		public UpdateResult getData() {
			return data;
		}
	}

	/**
	 * 站内消息：data.item
	 */
	@SuppressWarnings("serial")
	public static class NotificationResponse extends BaseResponseData {
		private NotificationData data;

		public NotificationData getData() {
			return data;
		}

		public static class NotificationData {
			private List<NotificationModel> item;

			public List<NotificationModel> getItem() {
				return item;
			}
		}
	}
}
