/*
 * Serializable coupon rule naming one service the coupon applies to, exposed only through a
 * getter.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;

/**
 * Description: 优惠券规则（适用的服务）
 */
@SuppressWarnings("serial")
public class CouponRuleModel implements Serializable {
	private String service_name;

	public String getService_name() {
		return service_name;
	}
}
