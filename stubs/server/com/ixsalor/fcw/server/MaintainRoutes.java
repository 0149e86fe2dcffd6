// Part of the backend stand-in (see StubServer): maintenance detection, parts, brands, submitting a requirement (issue 7).
package com.ixsalor.fcw.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MaintainRoutes {

	private final StubServer server;
	private final JsonObject seed;

	private MaintainRoutes(StubServer server) {
		this.server = server;
		this.seed = server.seed.getAsJsonObject("maintain");
	}

	static void register(StubServer server) {
		MaintainRoutes maintain = new MaintainRoutes(server);
		server.routes.put("baoyang/car_check", (form, request) -> maintain.detect(form));
		server.routes.put("baoyang/recommend", (form, request) -> maintain.recommend(form));
		server.routes.put("baoyang/brand_info", (form, request) -> maintain.brands(form));
		server.routes.put("baoyang/change", (form, request) -> maintain.change(form));
		server.routes.put("baoyang/select_shop_item", (form, request) -> maintain.detail(form));
		server.routes.put("baoyang/order_submit", (form, request) -> maintain.submit(form));
	}

	/**
	 * Each detect item is due by the km run since the last maintenance (all of car_up_km, the current km,
	 * when car_km, the last maintenance km, is blank) or by the months since car_year, the date bought:
	 * status 1 when due, 2 from 80%, 3 from 60%; items not yet at 60% are left out. The score loses 12 a
	 * must-replace item and 4 a watched one, within 1..99.
	 */
	private Object detect(Map<String, String> form) throws StubServer.Fail {
		car(form);
		int current = km(form.get("car_up_km"), "请输入正确的当前里程");
		String last = form.getOrDefault("car_km", "");
		int since = last.isEmpty() ? current : current - km(last, "请输入正确的上次保养里程");
		if (since < 0) {
			throw new StubServer.Fail("上次保养里程不能大于当前里程");
		}
		long months;
		try {
			months = ChronoUnit.MONTHS.between(LocalDate.parse(form.getOrDefault("car_year", "")), LocalDate.now());
		} catch (DateTimeParseException e) {
			throw new StubServer.Fail("请选择购车时间");
		}
		List<Map<String, Object>> list = new ArrayList<>();
		int score = 100;
		for (JsonElement element : seed.getAsJsonArray("items")) {
			JsonObject item = element.getAsJsonObject();
			double due = Math.max((double) since / item.get("km").getAsInt(), (double) months / item.get("months").getAsInt());
			int status = due >= 1 ? 1 : due >= 0.8 ? 2 : due >= 0.6 ? 3 : 0;
			if (status > 0) {
				list.add(Map.of("id", item.get("id").getAsInt(), "name", item.get("name").getAsString(), "status", status));
				score -= status == 1 ? 12 : 4;
			}
		}
		return StubServer.ok(Map.of("num", list.size(), "total_po", Math.max(1, Math.min(99, score)),
				"car_check_title", List.of(), "car_check_list", list));
	}

	/** The first part the seed lists for each checked detect item. */
	private Object recommend(Map<String, String> form) throws StubServer.Fail {
		car(form);
		List<Map<String, Object>> list = new ArrayList<>();
		for (String id : form.getOrDefault("check_id", "").split(",")) {
			for (JsonElement part : seed.getAsJsonArray("parts")) {
				if (part.getAsJsonObject().get("item").getAsString().equals(id)) {
					list.add(product(part.getAsJsonObject()));
					break;
				}
			}
		}
		return StubServer.okList(list);
	}

	/** The brands that have a part of the same category as the given one. */
	private Object brands(Map<String, String> form) throws StubServer.Fail {
		String category = part(form.get("shop_id")).get("key_name").getAsString();
		List<JsonElement> list = new ArrayList<>();
		for (JsonElement brand : seed.getAsJsonArray("brands")) {
			for (JsonElement part : seed.getAsJsonArray("parts")) {
				JsonObject p = part.getAsJsonObject();
				if (p.get("key_name").getAsString().equals(category) && p.get("brand_id").equals(brand.getAsJsonObject().get("brand_id"))) {
					list.add(brand);
					break;
				}
			}
		}
		return StubServer.okList(list);
	}

	/** The parts of the given part's category made by the given brand. */
	private Object change(Map<String, String> form) throws StubServer.Fail {
		String category = part(form.get("shop_id")).get("key_name").getAsString();
		List<Map<String, Object>> list = new ArrayList<>();
		for (JsonElement part : seed.getAsJsonArray("parts")) {
			JsonObject p = part.getAsJsonObject();
			if (p.get("key_name").getAsString().equals(category) && p.get("brand_id").getAsString().equals(form.get("brand_id"))) {
				list.add(product(p));
			}
		}
		return StubServer.okList(list);
	}

	private Object detail(Map<String, String> form) throws StubServer.Fail {
		JsonObject part = part(form.get("shop_id"));
		Map<String, Object> item = product(part);
		item.put("shop_remark", part.get("shop_remark"));
		return StubServer.ok(Map.of("item", item));
	}

	/** Keeps the requirement (type 1, quoting, no quotes yet) in server.requirements, as history_need* read it. */
	private Object submit(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> user = server.user(form);
		Map<String, Object> car = car(form);
		int km = km(form.get("car_km"), "请输入正确的当前里程");
		List<Map<String, Object>> products = new ArrayList<>();
		for (String id : form.getOrDefault("shop_id_gather", "").split(",")) {
			if (!id.isEmpty()) {
				products.add(product(part(id)));
			}
		}
		if (products.isEmpty()) {
			throw new StubServer.Fail("请选择保养商品");
		}
		double[] position = StubServer.position(form);
		if (position == null) {
			throw new StubServer.Fail("请选择您的位置");
		}
		int id = server.nextId();
		String plate = StubServer.province(String.valueOf(StubServer.num(car.get("car_area_id")))) + car.get("car_number");
		Map<String, Object> carItem = new LinkedHashMap<>();
		carItem.put("car_id", ((Number) car.get("car_id")).longValue());
		carItem.put("car_number", plate);
		carItem.put("car_km", km);
		carItem.put("output", car.get("output"));
		carItem.put("is_inlet", 0);
		carItem.put("year", car.get("year"));
		carItem.put("xin_name", car.get("name"));
		carItem.put("type_name", car.get("p_name"));
		carItem.put("need_order_id", id);
		Map<String, Object> location = new LinkedHashMap<>();
		location.put("address", form.getOrDefault("address", ""));
		location.put("ms_shop_id", form.get("shop_id_gather"));
		location.put("car_km", km);
		location.put("remark", form.getOrDefault("remark", ""));
		location.put("lat", position[0]);
		location.put("lng", position[1]);
		Map<String, Object> requirement = new LinkedHashMap<>();
		requirement.put("need_order_id", id);
		requirement.put("user_id", user.get("user_id"));
		requirement.put("type", 1);
		requirement.put("count", 0);
		requirement.put("car_km", km);
		requirement.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		requirement.put("car_number", plate);
		requirement.put("car_year", form.get("car_year"));
		requirement.put("city_id", form.get("city_id"));
		requirement.put("car_item", carItem);
		requirement.put("shop_item", products);
		requirement.put("re_item", location);
		server.requirements.add(requirement);
		return StubServer.ok(Map.of("need_order_id", id));
	}

	/** The user's car the request names by car_id. */
	private Map<String, Object> car(Map<String, String> form) throws StubServer.Fail {
		return CarRoutes.find(server.user(form), form.get("car_id"));
	}

	private JsonObject part(String shopId) throws StubServer.Fail {
		for (JsonElement part : seed.getAsJsonArray("parts")) {
			if (part.getAsJsonObject().get("shop_id").getAsString().equals(shopId)) {
				return part.getAsJsonObject();
			}
		}
		throw new StubServer.Fail("商品不存在");
	}

	/** A part as the app's ProductModel. */
	private static Map<String, Object> product(JsonObject part) {
		Map<String, Object> product = new LinkedHashMap<>();
		for (String field : new String[] {"shop_id", "shop_name", "shop_logo", "key_name", "shop_price", "shop_num"}) {
			product.put(field, part.get(field));
		}
		return product;
	}

	/** A positive whole number of km, or the error. */
	private static int km(String text, String error) throws StubServer.Fail {
		try {
			int km = Integer.parseInt(text);
			if (km > 0) {
				return km;
			}
		} catch (NumberFormatException e) {
			// answered below
		}
		throw new StubServer.Fail(error);
	}
}
