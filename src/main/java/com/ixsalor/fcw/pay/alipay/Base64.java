package com.ixsalor.fcw.pay.alipay;

/**
 * Base64 encoding of request data.
 */
public final class Base64 {

	/**
	 * @return the bytes in Base64, on one line
	 */
	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
