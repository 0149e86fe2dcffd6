// Part of the backend stand-in (see StubServer): stores, the store map, favourites, red packets and vouchers (issues 10, 13).
package com.ixsalor.fcw.server;

final class StoreRoutes {

	private StoreRoutes() {
	}

	static void register(StubServer server) {
	}
}
