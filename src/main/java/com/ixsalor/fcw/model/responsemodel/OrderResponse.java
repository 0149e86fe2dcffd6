/*
 * Gson targets for order replies: a paged order list, a normal order's detail under data.item, and
 * a maintenance order's detail under data.need_item with its products and labour cost. Each detail
 * class is reached through getData, so a reply without data leaves it null.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseListData;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.OrderModel;
import com.ixsalor.fcw.model.viewmodel.ProductModel;

import java.util.List;

/**
 * 订单相关返回值
 */
public class OrderResponse {
	/**
	 * 订单列表
	 */
	@SuppressWarnings("serial")
	public static class MyOrder extends BaseResponseData {
		private OrderList data;

		public OrderList getData() {
			return data;
		}

		/**
		 * Empty subclass that fixes OrderModel as the element type for Gson.
		 */
		public static class OrderList extends BaseListData<OrderModel> {}
	}

	/**
	 * 普通订单详情：data.item
	 */
	@SuppressWarnings("serial")
	public static class NormalOrderDetailResponse extends BaseResponseData {
		private NormalOrderDetail data;

		public NormalOrderDetail getData() {
			return data;
		}

		public static class NormalOrderDetail {
			private OrderModel item;

			public OrderModel getItem() {
				return item;
			}
		}
	}

	/**
	 * 保养订单详情：data.need_item
	 */
	@SuppressWarnings("serial")
	public static class OrderDetailResponse extends BaseResponseData {
		private OrderDetailData data;

		public OrderDetailData getData() {
			return data;
		}

		public static class OrderDetailData {
			private OrderDetail need_item;

			public OrderDetail getNeed_item() {
				return need_item;
			}

			public static class OrderDetail {
				/**
				 * long, so order ids beyond int range parse without overflow.
				 */
				private long order_id;
				private int store_id, show_type;
				/**
				 * ctime is kept as the text the server sent; nothing here parses it.
				 */
				private String ctime, car_name, service_name, store_name;
				/**
				 * null when the reply has no shop_list.
				 */
				private List<ProductModel> shop_list;
				private ShopCost shop_cost;

				public long getOrder_id() {
					return order_id;
				}

				public int getStore_id() {
					return store_id;
				}

				public int getShow_type() {
					return show_type;
				}

				public String getCtime() {
					return ctime;
				}

				public String getCar_name() {
					return car_name;
				}

				public String getService_name() {
					return service_name;
				}

				public String getStore_name() {
					return store_name;
				}

				public List<ProductModel> getShop_list() {
					return shop_list;
				}

				public ShopCost getShop_cost() {
					return shop_cost;
				}

				/**
				 * 工时费：单价 × 工时
				 */
				public static class ShopCost {
					/**
					 * float, so a price like 0.1 is stored only approximately.
					 */
					private float cost_price;
					/**
					 * int, so a fractional cost_time such as 1.5 in the reply makes Gson fail the
					 * whole parse.
					 */
					private int cost_time;

					public float getCost_price() {
						return cost_price;
					}

					public int getCost_time() {
						return cost_time;
					}
				}
			}
		}
	}
}
