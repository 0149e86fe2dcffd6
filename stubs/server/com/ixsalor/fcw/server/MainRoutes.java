// Part of the backend stand-in (see StubServer): the main screen: the H5 bundle version check, the Mine tab counters (issues 4, 14).
package com.ixsalor.fcw.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class MainRoutes {

	private MainRoutes() {
	}

	static void register(StubServer server) {
		server.routes.put("page/check_version", (form, request) -> checkVersion(form));
		server.routes.put("user/user_count", (form, request) -> counts(server, form));
	}

	/** status 1, with the md5 and url of the bundle BundleRoutes hosts, only for a client whose bundle is older. */
	private static Object checkVersion(Map<String, String> form) throws Exception {
		BundleRoutes bundle = BundleRoutes.current();
		if (compare(form.getOrDefault("version", ""), bundle.version()) < 0) {
			return StubServer.ok(Map.of("status", 1, "md5_val", bundle.md5(), "update_url", BundleRoutes.URL));
		}
		return StubServer.ok(Map.of("status", 0, "md5_val", "", "update_url", ""));
	}

	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = part(x, i) - part(y, i);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
	}

	/** to_service / to_comment: the user's orders with show_type 1 / 2; the rest from the counters other parts keep. */
	private static Object counts(StubServer server, Map<String, String> form) throws StubServer.Fail {
		String userId = (String) server.user(form).get("user_id");
		Map<String, Object> counts = new LinkedHashMap<>();
		for (String name : new String[] {"redpacket_num", "collect_num", "to_qun"}) {
			counts.put(name, server.counters.containsKey(name) ? server.counters.get(name).apply(userId) : 0);
		}
		int toService = 0;
		int toComment = 0;
		for (Map<String, Object> order : server.orders) {
			if (userId.equals(order.get("user_id"))) {
				int showType = StubServer.num(order.get("show_type"));
				toService += showType == 1 ? 1 : 0;
				toComment += showType == 2 ? 1 : 0;
			}
		}
		counts.put("to_service", toService);
		counts.put("to_comment", toComment);
		return StubServer.ok(counts);
	}
}
