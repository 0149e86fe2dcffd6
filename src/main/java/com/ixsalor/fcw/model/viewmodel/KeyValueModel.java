/*
 * A product parameter held as a name and value pair, both read-only strings.
 */
package com.ixsalor.fcw.model.viewmodel;

/**
 * Description: 名称-值（商品参数）
 */
public class KeyValueModel {
	private String key, val;

	public String getKey() {
		return key;
	}

	public String getVal() {
		return val;
	}
}
