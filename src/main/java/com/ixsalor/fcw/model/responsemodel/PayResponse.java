/*
 * Holds the order-payment response envelopes for three channels. Each is a BaseResponseData whose
 * data field carries what that channel needs next: an out_trade_no string, a numeric order_id, or
 * an HTML form or plugin parameters. There are no setters, so the fields are filled only by
 * reflection.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseResponseData;

/**
 * 下单支付返回值（支付宝、微信、银联）
 */
public class PayResponse {
	@SuppressWarnings("serial")
	public static class Alipay extends BaseResponseData {
		private AlipayData data;

		public AlipayData getData() {
			return data;
		}

		public static class AlipayData {
			/**
			 * 订单号
			 */
			private String out_trade_no;

			public String getOut_trade_no() {
				return out_trade_no;
			}
		}
	}

	@SuppressWarnings("serial")
	public static class WXPay extends BaseResponseData {
		private WXPayData data;

		public WXPayData getData() {
			return data;
		}

		public static class WXPayData {
			/**
			 * Held as a long, while the other two channels carry their order ids as strings.
			 */
			private long order_id;

			public long getOrder_id() {
				return order_id;
			}
		}
	}

	@SuppressWarnings("serial")
	public static class UnionPay extends BaseResponseData {
		private UnionPayData data;

		public UnionPayData getData() {
			return data;
		}

		public static class UnionPayData {
			/**
			 * 门店订单：提交给银联的表单
			 */
			private String html;
			/**
			 * 保养、违章订单：银联插件的参数
			 */
			private Upomp upomp_android;

			public String getHtml() {
				return html;
			}

			public Upomp getUpomp_android() {
				return upomp_android;
			}

			public static class Upomp {
				private String order_id;

				public String getOrder_id() {
					return order_id;
				}
			}
		}
	}
}
