/*
 * Formats dates, distances, numbers, photo names and app or image URLs as strings, and turns text
 * or a string map into UTF-8 Base64. Every method is static and keeps no state, so calls need no
 * order. The two date methods read "yy-MM-dd HH:mm:ss" text; if parsing fails they print the stack
 * trace and return null or an empty string instead of throwing. formatDistance uses
 * formatFloatOneDecimal for its kilometre case.
 */
package com.ixsalor.fcw.util;

import android.content.Context;

import com.google.gson.Gson;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.pay.alipay.Base64;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class FormatUtil {
	private static final String TAG = FormatUtil.class.getSimpleName();
	public static final String PHOTO_PREFIX = "IMG";
	public static final String JPG_SUFFIX = ".jpg";

	public static int DISPLAY_MODE_DEFAULT = 0;
	public static int DISPLAY_MODE_ALT = 1;

	public static Date parseDateTime(String dateTime) {
		// A new SimpleDateFormat is built on each call because SimpleDateFormat instances are not
		// thread-safe to share. The two-digit year is resolved by its rolling century window.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			// Any failure, including text in another pattern, leaves date as null, and null is
			// what the caller gets.
			date = dateFormat.parse(dateTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	public static String getTimeRemaining(String endTime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
		Date currentDate = new Date(System.currentTimeMillis());
		String remaining = "";
		try {
			Date end = dateFormat.parse(endTime);
			// Math.abs makes a past end time give the same result as a future one the same
			// distance away. Example: diff 5,430,000 ms gives hour 1, then 1,830,000 ms left gives
			// minute 30, then 30,000 ms left gives second 30.
			long diff = Math.abs(end.getTime() - currentDate.getTime());
			int hour = (int) (diff / (3600 * 1000));
			// The long literals keep hour * 3600 * 1000 from overflowing int once hour passes 596.
			int minute = (int) ((diff - hour * 3600L * 1000) / (60 * 1000));
			int second = (int) ((diff - hour * 3600L * 1000 - minute * 60L * 1000)
					/ 1000);

			// Only hours and minutes go into the text, with no zero padding, so 1 h 5 min becomes
			// "距离结束1:5".
			remaining = "距离结束"
					+ hour
					+ ":"
					+ minute;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return remaining;
	}

	/**
	 * Parameters are appended without URL encoding, so the values must already be valid in a query
	 * string.
	 */
	public static String buildMaintainStoreUrl(int storeId, int showDialog) {
		StringBuilder sb = new StringBuilder();
		sb.append("kxcschemes://app.example?");
		sb.append("m=showShopDetail&");
		sb.append("page=maintainStore.html&");
		sb.append("storeID=").append(storeId).append("&");
		sb.append("showDialog=").append(showDialog);
		return sb.toString();
	}
	
	/**
	 * Same URL as buildMaintainStoreUrl, but the id is a String. StringBuilder appends a null id
	 * as "null".
	 */
	public static String buildMaintainStoreUrlById(String storeId, int showDialog) {
		StringBuilder sb = new StringBuilder();
		sb.append("kxcschemes://app.example?");
		sb.append("m=showShopDetail&");
		sb.append("page=maintainStore.html&");
		sb.append("storeID=").append(storeId).append("&");
		sb.append("showDialog=").append(showDialog);
		return sb.toString();
	}

	public static String buildStoreUrl(int storeId) {
		StringBuilder sb = new StringBuilder();
		sb.append("kxcschemes://app.example?");
		sb.append("m=showShopDetail&");
		sb.append("page=store.html&");
		sb.append("storeID=").append(storeId);
		return sb.toString();
	}

	private static final int KM_THRESHOLD = 1000;

	/**
	 * Format distance in meters to human readable format
	 * 
	 * @param m
	 *            , distance in meters
	 */
	public static String formatDistance(Context ctx, int m) {
		// Example: 1500 m gives formatFloatOneDecimal(1.5f) = "1.5" in the km resource pattern,
		// and 999 m stays in metres. The float division keeps the fraction.
		if (m >= KM_THRESHOLD) {
			return String.format(ctx.getString(R.string.txt_distance_km),
					FormatUtil.formatFloatOneDecimal(m / 1000f));
		} else {
			return String.format(ctx.getString(R.string.txt_distance_m), m);
		}
	}

	/**
	 * The name has millisecond resolution, so two calls in the same millisecond return the same
	 * name.
	 */
	public static String generatePhotoName() {
		StringBuilder name = new StringBuilder();
		name.append(PHOTO_PREFIX).append(System.currentTimeMillis())
				.append(JPG_SUFFIX);
		return name.toString();
	}

	public static String formatTwoDecimals(float f) {
		// String.format uses the default locale, so some locales print a comma as the decimal
		// separator. Formatter rounds half up.
		return String.format("%.2f", f);
	}

	public static String formatNoDecimals(float f) {
		return String.format("%.0f", f);
	}

	public static String formatFloatOneDecimal(float f) {
		return String.format("%.1f", f);
	}

	/**
	 * Format double to 1 decimal real number
	 * 
	 * @param d
	 * @return l.l
	 */
	public static String formatDoubleOneDecimal(double d) {
		// Example: 1.25 gives "1.3", since Formatter rounds half up.
		return String.format("%.1f", d);
	}

	/**
	 * Get car image url of high resolution
	 * 
	 * @param carId
	 *            , carId
	 * @return URL of jpeg image
	 */
	public static String getCarImageUrl(int carId) {
		StringBuilder url = new StringBuilder();
		url.append("http://images.example/car_big_new/").append(carId)
				.append("@2x").append(".jpg");
		return url.toString();
	}

	public static String base64Encode(String s) {

		// A null s throws NullPointerException here.
		byte[] utf8 = s.getBytes(Charset.forName("utf-8"));
		String encoded = Base64.encode(utf8);

		return encoded;
	}

	public static String toBase64Json(Map<String, String> args) {
		Gson encoder = new Gson();
		// Gson writes the map as a JSON object, such as {"a":"1"}, which is then turned into UTF-8
		// bytes and Base64-encoded.
		byte[] betoJson = encoder.toJson(args).getBytes(Charset.forName("utf-8"));
		String encoded = Base64.encode(betoJson);
		// This is logged only when LogUtil.DEBUG is true.
		LogUtil.logDebug(TAG, " After Base64 encode string ---> " + encoded);
		return encoded;
	}
}
