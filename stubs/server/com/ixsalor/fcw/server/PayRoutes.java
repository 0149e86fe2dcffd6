// Part of the backend stand-in (see StubServer): store-service orders, coupons, the UnionPay form page (issue 11).
package com.ixsalor.fcw.server;

import static com.ixsalor.fcw.server.StubServer.num;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PayRoutes {

	private final StubServer server;
	/** Coupon ids each user has spent, by user_id. */
	private final Map<String, Set<Integer>> spent = new HashMap<>();

	private PayRoutes(StubServer server) {
		this.server = server;
	}

	static void register(StubServer server) {
		PayRoutes pay = new PayRoutes(server);
		server.routes.put("user/coupon_list", (form, request) -> {
			return StubServer.okList(pay.coupons(form));
		});
		server.orderCreators.put("1", (form, request) -> pay.createOrder(form));
	}

	/** The seed's coupons every user is given, less those the user has spent. */
	private List<Map<String, Object>> coupons(Map<String, String> form) throws StubServer.Fail {
		Set<Integer> used = spent.getOrDefault((String) server.user(form).get("user_id"), Set.of());
		List<Map<String, Object>> coupons = server.gson.fromJson(server.seed.get("coupons"),
				new TypeToken<List<Map<String, Object>>>() {}.getType());
		coupons.removeIf(coupon -> used.contains(num(coupon.get("coupon_id"))));
		return coupons;
	}

	private Object createOrder(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> user = server.user(form);
		JsonObject store = server.store(form.get("store_id"));
		JsonObject service = null;
		for (JsonElement item : store.getAsJsonArray("service_list")) {
			if (item.getAsJsonObject().get("service_id").getAsString().equals(form.get("service_id"))) {
				service = item.getAsJsonObject();
			}
		}
		if (service == null) {
			throw new StubServer.Fail("服务不存在");
		}
		Map<String, Object> car = null;
		for (Map<String, Object> mine : UserRoutes.cars(user)) {
			if (String.valueOf(mine.get("car_number")).equals(form.get("car_number"))) {
				car = mine;
			}
		}
		if (car == null) {
			throw new StubServer.Fail("请选择车辆");
		}
		boolean byCode = "1".equals(form.get("is_code"));
		if (!byCode && !service.get("seating").getAsString().equals(form.get("zuo_info"))) {
			throw new StubServer.Fail("车辆座位数与所选服务不符");
		}
		String payType = byCode ? "" : payType(form);
		int typeId = service.get("service_type_id").getAsInt();
		float price = service.get("price").getAsFloat();
		int couponId = 0;
		if (form.containsKey("coupon_id")) {
			Map<String, Object> coupon = null;
			for (Map<String, Object> mine : coupons(form)) {
				if (String.valueOf(num(mine.get("coupon_id"))).equals(form.get("coupon_id"))
						&& Arrays.asList(String.valueOf(mine.get("service_range")).split("\\D+")).contains(String.valueOf(typeId))) {
					coupon = mine;
				}
			}
			if (coupon == null) {
				throw new StubServer.Fail("优惠券不可用");
			}
			couponId = num(coupon.get("coupon_id"));
			price = Math.max(0, price - ((Number) coupon.get("coupon_value")).floatValue());
		}
		int id = server.nextId();
		float original = service.get("original_price").getAsFloat();
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("order_id", id);
		item.put("order_type", 1);
		item.put("store_id", store.get("store_id").getAsInt());
		item.put("service_id", service.get("service_id").getAsLong());
		item.put("coupon_id", couponId);
		item.put("status", StubServer.UNPAID);
		// Nothing to pay online: the order waits for its service (show_type 1); otherwise for a payment (0).
		item.put("show_type", byCode ? 1 : 0);
		item.put("service_type_id", typeId);
		item.put("zuo_info", service.get("seating").getAsInt());
		item.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		item.put("pay_time", "");
		item.put("service_time", "");
		item.put("store_name", store.get("store_name").getAsString());
		item.put("service_name", service.get("name").getAsString());
		item.put("car_name", car.get("car_number"));
		item.put("original_price", original);
		item.put("reduce", original - price);
		item.put("price", price);
		item.put("attitude_count", 0);
		Map<String, Object> order = new LinkedHashMap<>(item);
		order.put("user_id", user.get("user_id"));
		order.put("pay_type", byCode ? 0 : Integer.parseInt(payType));
		order.put("detail", new LinkedHashMap<>(Map.of("item", item)));
		server.orders.add(order);
		if (byCode) {
			if (couponId > 0) {
				spent.computeIfAbsent((String) user.get("user_id"), k -> new HashSet<>()).add(couponId);
			}
			return StubServer.ok(Map.of("status", 1));
		}
		return StubServer.ok(payload(payType, id, price, item.get("store_name") + " " + item.get("service_name")));
	}

	/** The form's pay_type (1 Alipay, 2 WeChat, 3 UnionPay), or the business error. */
	static String payType(Map<String, String> form) throws StubServer.Fail {
		String payType = form.getOrDefault("pay_type", "");
		if (!payType.matches("[123]")) {
			throw new StubServer.Fail("不支持的支付方式");
		}
		return payType;
	}

	/** What a pay channel needs to start paying the order: Alipay's trade, WeChat's order, UnionPay's form page. */
	static Map<String, Object> payload(String payType, int id, float price, String subject) {
		Map<String, Object> pay = new LinkedHashMap<>();
		if (payType.equals("1")) {
			pay.put("out_trade_no", String.valueOf(id));
			pay.put("total_fee", price);
			pay.put("subject", subject);
		} else if (payType.equals("2")) {
			pay.put("order_id", id);
			pay.put("total_fee", price);
		} else {
			pay.put("html", "<form name=\"pay_form\" action=\"http://www.pay-site.example/gateway\" method=\"post\">"
					+ "<input type=\"hidden\" name=\"order_id\" value=\"" + id + "\"/>"
					+ "<input type=\"hidden\" name=\"txn_amt\" value=\"" + Math.round(price * 100) + "\"/>"
					+ "<input type=\"hidden\" name=\"front_url\" value=\"http://a.pay-site.example/ad/pay-finish.html\"/></form>");
			pay.put("upomp_android", Map.of("order_id", String.valueOf(id)));
		}
		return pay;
	}
}
