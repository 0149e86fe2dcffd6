/*
 * Generic {num, list} payload; subclasses such as CouponList fix the element type so Gson can
 * build the list.
 */
package com.ixsalor.fcw.model.datamodel;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 列表返回值 {num, list}
 */
@SuppressWarnings("serial")
public class BaseListData<T> implements Serializable {
	/**
	 * 总数
	 */
	protected int num;
	protected List<T> list;

	public List<T> getList() {
		return list;
	}
}
