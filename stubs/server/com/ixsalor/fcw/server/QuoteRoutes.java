// Part of the backend stand-in (see StubServer): requirement history, store quotes, engineers, maintenance orders (issue 8).
package com.ixsalor.fcw.server;

final class QuoteRoutes {

	private QuoteRoutes() {
	}

	static void register(StubServer server) {
	}
}
