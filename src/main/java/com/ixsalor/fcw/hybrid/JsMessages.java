package com.ixsalor.fcw.hybrid;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ixsalor.fcw.dao.CitySpManager;

import java.io.File;

import org.json.JSONObject;

/**
 * Page locations and the javascript: calls the native side sends to the hybrid pages.
 */
public class JsMessages {

	private static final String ASSET_ROOT = "file:///android_asset/www/";

	private static final String DISCOVER_URL = "http://www.carwash.example/app/discover.html?city_id=";

	/** URL of a page bundled under assets/www. */
	public static String getAssetUrl(String page) {
		return ASSET_ROOT + page;
	}

	/** A page of the downloaded bundle. */
	public static File getWebFile(Context context, String page) {
		return new File(WebResourceHelper.getWebRootPath(context), page);
	}

	/** The discover page for the chosen city. */
	public static String getDisappearWebSiteText(FragmentActivity activity) {
		return DISCOVER_URL + CitySpManager.getInstance().getCityCode(activity);
	}

	public static String getPullDownRefreshText() {
		return "javascript:pullDownRefresh()";
	}

	public static String getPullUpRefreshText() {
		return "javascript:pullUpRefresh()";
	}

	public static String getSearchPullUpRefreshText() {
		return "javascript:searchPullUpRefresh()";
	}

	public static String getSearchText(String keyword) {
		return "javascript:search(" + JSONObject.quote(keyword) + ")";
	}

	public static String getFilterText() {
		return "javascript:showFilter()";
	}

	public static String getRefreshUserCouponText() {
		return "javascript:refreshUserCoupon()";
	}

	/** Tells the page the user logged in, with the URL it asked to come back to. */
	public static String getLoginRefreshText(String url) {
		return "javascript:loginRefresh(" + JSONObject.quote(url) + ")";
	}

	public static String getPaySuccessText() {
		return "javascript:paySuccess()";
	}

	public static String getPayFailedText() {
		return "javascript:payFailed()";
	}
}
