/*
 * ScreenListener for a normal order's detail reply; the position argument is passed on as the
 * request code that the screen gets back.
 */
package com.ixsalor.fcw.business.request;

import android.content.Context;

import com.ixsalor.fcw.model.responsemodel.OrderResponse;

class NormalOrderDetailSuccessListener extends CommonRequest.ScreenListener<OrderResponse.NormalOrderDetailResponse> {

	NormalOrderDetailSuccessListener(OrderRequestManager owner, Context context,
			int position) {
		super(context, position);
	}

}
