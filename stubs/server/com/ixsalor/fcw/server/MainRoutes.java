// Part of the backend stand-in (see StubServer): the main screen: cities, the H5 bundle version check, the Mine tab counters (issues 4, 14).
package com.ixsalor.fcw.server;

final class MainRoutes {

	private MainRoutes() {
	}

	static void register(StubServer server) {
	}
}
