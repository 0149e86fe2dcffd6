/*
 * Caches the last location fix in the preferences file named by KEY_LBS_NAME's value. Coordinates,
 * city, address, district and a combined address each go under a separate key. saveLocation writes
 * them, and the getters read them back through the application context.
 */
package com.ixsalor.fcw.dao;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.ixsalor.fcw.KXCApplication;
import com.ixsalor.fcw.util.PrefUtils;

public class LbsSpManager {

	private static LbsSpManager instance;

	/** 定位的地址信息 */
	private static final String KEY_LBS_NAME = "SP_LBS_NAME";
	/** 定位地址 */
	private static final String KEY_LBS_ADDRESS = "SP_LBS_ADDRESS";
	/** 经纬度 */
	private static final String KEY_LBS_LAT = "SP_LBS_LAT";
	private static final String KEY_LBS_LNG = "SP_LBS_LNG";
	/** 获取定位的城市 */
	private static final String KEY_LBS_CITY = "SP_LBS_CITY";
	/** 区信息 **/
	private static final String KEY_LBS_DISTRICT = "SP_LBS_DISTRICT";

	private static final String KEY_HYBRID_ADDRESS = "SP_HYBRID_ADDRESS";

	private static final String TAG = LbsSpManager.class.getSimpleName();

	private LbsSpManager() {

	}

	public static LbsSpManager getInstance() {
		if (instance == null) {
			instance = new LbsSpManager();
		}
		return instance;
	}

	public void saveLocation(Context context, BDLocation location) {
		if (location != null) {

			// Latitude and longitude are always overwritten and stored as text, so 22.54 becomes
			// "22.54"; getLat and getLng return those strings.
			PrefUtils.put(context, KEY_LBS_NAME, KEY_LBS_LAT, String.valueOf(location.getLatitude()));
			PrefUtils.put(context, KEY_LBS_NAME, KEY_LBS_LNG, String.valueOf(location.getLongitude()));
			String city = location.getCity();
			// City, address, district and the combined address are written only when non-empty, so
			// a fix that lacks them keeps the previous values.
			if (!TextUtils.isEmpty(city)) {
				PrefUtils.put(context, KEY_LBS_NAME, KEY_LBS_CITY, city);
			}

			String address = location.getAddrStr();
			if (!TextUtils.isEmpty(address)) {
				PrefUtils.put(context, KEY_LBS_NAME, KEY_LBS_ADDRESS, address);
			}

			// [定位] 额外存放  混合地址信息
			String district = location.getDistrict();
			String street = location.getStreet();
			String streetNumber = location.getStreetNumber();

			// Joins district, street and street number with no separator, skipping empty parts.
			// Example: Nanshan, Keji Road and 12 give "NanshanKeji Road12".
			StringBuilder st = new StringBuilder();
			if (!TextUtils.isEmpty(district)) {
				PrefUtils.put(context, KEY_LBS_NAME, KEY_LBS_DISTRICT, district);
				st.append(district);
			}

			if (!TextUtils.isEmpty(street)) {
				st.append(street);
			}

			if (!TextUtils.isEmpty(streetNumber)) {
				st.append(streetNumber);
			}

			String hybridAddress = st.toString();

			if (!TextUtils.isEmpty(hybridAddress)) {
				PrefUtils.put(context, KEY_LBS_NAME, KEY_HYBRID_ADDRESS, hybridAddress);
			}

		}
	}

	/**
	 * Reads through the application context, so these getters need no caller context.
	 */
	public String getAddress() {
		return PrefUtils.getString(KXCApplication.getAppContext(), KEY_LBS_NAME, KEY_LBS_ADDRESS);
	}

	public String getCity() {
		return PrefUtils.getString(KXCApplication.getAppContext(), KEY_LBS_NAME, KEY_LBS_CITY);
	}

	public String getDistrict() {
		return PrefUtils.getString(KXCApplication.getAppContext(), KEY_LBS_NAME, KEY_LBS_DISTRICT);
	}

	public String getHybridAddress() {
		return PrefUtils.getString(KXCApplication.getAppContext(), KEY_LBS_NAME, KEY_HYBRID_ADDRESS);
	}

	public String getLng() {
		return PrefUtils.getString(KXCApplication.getAppContext(), KEY_LBS_NAME, KEY_LBS_LNG);
	}

	public String getLat() {
		return PrefUtils.getString(KXCApplication.getAppContext(), KEY_LBS_NAME, KEY_LBS_LAT);
	}

}
