package com.ixsalor.fcw.ui.activity.maintain;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only: sets the Alipay stand-in to paid, so a test can reach what follows a payment. */
@Implements(com.alipay.android.app.sdk.AliPay.class)
public class PaidAlipay {

	@Implementation
	public String pay(String orderInfo) {
		return "resultStatus={9000};memo={};result={}";
	}
}
