/*
 * Captures the generic type List<CouponModel> so that CouponActivity can hand it to Gson when
 * parsing its JSON coupon list.
 */
package com.ixsalor.fcw.ui.activity.other;

import com.google.gson.reflect.TypeToken;
import com.ixsalor.fcw.model.viewmodel.CouponModel;

import java.util.List;

class CouponListTypeToken extends TypeToken<List<CouponModel>> {
	final CouponActivity activity;
	
	CouponListTypeToken(CouponActivity activity) {
		super();
		this.activity = activity;
	}
}
