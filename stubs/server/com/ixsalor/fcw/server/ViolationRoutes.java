// Part of the backend stand-in (see StubServer): traffic violations and violation orders (issue 12).
package com.ixsalor.fcw.server;

final class ViolationRoutes {

	private ViolationRoutes() {
	}

	static void register(StubServer server) {
	}
}
