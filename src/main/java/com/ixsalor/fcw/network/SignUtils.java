package com.ixsalor.fcw.network;

import com.ixsalor.fcw.dao.UserInfoStore;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: MD5 (hex) of the params sorted by key as k=v joined by &amp;, followed by the
 * user's token (the logged-in user id, empty before login).
 */
public class SignUtils {

	/** The sign of params; callers put it under "sign" after every other param. */
	public static String signWithToken(Map<String, String> params) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (text.length() > 0) {
				text.append('&');
			}
			text.append(entry.getKey()).append('=').append(entry.getValue());
		}
		text.append(UserInfoStore.getInstance().getUserId());
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** url with params and their sign appended as an encoded query, for the web pages' calls. */
	public static String appendSignedQuery(String url, Map<String, String> params) {
		Map<String, String> query = new TreeMap<String, String>(params);
		query.put(RequestKeys.SIGN, signWithToken(params));
		try {
			return url + (url.contains("?") ? "&" : "?") + PostRequestTask.encodeForm(query);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
