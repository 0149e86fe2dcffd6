/*
 * Converts between one-character province abbreviations and six-digit region codes using two
 * static HashMaps filled in static initializers. Both lookups return "" for null, empty or unknown
 * input and never return null. The maps are written only while the class is initialized and are
 * only read after that.
 */
package com.ixsalor.fcw.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Transfer between province code and its province display name
 */
public class ProvinceCodeLookup {
	/**
	 * Has 34 entries, each keyed by a one-character abbreviation.
	 */
	private static final Map<String, String> CODE_BY_NAME = new HashMap<String, String>();
	/**
	 * The reverse of CODE_BY_NAME, filled separately. Any pair added to one map must also be added
	 * to the other, or lookups in the two directions will disagree.
	 */
	private static final Map<String, String> NAME_BY_CODE = new HashMap<String, String>();
	static {
		// Each code ends in "0000".
		CODE_BY_NAME.put("京", "110000");
		CODE_BY_NAME.put("津", "120000");
		CODE_BY_NAME.put("冀", "130000");
		CODE_BY_NAME.put("晋", "140000");
		CODE_BY_NAME.put("蒙", "150000");
		CODE_BY_NAME.put("辽", "210000");
		CODE_BY_NAME.put("吉", "220000");
		CODE_BY_NAME.put("黑", "230000");
		CODE_BY_NAME.put("沪", "310000");
		CODE_BY_NAME.put("苏", "320000");
		CODE_BY_NAME.put("浙", "330000");
		CODE_BY_NAME.put("皖", "340000");
		CODE_BY_NAME.put("闽", "350000");
		CODE_BY_NAME.put("赣", "360000");
		CODE_BY_NAME.put("鲁", "370000");
		CODE_BY_NAME.put("豫", "410000");
		CODE_BY_NAME.put("鄂", "420000");
		CODE_BY_NAME.put("湘", "430000");
		CODE_BY_NAME.put("粤", "440000");
		CODE_BY_NAME.put("桂", "450000");
		CODE_BY_NAME.put("琼", "460000");
		CODE_BY_NAME.put("渝", "500000");
		CODE_BY_NAME.put("川", "510000");
		CODE_BY_NAME.put("贵", "520000");
		CODE_BY_NAME.put("云", "530000");
		CODE_BY_NAME.put("藏", "540000");
		CODE_BY_NAME.put("陕", "610000");
		CODE_BY_NAME.put("甘", "620000");
		CODE_BY_NAME.put("青", "630000");
		CODE_BY_NAME.put("宁", "640000");
		CODE_BY_NAME.put("新", "650000");
		CODE_BY_NAME.put("台", "710000");
		CODE_BY_NAME.put("港", "810000");
		CODE_BY_NAME.put("澳", "820000");
	}

	static {
		NAME_BY_CODE.put("110000", "京");
		NAME_BY_CODE.put("120000", "津");
		NAME_BY_CODE.put("130000", "冀");
		NAME_BY_CODE.put("140000", "晋");
		NAME_BY_CODE.put("150000", "蒙");
		NAME_BY_CODE.put("210000", "辽");
		NAME_BY_CODE.put("220000", "吉");
		NAME_BY_CODE.put("230000", "黑");
		NAME_BY_CODE.put("310000", "沪");
		NAME_BY_CODE.put("320000", "苏");
		NAME_BY_CODE.put("330000", "浙");
		NAME_BY_CODE.put("340000", "皖");
		NAME_BY_CODE.put("350000", "闽");
		NAME_BY_CODE.put("360000", "赣");
		NAME_BY_CODE.put("370000", "鲁");
		NAME_BY_CODE.put("410000", "豫");
		NAME_BY_CODE.put("420000", "鄂");
		NAME_BY_CODE.put("430000", "湘");
		NAME_BY_CODE.put("440000", "粤");
		NAME_BY_CODE.put("450000", "桂");
		NAME_BY_CODE.put("460000", "琼");
		NAME_BY_CODE.put("500000", "渝");
		NAME_BY_CODE.put("510000", "川");
		NAME_BY_CODE.put("520000", "贵");
		NAME_BY_CODE.put("530000", "云");
		NAME_BY_CODE.put("540000", "藏");
		NAME_BY_CODE.put("610000", "陕");
		NAME_BY_CODE.put("620000", "甘");
		NAME_BY_CODE.put("630000", "青");
		NAME_BY_CODE.put("640000", "宁");
		NAME_BY_CODE.put("650000", "新");
		NAME_BY_CODE.put("710000", "台");
		NAME_BY_CODE.put("810000", "港");
		NAME_BY_CODE.put("820000", "澳");
	}

	public static String getCodeByName(String province) {
		if (TextUtils.isEmpty(province)) {
			return "";
		} else {
			String code = CODE_BY_NAME.get(province);
			// A missing key gives null, which TextUtils.isEmpty also catches. Example: "沪" gives
			// "310000", and an unknown character gives "".
			return TextUtils.isEmpty(code) ? "" : code;
		}
	}

	public static String getNameByCode(String code) {
		if (TextUtils.isEmpty(code)) {
			return "";
		} else {
			// Keys must match exactly. Example: "440000" gives "粤", but "440100" gives "".
			String name = NAME_BY_CODE.get(code);
			return TextUtils.isEmpty(name) ? "" : name;
		}
	}
}
