// Stand-in for the Alipay SDK's AliPay (its pay entry): billing, answers unpaid.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

	/** The Alipay status of a pay the user broke off. */
	private static final String CANCELLED = "6001";

	public AliPay(Activity activity, Handler handler) {
	}

	/** No pay can be made here, so every order ends unpaid, as cancelled. */
	public String pay(String orderInfo) {
		return "resultStatus={" + CANCELLED + "};memo={};result={}";
	}
}
