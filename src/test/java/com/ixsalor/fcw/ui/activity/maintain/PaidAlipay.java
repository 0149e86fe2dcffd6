package com.ixsalor.fcw.ui.activity.maintain;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only: sets the Alipay stand-in to paid, so a test can reach what follows a payment. */
@Implements(com.alipay.android.app.sdk.a.class)
public class PaidAlipay {

	@Implementation
	public String a(String orderInfo) {
		return "resultStatus={9000};memo={};result={}";
	}
}
