/*
 * ScreenListener for a maintenance order's detail reply; the position argument becomes the request
 * code that the screen receives back.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.ixsalor.fcw.model.responsemodel.OrderResponse;

class OrderDetailSuccessListener extends CommonRequest.ScreenListener<OrderResponse.OrderDetailResponse> {

	OrderDetailSuccessListener(OrderRequestManager owner, Context context,
			int position) {
		super(context, position);
	}

}
