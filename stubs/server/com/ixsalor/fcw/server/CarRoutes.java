// Part of the backend stand-in (see StubServer): my cars and the car catalogue (issue 6).
package com.ixsalor.fcw.server;

final class CarRoutes {

	private CarRoutes() {
	}

	static void register(StubServer server) {
	}
}
