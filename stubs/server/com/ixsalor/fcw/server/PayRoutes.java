// Part of the backend stand-in (see StubServer): store-service orders, coupons, the UnionPay form page (issue 11).
package com.ixsalor.fcw.server;

final class PayRoutes {

	private PayRoutes() {
	}

	static void register(StubServer server) {
	}
}
