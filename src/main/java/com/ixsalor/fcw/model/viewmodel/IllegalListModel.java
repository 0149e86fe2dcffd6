/*
 * Violation query result: the list inherited from BaseListData of IllegalModel, plus a msg prompt
 * string.
 */
package com.ixsalor.fcw.model.viewmodel;

import com.ixsalor.fcw.model.datamodel.BaseListData;

/**
 * Description: 违章查询结果：提示语和违章列表
 */
@SuppressWarnings("serial")
public class IllegalListModel extends BaseListData<IllegalModel> {
	private String msg;

	public String getMsg() {
		return msg;
	}
}
