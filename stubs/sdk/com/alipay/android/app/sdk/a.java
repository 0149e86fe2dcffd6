// Stand-in for the Alipay SDK's pay entry (obfuscated name a, kept as the app calls it): billing, answers unpaid.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class a {

	/** The Alipay status of a pay the user broke off. */
	private static final String CANCELLED = "6001";

	public a(Activity activity, Handler handler) {
	}

	/** No pay can be made here, so every order ends unpaid, as cancelled. */
	public String a(String orderInfo) {
		return "resultStatus={" + CANCELLED + "};memo={};result={}";
	}
}
