/*
 * Response envelope that carries only an operation status and a service_time string. A status that
 * was never filled reads 0, which is not the success value.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseResponseData;

/**
 * 只带一个操作状态的返回值（确认、评价、下单）
 */
@SuppressWarnings("serial")
public class StatusResponse extends BaseResponseData {
	private StatusData data;

	public StatusData getData() {
		return data;
	}

	public static class StatusData {
		/**
		 * 1 为成功
		 */
		private int status;
		private String service_time;

		public int getStatus() {
			return status;
		}

		public String getService_time() {
			return service_time;
		}
	}
}
