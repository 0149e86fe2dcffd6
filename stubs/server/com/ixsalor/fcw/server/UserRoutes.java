// Part of the backend stand-in (see StubServer): SMS login, the user and its local-car upload.
package com.ixsalor.fcw.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class UserRoutes {

	/** SMS challenges by sess_id: {mobile, code}. */
	private final Map<String, String[]> challenges = new HashMap<>();
	private final Random random = new Random();
	private final StubServer server;

	private UserRoutes(StubServer server) {
		this.server = server;
	}

	static void register(StubServer server) {
		UserRoutes user = new UserRoutes(server);
		server.routes.put("user/send_mobile_code", (form, request) -> user.sendCode(form));
		server.routes.put("user/login", (form, request) -> user.login(form));
		server.routes.put("user/car_sync", (form, request) -> user.syncCars(form));
	}

	private Object sendCode(Map<String, String> form) throws StubServer.Fail {
		String mobile = form.getOrDefault("mobile", "");
		if (!mobile.matches("1\\d{10}")) {
			throw new StubServer.Fail("手机号码格式不正确");
		}
		String sessId = UUID.randomUUID().toString().replace("-", "");
		String code = String.format("%06d", random.nextInt(1000000));
		challenges.put(sessId, new String[] {mobile, code});
		server.sentCodes.put(mobile, code);
		System.out.println("stub server: SMS code for " + mobile + " is " + code);
		return StubServer.ok(Map.of("sess_id", sessId, "mobile_code", code));
	}

	private Object login(Map<String, String> form) throws StubServer.Fail {
		String mobile = form.getOrDefault("mobile", "");
		String[] challenge = challenges.get(form.getOrDefault("sess_id", ""));
		if (challenge == null || !challenge[0].equals(mobile) || !challenge[1].equals(form.get("mobile_code"))) {
			throw new StubServer.Fail("验证码错误");
		}
		challenges.remove(form.get("sess_id"));
		for (Map<String, Object> user : server.users.values()) {
			if (mobile.equals(info(user).get("mobile"))) {
				return StubServer.ok(user);
			}
		}
		Map<String, Object> user = new LinkedHashMap<>();
		String userId = UUID.randomUUID().toString().replace("-", "");
		user.put("user_id", userId);
		user.put("status", 1);
		user.put("user_info", new LinkedHashMap<>(Map.of("mobile", mobile, "nickname", "", "gender", 1, "avatar_url", "")));
		user.put("car", new LinkedHashMap<>(Map.of("num", 0, "default_car_id", 0, "list", new ArrayList<>())));
		for (String counter : new String[] {"redpacket_num", "to_service", "to_comment", "to_qun", "collect_num",
				"redpacket_id", "num", "is_coupon"}) {
			user.put(counter, 0);
		}
		server.users.put(userId, user);
		return StubServer.ok(user);
	}

	private Object syncCars(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> user = server.user(form);
		List<Map<String, Object>> uploaded = server.gson.fromJson(form.getOrDefault("car_list", "[]"),
				new TypeToken<List<Map<String, Object>>>() {}.getType());
		for (Map<String, Object> car : uploaded) {
			car.keySet().retainAll(List.of("car_area_id", "car_brand_id", "car_type_id", "seating_id", "car_style_id",
					"car_pin_info_id", "car_number", "vin_no", "engine_no", "name", "p_name", "year", "output"));
			CarRoutes.describe(server, car);
			car.put("car_id", server.nextId());
			cars(user).add(car);
		}
		carList(user).put("num", cars(user).size());
		return StubServer.ok(Map.of("status", 1));
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> info(Map<String, Object> user) {
		return (Map<String, Object>) user.get("user_info");
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> carList(Map<String, Object> user) {
		return (Map<String, Object>) user.get("car");
	}

	/** The user's cars, as the app's MyCarModel maps. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> cars(Map<String, Object> user) {
		return (List<Map<String, Object>>) carList(user).get("list");
	}
}
