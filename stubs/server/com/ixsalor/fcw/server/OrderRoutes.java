// Part of the backend stand-in (see StubServer): order lists and details, confirming, comments, the lottery (issue 9).
package com.ixsalor.fcw.server;

import static com.ixsalor.fcw.server.StubServer.num;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class OrderRoutes {

	private final StubServer server;
	/** Lottery draws by order id, as the app's DrawType {type, type_name}. */
	private final Map<Long, Map<String, Object>> draws = new HashMap<>();
	private final Random random = new Random();

	private OrderRoutes(StubServer server) {
		this.server = server;
	}

	static void register(StubServer server) {
		OrderRoutes orders = new OrderRoutes(server);
		server.routes.put("user/order_list", (form, request) -> orders.list(form));
		server.routes.put("user/order_item", (form, request) -> StubServer.ok(detail(orders.order(form))));
		server.routes.put("order/confirm_order", (form, request) -> orders.confirm(form));
		server.routes.put("page/user_commect", (form, request) -> orders.comment(form));
		server.routes.put("page/luck_draw", (form, request) -> orders.luckDraw(form));
	}

	/**
	 * The user's orders of one order_type in a tab (1 all, 2 wait service, 3 wait comment, 4 refunding), newest
	 * first; unpaid ones (show_type 0) are left out.
	 */
	private Object list(Map<String, String> form) throws StubServer.Fail {
		String userId = (String) server.user(form).get("user_id");
		String tab = form.getOrDefault("order_item", "1");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> order : server.orders) {
			int showType = num(order.get("show_type"));
			boolean inTab = showType > 0 && tab.equals("1") || tab.equals("2") && showType == 1 || tab.equals("3") && showType == 2
					|| tab.equals("4") && num(order.get("status")) == 2;
			if (userId.equals(order.get("user_id")) && String.valueOf(num(order.get("order_type"))).equals(form.get("order_type"))
					&& inTab) {
				Map<String, Object> row = new LinkedHashMap<>(order);
				row.remove("user_id");
				row.remove("detail");
				row.remove("comment");
				rows.add(row);
			}
		}
		Collections.reverse(rows);
		return StubServer.okList(rows);
	}

	/** The user's order the form names by order_id, or a business error. */
	private Map<String, Object> order(Map<String, String> form) throws StubServer.Fail {
		String userId = (String) server.user(form).get("user_id");
		for (Map<String, Object> order : server.orders) {
			if (userId.equals(order.get("user_id")) && String.valueOf(num(order.get("order_id"))).equals(form.get("order_id"))) {
				return order;
			}
		}
		throw new StubServer.Fail("订单不存在");
	}

	private Object confirm(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> order = order(form);
		if (num(order.get("show_type")) != 1) {
			throw new StubServer.Fail("订单不是待服务状态");
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		order.put("show_type", 2);
		order.put("status", 1);
		order.put("service_time", time);
		return StubServer.ok(Map.of("status", 1, "service_time", time));
	}

	private Object comment(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> order = order(form);
		int showType = num(order.get("show_type"));
		if (showType != 2) {
			throw new StubServer.Fail(showType == 3 ? "该订单已评价" : "服务完成后才能评价");
		}
		if (form.getOrDefault("remark", "").trim().isEmpty()) {
			throw new StubServer.Fail("请填写评价内容");
		}
		Map<String, Object> review = new LinkedHashMap<>(form);
		review.remove("sign");
		order.put("comment", review);
		order.put("user_comment_id", server.nextId());
		order.put("attitude_count", Float.parseFloat(form.getOrDefault("attitude", "0")));
		order.put("show_type", 3);
		return StubServer.ok(Map.of("status", 1));
	}

	/** show_type 1 asks for the order's draw, 2 draws once from the seed prize list; a drawn prize is status 2. */
	private Object luckDraw(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> order = order(form);
		long orderId = num(order.get("order_id"));
		Map<String, Object> draw = draws.get(orderId);
		if ("2".equals(form.get("show_type")) && draw == null) {
			if (num(order.get("order_type")) != 4 || num(order.get("show_type")) < 2) {
				throw new StubServer.Fail("服务完成的保养订单才能抽奖");
			}
			List<JsonElement> prizes = server.seed.getAsJsonArray("lottery").asList();
			int ticket = random.nextInt(prizes.stream().mapToInt(p -> p.getAsJsonObject().get("weight").getAsInt()).sum());
			for (JsonElement prize : prizes) {
				ticket -= prize.getAsJsonObject().get("weight").getAsInt();
				if (ticket < 0 && draw == null) {
					draw = Map.of("type", prize.getAsJsonObject().get("type").getAsInt(),
							"type_name", prize.getAsJsonObject().get("type_name").getAsString());
				}
			}
			draws.put(orderId, draw);
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("draw_count", draw == null ? 0 : 1);
		data.put("status", draw == null ? 0 : 2);
		data.put("draw_type", draw);
		return StubServer.ok(data);
	}

	/** What user/order_item answers: the order's detail, its state copied in. */
	@SuppressWarnings("unchecked")
	static Object detail(Map<String, Object> order) {
		Map<String, Object> detail = (Map<String, Object>) order.get("detail");
		for (String key : new String[] {"item", "need_item"}) {
			Map<String, Object> part = detail == null ? null : (Map<String, Object>) detail.get(key);
			if (part != null) {
				for (String field : new String[] {"show_type", "status", "service_time", "attitude_count"}) {
					if (order.containsKey(field)) {
						part.put(field, order.get(field));
					}
				}
			}
		}
		return detail;
	}
}
