/*
 * Keeps the chosen city's name and code in their own preferences file. Saves ignore null or empty
 * values, so a stored value can be replaced but not cleared. The getters turn a missing or empty
 * value into an empty string.
 */
package com.ixsalor.fcw.dao;

import android.content.Context;
import android.text.TextUtils;

import com.ixsalor.fcw.util.PrefUtils;

public class CitySpManager {

	private static CitySpManager instance;

	private static final String CITY_FILE = "SP_FILE_CITY_AREA";
	/** 城市名称 */
	private static final String KEY_CITY_NAME = "SP_CITY_NAME";
	/** 城市code **/
	private static final String KEY_CITY_CODE = "SP_CITY_CODE" ;

	private CitySpManager() {

	}

	public static CitySpManager getInstance() {
		if (instance == null) {
			instance = new CitySpManager();
		}
		return instance;
	}

	/**
	 * 保存城市名称
	 */
	public void saveCityName(Context context, String cityName) {
		if (!TextUtils.isEmpty(cityName)) {
			PrefUtils.put(context, CITY_FILE, KEY_CITY_NAME, cityName);
		}
	}

	/**
	 * 
	 * 获取城市名称
	 * 
	 * @return 城市名称 未保存时为空字符串
	 */
	public String getCityName(Context context) {
		String cityName = PrefUtils.getString(context, CITY_FILE, KEY_CITY_NAME);
		if (TextUtils.isEmpty(cityName)) {
			return "";
		}
		return cityName;
	}

	/**
	 * 保存 城市Code
	 */
	public void saveCityCode(Context context , String cityCode){
		if(!TextUtils.isEmpty(cityCode)){
			PrefUtils.put(context, CITY_FILE, KEY_CITY_CODE, cityCode);
		}
	}
	/**
	 * 获取 城市Code
	 * @return 城市code 未保存时为空字符串
	 */
	public String getCityCode(Context context ){
		String cityCode = PrefUtils.getString(context, CITY_FILE, KEY_CITY_CODE);
		
		if (TextUtils.isEmpty(cityCode)) {
			return "";
		}
		
		return cityCode;
	}
	/**
	 * 存入默认省市信息
	 */
	public void saveDefaultCity(Context context){
		// Writes a fixed code and name through the same guarded savers, replacing any city saved
		// before.
		saveCityCode(context , "440300");
		saveCityName(context, "深圳");
	}
	
}
