// Part of the backend stand-in (see StubServer): the profile: user info, nickname and gender, avatar upload, notifications (issue 5).
package com.ixsalor.fcw.server;

final class ProfileRoutes {

	private ProfileRoutes() {
	}

	static void register(StubServer server) {
	}
}
