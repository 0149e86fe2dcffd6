// Part of the backend stand-in (see StubServer): requirement history, store quotes, engineers, maintenance orders (issue 8).
package com.ixsalor.fcw.server;

import static com.ixsalor.fcw.server.StubServer.num;
import static com.ixsalor.fcw.server.StubServer.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class QuoteRoutes {

	private final StubServer server;
	private final JsonObject seed;

	private QuoteRoutes(StubServer server) {
		this.server = server;
		this.seed = server.seed.getAsJsonObject("quotes");
	}

	static void register(StubServer server) {
		QuoteRoutes quotes = new QuoteRoutes(server);
		server.routes.put("baoyang/history_need", (form, request) -> quotes.history(form));
		server.routes.put("baoyang/history_need_info", (form, request) -> quotes.info(form));
		server.routes.put("baoyang/need_store", (form, request) -> quotes.quotes(form));
		server.routes.put("baoyang/need_store_item", (form, request) -> quotes.quote(form));
		server.routes.put("baoyang/need_staff", (form, request) -> quotes.staff(form));
		server.orderCreators.put("4", (form, request) -> quotes.createOrder(form));
	}

	/** show_type 1 (history) lists all the user's requirements, 2 (quote notices) those quoted and not yet ordered. */
	private Object history(Map<String, String> form) throws StubServer.Fail {
		Object userId = server.user(form).get("user_id");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> requirement : server.requirements) {
			if (userId.equals(requirement.get("user_id"))) {
				quoted(requirement);
				if (!"2".equals(form.get("show_type")) || num(requirement.get("type")) == 2) {
					Map<String, Object> row = new LinkedHashMap<>();
					for (String field : new String[] {"need_order_id", "type", "count", "car_km", "ctime", "car_number"}) {
						row.put(field, requirement.get(field));
					}
					rows.add(0, row);
				}
			}
		}
		return StubServer.okList(rows);
	}

	private Object info(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> requirement = quoted(requirement(form));
		return StubServer.ok(Map.of("car_item", requirement.get("car_item"), "shop_item", requirement.get("shop_item"),
				"re_item", requirement.get("re_item")));
	}

	/** The requirement's quotes, each with its distance from the given point (or else the requirement's place). */
	@SuppressWarnings("unchecked")
	private Object quotes(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> requirement = quoted(requirement(form));
		Map<String, Object> place = (Map<String, Object>) requirement.get("re_item");
		double[] at = StubServer.position(form);
		if (at == null) {
			at = new double[] {number(place.get("lat")), number(place.get("lng"))};
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> quote : (List<Map<String, Object>>) requirement.get("quotes")) {
			Map<String, Object> row = new LinkedHashMap<>(quote);
			JsonObject store = server.store(quote.get("store_id"));
			row.put("distance", StubServer.metres(at[0], at[1], store.get("lat").getAsDouble(), store.get("lng").getAsDouble()));
			rows.add(row);
		}
		return StubServer.okList(rows);
	}

	/** One store's quote in detail, with the store's recommended (first) engineer. */
	@SuppressWarnings("unchecked")
	private Object quote(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> requirement = quoted(requirement(form));
		JsonObject rule = quotedBy(requirement, form.get("store_id"));
		JsonObject store = server.store(rule.get("store_id"));
		JsonObject engineer = rule.getAsJsonArray("engineers").get(0).getAsJsonObject();
		Map<String, Object> offer = offer(requirement, rule, engineer);
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("store_id", store.get("store_id"));
		item.put("ms_shop_id", ((Map<String, Object>) requirement.get("re_item")).get("ms_shop_id"));
		item.put("name", store.get("store_name"));
		for (String field : new String[] {"thumb_url", "area_name", "address", "tel", "store_grade", "lat", "lng"}) {
			item.put(field, store.get(field));
		}
		item.put("staff_id", engineer.get("staff_id"));
		item.put("staff_name", engineer.get("staff_name"));
		item.put("need_price", offer.get("total_price"));
		item.put("appoint_shop", 0);
		item.put("bidding_id", 0);
		offer.put("car_km", requirement.get("car_km"));
		offer.put("car_item", requirement.get("car_item"));
		offer.put("store_item", item);
		return StubServer.ok(offer);
	}

	private Object staff(Map<String, String> form) throws StubServer.Fail {
		server.user(form);
		return StubServer.okList(rule(form.get("store_id")).getAsJsonArray("engineers").asList());
	}

	/**
	 * Orders the quote of store_id with engineer staff_id, priced here, unpaid, and answers what the chosen
	 * channel (pay_type 1 Alipay, 2 WeChat, 3 UnionPay) pays by. An unpaid order of the requirement is replaced.
	 */
	@SuppressWarnings("unchecked")
	private Object createOrder(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> user = server.user(form);
		Map<String, Object> requirement = quoted(requirement(form));
		JsonObject rule = quotedBy(requirement, form.get("store_id"));
		JsonObject engineer = null;
		for (JsonElement staff : rule.getAsJsonArray("engineers")) {
			if (staff.getAsJsonObject().get("staff_id").getAsString().equals(form.get("staff_id"))) {
				engineer = staff.getAsJsonObject();
			}
		}
		if (engineer == null) {
			throw new StubServer.Fail("请选择技师");
		}
		String payType = PayRoutes.payType(form);
		Map<String, Object> earlier = order(requirement);
		if (earlier != null && num(earlier.get("status")) != StubServer.UNPAID) {
			throw new StubServer.Fail("该需求已下单");
		}
		server.orders.remove(earlier);
		int id = earlier != null ? num(earlier.get("order_id")) : server.nextId();
		JsonObject store = server.store(rule.get("store_id"));
		Map<String, Object> offer = offer(requirement, rule, engineer);
		Set<String> services = new LinkedHashSet<>();
		for (Map<String, Object> part : (List<Map<String, Object>>) offer.get("shop_list")) {
			services.add(server.gson.toJsonTree(part.get("key_name")).getAsString());
		}
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("order_id", id);
		item.put("store_id", store.get("store_id").getAsInt());
		item.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		item.put("car_name", requirement.get("car_number"));
		item.put("service_name", String.join("、", services));
		item.put("store_name", store.get("store_name").getAsString());
		Map<String, Object> order = new LinkedHashMap<>(item);
		item.put("shop_list", offer.get("shop_list"));
		item.put("shop_cost", Map.of("cost_price", offer.get("cost_price"), "cost_time", offer.get("cost_time")));
		order.put("user_id", user.get("user_id"));
		order.put("order_type", 4);
		order.put("status", StubServer.UNPAID);
		order.put("show_type", 1);
		order.put("service_type_id", 88);
		order.put("pay_time", "");
		order.put("service_time", "");
		order.put("original_price", offer.get("total_price"));
		order.put("reduce", 0);
		order.put("price", offer.get("total_price"));
		order.put("need_order_id", requirement.get("need_order_id"));
		order.put("staff_id", engineer.get("staff_id").getAsInt());
		order.put("pay_type", Integer.parseInt(payType));
		order.put("detail", new LinkedHashMap<>(Map.of("need_item", item)));
		server.orders.add(order);
		requirement.put("order_id", id);
		return StubServer.ok(PayRoutes.payload(payType, id, (float) number(offer.get("total_price")),
				item.get("store_name") + " " + item.get("service_name")));
	}

	/**
	 * Lets the seed's quoting stores quote a requirement the first time it is read: each prices the parts at its
	 * rate plus its recommended engineer's labour; the quote runs for valid_hours. Keeps the requirement's type
	 * up to date: 1 quoting, 2 quoted, 3 ordered and paid, 5 served.
	 */
	private Map<String, Object> quoted(Map<String, Object> requirement) throws StubServer.Fail {
		if (!requirement.containsKey("quotes")) {
			List<Map<String, Object>> quotes = new ArrayList<>();
			String etime = new SimpleDateFormat("yy-MM-dd HH:mm:ss")
					.format(new Date(System.currentTimeMillis() + seed.get("valid_hours").getAsLong() * 3_600_000L));
			for (JsonElement element : seed.getAsJsonArray("stores")) {
				JsonObject rule = element.getAsJsonObject();
				Map<String, Object> quote = new LinkedHashMap<>();
				quote.put("store_id", rule.get("store_id").getAsInt());
				quote.put("name", server.store(rule.get("store_id")).get("store_name").getAsString());
				quote.put("need_price", offer(requirement, rule, rule.getAsJsonArray("engineers").get(0).getAsJsonObject())
						.get("total_price"));
				quote.put("type", rule.get("type").getAsInt());
				quote.put("etime", etime);
				quotes.add(quote);
			}
			requirement.put("quotes", quotes);
			requirement.put("count", quotes.size());
		}
		Map<String, Object> order = order(requirement);
		int type = num(requirement.get("count")) > 0 ? 2 : 1;
		if (order != null && num(order.get("status")) != StubServer.UNPAID) {
			type = num(order.get("show_type")) >= 2 ? 5 : 3;
		}
		requirement.put("type", type);
		return requirement;
	}

	/** The parts at the store's rate, its labour (the engineer's price times the store's hours) and the total. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> offer(Map<String, Object> requirement, JsonObject rule, JsonObject engineer) {
		double rate = rule.get("part_rate").getAsDouble();
		double total = 0;
		List<Map<String, Object>> parts = new ArrayList<>();
		for (Map<String, Object> product : (List<Map<String, Object>>) requirement.get("shop_item")) {
			Map<String, Object> part = new LinkedHashMap<>(product);
			double price = Math.round(number(product.get("shop_price")) * rate);
			part.put("shop_price", price);
			total += price * num(product.get("shop_num"));
			parts.add(part);
		}
		double costPrice = engineer.get("staff_price").getAsDouble();
		int costTime = rule.get("cost_time").getAsInt();
		Map<String, Object> offer = new LinkedHashMap<>();
		offer.put("total_price", total + costPrice * costTime);
		offer.put("cost_price", costPrice);
		offer.put("cost_time", costTime);
		offer.put("shop_list", parts);
		return offer;
	}

	/** The user's requirement the form names by need_order_id. */
	private Map<String, Object> requirement(Map<String, String> form) throws StubServer.Fail {
		Object userId = server.user(form).get("user_id");
		for (Map<String, Object> requirement : server.requirements) {
			if (userId.equals(requirement.get("user_id"))
					&& String.valueOf(num(requirement.get("need_order_id"))).equals(form.get("need_order_id"))) {
				return requirement;
			}
		}
		throw new StubServer.Fail("需求不存在");
	}

	/** The order made for the requirement, if any. */
	private Map<String, Object> order(Map<String, Object> requirement) {
		for (Map<String, Object> order : server.orders) {
			if (requirement.get("order_id") != null && num(order.get("order_id")) == num(requirement.get("order_id"))) {
				return order;
			}
		}
		return null;
	}

	/** The quote rule of a store that quoted the requirement. */
	@SuppressWarnings("unchecked")
	private JsonObject quotedBy(Map<String, Object> requirement, String storeId) throws StubServer.Fail {
		for (Map<String, Object> quote : (List<Map<String, Object>>) requirement.get("quotes")) {
			if (String.valueOf(quote.get("store_id")).equals(storeId)) {
				return rule(storeId);
			}
		}
		throw new StubServer.Fail("该门店未报价");
	}

	private JsonObject rule(String storeId) throws StubServer.Fail {
		for (JsonElement rule : seed.getAsJsonArray("stores")) {
			if (rule.getAsJsonObject().get("store_id").getAsString().equals(storeId)) {
				return rule.getAsJsonObject();
			}
		}
		throw new StubServer.Fail("门店不存在");
	}

}
