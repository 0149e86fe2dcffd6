/*
 * Response envelope for a share reward that is a coupon. getData().getItem() yields the single
 * CouponModel, and either call returns null when nothing filled it.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.CouponModel;

/**
 * 分享领取结果为代金券时的返回值：data.item
 */
@SuppressWarnings("serial")
public class ShareResponseCoupon extends BaseResponseData {
	private ShareData data;

	public ShareData getData() {
		return data;
	}

	public static class ShareData {
		private CouponModel item;

		public CouponModel getItem() {
			return item;
		}
	}
}
