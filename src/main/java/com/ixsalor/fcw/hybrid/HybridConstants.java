/*
 * Holds fixed strings shared by the hybrid layer: URL schemes and intent action names, plus the
 * relative paths of the web pages.
 */
package com.ixsalor.fcw.hybrid;

public class HybridConstants {

	/**
	 * Scheme prefixes, followed by paired scheme URLs and intent actions for the shop detail and
	 * find-shop screens.
	 */
	public static class UrlSchemes {
		public static final String HTTP_SCHEME = "http";
		public static final String TEL_SCHEME = "tel:";

		/**
		 * The two URLs differ only in the value of the m query parameter.
		 */
		public static final String SHOP_DETAIL_URL = "kxcschemes://app.example?m=showShopDetail";
		public static final String FIND_SHOP_URL = "kxcschemes://app.example?m=findShop";

		public static final String SHOP_DETAIL_ACTION = "com.ixsalor.action.shopdetail";
		public static final String FIND_SHOP_ACTION = "com.ixsalor.action.findshop";

	}

	/**
	 * Paths are relative file names; the package and pay pages include a subfolder prefix.
	 */
	public static class PageNames {
		// 首页
		public static final String INDEX_PAGE = "index.html";
		
		// 列表页面
		public static final String FIND_SHOP_PAGE="findShop.html";
		
		// 商户评论列表
		public static final String COMMENT_PAGE="comment.html";

		// 商户详情页
		public static final String STORE_PAGE = "store.html";

		// 优质商户详情页
		public static final String YOUZHI_PAGE = "youzhi.html";

		// 商户带有优惠券详情
		public static final String STORE_WITH_COUPON_PAGE = "storeWithCoupon.html";

		// 我的收藏
		public static final String MY_FAVORITES_PAGE = "myfavorites.html";

		// 搜索页面
		public static final String SEARCH_PAGE = "search.html";
		
		// 我的包月
		public static final String MY_PACKAGE_PAGE="mypackage/mypackage.html";

		// 银联支付页面
		public static final String UNION_PAY_PAGE = "pay/unionPay.html";
	}

}
