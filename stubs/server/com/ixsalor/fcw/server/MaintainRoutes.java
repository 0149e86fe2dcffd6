// Part of the backend stand-in (see StubServer): maintenance detection, parts, brands, submitting a requirement (issue 7).
package com.ixsalor.fcw.server;

final class MaintainRoutes {

	private MaintainRoutes() {
	}

	static void register(StubServer server) {
	}
}
