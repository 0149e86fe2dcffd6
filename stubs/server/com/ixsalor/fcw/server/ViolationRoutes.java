// Part of the backend stand-in (see StubServer): traffic violations and violation orders (issue 12).
package com.ixsalor.fcw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ViolationRoutes {

	/** A violation order no payment has paid yet. */
	private static final int UNPAID = 2;

	private final StubServer server;
	private final JsonObject seed;
	/** Violation orders: the ViolationRecordModel fields plus user_id and the violation ids. */
	private final List<Map<String, Object>> orders = new ArrayList<>();

	private ViolationRoutes(StubServer server) {
		this.server = server;
		this.seed = server.seed.getAsJsonObject("violations");
	}

	static void register(StubServer server) {
		ViolationRoutes violations = new ViolationRoutes(server);
		server.routes.put("peccancy/index", (form, request) -> violations.query(form));
		server.routes.put("peccancy/pe_info", (form, request) -> violations.orders(form));
		server.routes.put("peccancy/pe_item", (form, request) -> violations.items(form));
		server.routes.put("peccancy/pe_order", (form, request) -> violations.createOrder(form));
	}

	/** car_number is the province name and the plate; a plate without violations answers a msg, as the query service does. */
	private Object query(Map<String, String> form) throws StubServer.Fail {
		if (form.getOrDefault("vin_no", "").length() != 6) {
			throw new StubServer.Fail("车架号格式不正确");
		}
		List<JsonObject> list = violations(form.getOrDefault("car_number", ""));
		Map<String, Object> data = new LinkedHashMap<>();
		if (list.isEmpty()) {
			data.put("msg", "未查询到违章记录");
		}
		data.put("list", list);
		return StubServer.ok(data);
	}

	private Object orders(Map<String, String> form) throws StubServer.Fail {
		Object userId = server.user(form).get("user_id");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> order : orders) {
			if (userId.equals(order.get("user_id"))) {
				Map<String, Object> row = new LinkedHashMap<>(order);
				row.remove("user_id");
				row.remove("ids");
				rows.add(row);
			}
		}
		Collections.reverse(rows);
		return StubServer.okList(rows);
	}

	@SuppressWarnings("unchecked")
	private Object items(Map<String, String> form) throws StubServer.Fail {
		Object userId = server.user(form).get("user_id");
		for (Map<String, Object> order : orders) {
			if (userId.equals(order.get("user_id")) && String.valueOf(order.get("order_id")).equals(form.get("order_id"))) {
				List<JsonObject> list = new ArrayList<>();
				for (JsonObject violation : violations((String) order.get("car_number"))) {
					if (((Set<Integer>) order.get("ids")).contains(violation.get("id").getAsInt())) {
						list.add(violation);
					}
				}
				return StubServer.ok(Map.of("list", list));
			}
		}
		throw new StubServer.Fail("订单不存在");
	}

	/** An unpaid order for the ids sent; ordering the same ids again gives the same order back. */
	@SuppressWarnings("unchecked")
	private Object createOrder(Map<String, String> form) throws StubServer.Fail {
		Object userId = server.user(form).get("user_id");
		String payType = PayRoutes.payType(form);
		String plate = StubServer.province(form.getOrDefault("car_area_id", "")) + form.getOrDefault("car_number", "");
		Set<Integer> ids = new LinkedHashSet<>();
		for (String id : form.getOrDefault("peccancy_id", "").split(",")) {
			if (id.matches("\\d+")) {
				ids.add(Integer.parseInt(id));
			}
		}
		float price = 0;
		int found = 0;
		for (JsonObject violation : violations(plate)) {
			if (ids.contains(violation.get("id").getAsInt())) {
				if (violation.get("demerit").getAsInt() > 0) {
					throw new StubServer.Fail("该违章不能在线办理");
				}
				price += violation.get("fineAmount").getAsFloat() + violation.get("overdueFine").getAsFloat()
						+ violation.get("agentFee").getAsFloat();
				found++;
			}
		}
		if (ids.isEmpty() || found != ids.size()) {
			throw new StubServer.Fail("请选择要办理的违章");
		}
		Map<String, Object> order = null;
		for (Map<String, Object> earlier : orders) {
			if (userId.equals(earlier.get("user_id")) && ids.equals(earlier.get("ids"))) {
				order = earlier;
			}
		}
		if (order == null) {
			order = new LinkedHashMap<>();
			order.put("order_id", server.nextId());
			order.put("car_number", plate);
			order.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			order.put("price", price);
			order.put("pe_num", ids.size());
			order.put("name", seed.get("agent").getAsString());
			order.put("status", UNPAID);
			order.put("user_id", userId);
			order.put("ids", ids);
			orders.add(order);
		}
		order.put("pay_type", Integer.parseInt(payType));
		return StubServer.ok(PayRoutes.payload(payType, (int) order.get("order_id"), price, "违章代办 " + plate));
	}

	/** The plate's violations from the seed, each with its status 0: no payment reaches the stand-in's orders. */
	private List<JsonObject> violations(String plate) {
		List<JsonObject> list = new ArrayList<>();
		JsonArray seeded = seed.getAsJsonObject("plates").getAsJsonArray(plate);
		for (JsonElement element : seeded == null ? new JsonArray() : seeded) {
			JsonObject violation = element.getAsJsonObject().deepCopy();
			violation.addProperty("status", 0);
			list.add(violation);
		}
		return list;
	}
}
