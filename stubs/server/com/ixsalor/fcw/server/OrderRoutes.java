// Part of the backend stand-in (see StubServer): order lists and details, confirming, comments, the lottery (issue 9).
package com.ixsalor.fcw.server;

final class OrderRoutes {

	private OrderRoutes() {
	}

	static void register(StubServer server) {
	}
}
