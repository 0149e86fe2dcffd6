// Part of the backend stand-in (see StubServer): requirement history, store quotes, engineers, maintenance orders (issue 8).
package com.ixsalor.fcw.server;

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

	/** Order status of an order no payment has paid yet (OrderModel.status 4). */
	private static final int UNPAID = 4;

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
		return StubServer.ok(Map.of("num", rows.size(), "list", rows));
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
		double lat = coordinate(form.get("lat"), place.get("lat"));
		double lng = coordinate(form.get("lng"), place.get("lng"));
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> quote : (List<Map<String, Object>>) requirement.get("quotes")) {
			Map<String, Object> row = new LinkedHashMap<>(quote);
			JsonObject store = store(num(quote.get("store_id")));
			row.put("distance", metres(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble()));
			rows.add(row);
		}
		return StubServer.ok(Map.of("num", rows.size(), "list", rows));
	}

	/** One store's quote in detail, with the store's recommended (first) engineer. */
	@SuppressWarnings("unchecked")
	private Object quote(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> requirement = quoted(requirement(form));
		JsonObject rule = quotedBy(requirement, form.get("store_id"));
		JsonObject store = store(rule.get("store_id").getAsInt());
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
		JsonElement engineers = rule(form.get("store_id")).get("engineers");
		return StubServer.ok(Map.of("num", engineers.getAsJsonArray().size(), "list", engineers));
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
		String payType = form.getOrDefault("pay_type", "");
		if (!payType.matches("[123]")) {
			throw new StubServer.Fail("不支持的支付方式");
		}
		Map<String, Object> earlier = order(requirement);
		if (earlier != null && num(earlier.get("status")) != UNPAID) {
			throw new StubServer.Fail("该需求已下单");
		}
		server.orders.remove(earlier);
		int id = earlier != null ? num(earlier.get("order_id")) : server.nextId();
		JsonObject store = store(rule.get("store_id").getAsInt());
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
		order.put("status", UNPAID);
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
		Map<String, Object> pay = new LinkedHashMap<>();
		pay.put("total_fee", offer.get("total_price"));
		pay.put("subject", item.get("store_name") + " " + item.get("service_name"));
		if (payType.equals("1")) {
			pay.put("out_trade_no", String.valueOf(id));
			return StubServer.ok(pay);
		}
		if (payType.equals("2")) {
			pay.put("order_id", id);
			return StubServer.ok(pay);
		}
		pay.put("order_id", String.valueOf(id));
		return StubServer.ok(Map.of("upomp_android", pay));
	}

	/**
	 * Lets the seed's quoting stores quote a requirement the first time it is read: each prices the parts at its
	 * rate plus its recommended engineer's labour; the quote runs for valid_hours. Keeps the requirement's type
	 * up to date: 1 quoting, 2 quoted, 3 ordered and paid, 5 served.
	 */
	private Map<String, Object> quoted(Map<String, Object> requirement) {
		if (!requirement.containsKey("quotes")) {
			List<Map<String, Object>> quotes = new ArrayList<>();
			String etime = new SimpleDateFormat("yy-MM-dd HH:mm:ss")
					.format(new Date(System.currentTimeMillis() + seed.get("valid_hours").getAsLong() * 3_600_000L));
			for (JsonElement element : seed.getAsJsonArray("stores")) {
				JsonObject rule = element.getAsJsonObject();
				Map<String, Object> quote = new LinkedHashMap<>();
				quote.put("store_id", rule.get("store_id").getAsInt());
				quote.put("name", store(rule.get("store_id").getAsInt()).get("store_name").getAsString());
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
		if (order != null && num(order.get("status")) != UNPAID) {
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
			double price = Math.round(numD(product.get("shop_price")) * rate);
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

	private JsonObject store(int storeId) {
		for (JsonElement store : server.seed.getAsJsonArray("stores")) {
			if (store.getAsJsonObject().get("store_id").getAsInt() == storeId) {
				return store.getAsJsonObject();
			}
		}
		throw new IllegalStateException("no seed store " + storeId);
	}

	private static double coordinate(String given, Object fallback) {
		try {
			return Double.parseDouble(given);
		} catch (NumberFormatException | NullPointerException e) {
			return numD(fallback);
		}
	}

	/** Great-circle distance in whole metres. */
	private static int metres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return (int) Math.round(2 * 6_371_000 * Math.asin(Math.sqrt(a)));
	}

	/** A number held as a Number, a JsonElement (seed values) or text. */
	private static int num(Object value) {
		return (int) Math.round(numD(value));
	}

	private static double numD(Object value) {
		if (value instanceof JsonElement) {
			return ((JsonElement) value).getAsDouble();
		}
		return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
	}
}
