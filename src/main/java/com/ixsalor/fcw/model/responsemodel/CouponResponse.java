/*
 * Coupon list reply; CouponList's empty body fixes CouponModel as BaseListData's type argument,
 * which Gson reads from the superclass to build the list.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseListData;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.CouponModel;

/**
 * 优惠券列表返回值
 */
@SuppressWarnings("serial")
public class CouponResponse extends BaseResponseData {
	private CouponList data;

	public CouponList getData() {
		return data;
	}

	public static class CouponList extends BaseListData<CouponModel> {}
}
