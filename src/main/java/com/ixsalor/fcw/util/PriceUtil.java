package com.ixsalor.fcw.util;

/**
 * Price formatting.
 */
public class PriceUtil {

	/** Whole prices without decimals ("88"), others with two ("88.50"). */
	public static String formatPrice(float price) {
		if (price == (long) price) {
			return FormatUtil.formatNoDecimals(price);
		}
		return FormatUtil.formatTwoDecimals(price);
	}
}
