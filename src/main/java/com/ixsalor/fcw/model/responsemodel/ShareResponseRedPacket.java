/*
 * Same shape as the coupon share response, but data.item holds one RedPacketModel. getData() and
 * getItem() return null when nothing filled them.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.RedPacketModel;

/**
 * 分享领取结果为红包时的返回值：data.item
 */
@SuppressWarnings("serial")
public class ShareResponseRedPacket extends BaseResponseData {
	private ShareData data;

	public ShareData getData() {
		return data;
	}

	public static class ShareData {
		private RedPacketModel item;

		public RedPacketModel getItem() {
			return item;
		}
	}
}
