// Part of the backend stand-in (see StubServer): stores, the store map, favourites, red packets and vouchers (issues 10, 13).
package com.ixsalor.fcw.server;

import static com.ixsalor.fcw.server.StubServer.num;
import static com.ixsalor.fcw.server.StubServer.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StoreRoutes {

	/** Stores farther than this from the position sent are not "near" (metres). */
	private static final int NEAR = 30_000;

	private final StubServer server;
	/** Red packets (is_coupon 2) and vouchers (is_coupon 1) by user id, as the app's RedPacketData maps. */
	private final Map<String, List<Map<String, Object>>> packets = new HashMap<>();
	/** Favourite store ids by user id. */
	private final Map<String, Set<Integer>> favourites = new HashMap<>();

	private StoreRoutes(StubServer server) {
		this.server = server;
	}

	static void register(StubServer server) {
		StoreRoutes stores = new StoreRoutes(server);
		server.routes.put("store/store_list", (form, request) -> stores.near(form));
		server.routes.put("store/store_info", (form, request) -> StubServer.ok(Map.of("list", stores.store(form.get("store_id")))));
		server.routes.put("store/collect", (form, request) -> stores.collect(form));
		// Wraps UserRoutes' login (registered earlier) to hand out red packets and vouchers.
		StubServer.Route login = server.routes.get("user/login");
		server.routes.put("user/login", (form, request) -> stores.login(login.handle(form, request), form));
		server.counters.put("redpacket_num", userId -> (int) stores.packets.getOrDefault(userId, List.of()).stream().filter(p -> num(p.get("is_use")) == 0).count());
		server.counters.put("collect_num", userId -> stores.favourites.getOrDefault(userId, Set.of()).size());
	}

	/** The stores within NEAR of lat/lng, nearest first, each with its distance in metres. */
	private Object near(Map<String, String> form) throws StubServer.Fail {
		double[] at = StubServer.position(form);
		if (at == null) {
			throw new StubServer.Fail("无法获取您的位置");
		}
		List<Map<String, Object>> list = new ArrayList<>();
		for (JsonElement e : server.seed.getAsJsonArray("stores")) {
			Map<String, Object> store = model(e.getAsJsonObject());
			int distance = StubServer.metres(at[0], at[1], number(store.get("lat")), number(store.get("lng")));
			if (distance <= NEAR) {
				store.put("distance", distance);
				list.add(store);
			}
		}
		list.sort(Comparator.comparingInt(s -> (Integer) s.get("distance")));
		return StubServer.okList(list);
	}

	/** The store as the app's StoreModel (its services stay on the server). */
	private Map<String, Object> model(JsonObject store) {
		Map<String, Object> model = server.gson.fromJson(store, LinkedHashMap.class);
		model.remove("service_list");
		model.put("store_id", store.get("store_id").getAsInt());
		model.put("store_type", store.get("store_type").getAsInt());
		return model;
	}

	private Map<String, Object> store(String storeId) throws StubServer.Fail {
		return model(server.store(storeId));
	}

	/** Toggles the store among the user's favourites. */
	private Object collect(Map<String, String> form) throws StubServer.Fail {
		String userId = (String) server.user(form).get("user_id");
		int storeId = num(store(form.get("store_id")).get("store_id"));
		Set<Integer> set = favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
		boolean collected = set.add(storeId) || !set.remove(storeId);
		return StubServer.ok(Map.of("collect_yes", collected ? 1 : 0));
	}

	/**
	 * After a good login: a pending red packet (is_coupon 2, service_id) or voucher (is_coupon 1, service_id = coupon
	 * id) the user has not got yet is handed out, and so is a new user's red packet at the store nearest lat/lng; the
	 * first of them comes back in item (none: item null), with the user's counts.
	 */
	@SuppressWarnings("unchecked")
	private Object login(Object reply, Map<String, String> form) {
		Map<String, Object> data = (Map<String, Object>) ((Map<String, Object>) reply).get("data");
		if (data == null) {
			return reply;
		}
		String userId = (String) data.get("user_id");
		boolean first = packets.putIfAbsent(userId, new ArrayList<>()) == null;
		List<Map<String, Object>> mine = packets.get(userId);
		Map<String, Object> item = null;
		String pending = form.getOrDefault("is_coupon", "");
		int id = num(form.getOrDefault("service_id", "0"));
		if (pending.equals("2") && mine.stream().noneMatch(p -> num(p.get("is_coupon")) == 2 && num(p.get("service_id")) == id)) {
			item = redPacket(service(id));
		} else if (pending.equals("1") && mine.stream().noneMatch(p -> num(p.get("is_coupon")) == 1 && num(p.get("coupon_id")) == id)) {
			item = voucher(id);
		}
		if (item != null) {
			mine.add(item);
		}
		if (first) {
			Map<String, Object> welcome = redPacket(nearest(form));
			mine.add(welcome);
			item = item == null ? welcome : item;
		}
		Map<String, Object> answer = new LinkedHashMap<>(data);
		answer.put("item", item);
		for (String counter : new String[] {"redpacket_num", "collect_num"}) {
			answer.put(counter, server.counters.get(counter).apply(userId));
		}
		return StubServer.ok(answer);
	}

	/** {store, service} of the seed service with that id, or null. */
	private JsonObject[] service(int serviceId) {
		for (JsonElement store : server.seed.getAsJsonArray("stores")) {
			for (JsonElement service : store.getAsJsonObject().getAsJsonArray("service_list")) {
				if (service.getAsJsonObject().get("service_id").getAsInt() == serviceId) {
					return new JsonObject[] {store.getAsJsonObject(), service.getAsJsonObject()};
				}
			}
		}
		return null;
	}

	/** {store, its first service} of the store nearest the login position (the first store without one). */
	private JsonObject[] nearest(Map<String, String> form) {
		double[] at = StubServer.position(form);
		JsonObject best = null;
		int bestDistance = Integer.MAX_VALUE;
		for (JsonElement e : server.seed.getAsJsonArray("stores")) {
			JsonObject store = e.getAsJsonObject();
			int d = at == null ? 0 : StubServer.metres(at[0], at[1], store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
			if (best == null || d < bestDistance) {
				best = store;
				bestDistance = d;
			}
		}
		return new JsonObject[] {best, best.getAsJsonArray("service_list").get(0).getAsJsonObject()};
	}

	private Map<String, Object> redPacket(JsonObject[] storeService) {
		if (storeService == null) {
			return null;
		}
		JsonObject store = storeService[0];
		JsonObject service = storeService[1];
		Map<String, Object> packet = new LinkedHashMap<>();
		int id = server.nextId();
		packet.put("id", id);
		packet.put("redpacket_id", id);
		packet.put("is_coupon", 2);
		packet.put("store_id", store.get("store_id").getAsInt());
		packet.put("store_name", store.get("store_name").getAsString());
		packet.put("service_id", service.get("service_id").getAsInt());
		packet.put("service_name", service.get("name").getAsString());
		packet.put("original_price", service.get("original_price").getAsFloat());
		packet.put("payment_price", service.get("price").getAsFloat());
		packet.put("redpacket_price", store.get("redpacket_price").getAsInt());
		packet.put("is_use", 0);
		packet.put("expire_time", LocalDate.now().plusDays(30).toString());
		return packet;
	}

	/** A voucher of the "coupons" catalogue (seed), or null when there is no such coupon. */
	private Map<String, Object> voucher(int couponId) {
		JsonElement catalogue = server.seed.get("coupons");
		if (catalogue == null || !catalogue.isJsonArray()) {
			return null;
		}
		for (JsonElement e : catalogue.getAsJsonArray()) {
			if (e.getAsJsonObject().has("coupon_id") && e.getAsJsonObject().get("coupon_id").getAsInt() == couponId) {
				Map<String, Object> voucher = server.gson.fromJson(e, LinkedHashMap.class);
				voucher.put("id", server.nextId());
				voucher.put("coupon_id", couponId);
				voucher.put("is_coupon", 1);
				voucher.put("is_use", 0);
				return voucher;
			}
		}
		return null;
	}
}
