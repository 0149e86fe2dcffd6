/*
 * Gson fills status and msg by field name; with no setters, values read back exactly as parsed,
 * and absent ones as 0 or null.
 */
package com.ixsalor.fcw.model.datamodel;

import java.io.Serializable;

/**
 * Description: 接口返回值的公共部分 {status, msg}；子类再加上 data。
 */
@SuppressWarnings("serial")
public class BaseResponseData implements Serializable {
	/**
	 * 1 为成功，其余为失败
	 */
	private int status;
	/**
	 * 失败时给用户看的提示
	 */
	private String msg;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
