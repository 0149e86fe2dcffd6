// Stand-in for the app's backend API (a server that can't be had): one listener on 127.0.0.1:8888 for all the
// code's API hosts (stubs/hosts), routing on the path under /v6, answering the {status, msg, data} envelope from
// in-memory state and the seed catalogue in seed.json. No SMS goes out: a login code is in the reply and printed.
package com.ixsalor.fcw.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class StubServer {

	public static final int PORT = 8888;
	/** Order status (OrderModel.status) of a store or maintenance order no payment has paid yet. */
	static final int UNPAID = 4;
	/** Plate province characters by car_area_id, as "code + character" pairs. */
	private static final String PROVINCES = "110000京120000津130000冀140000晋150000蒙210000辽220000吉230000黑310000沪"
			+ "320000苏330000浙340000皖350000闽360000赣370000鲁410000豫420000鄂430000湘440000粤450000桂460000琼500000渝"
			+ "510000川520000贵530000云540000藏610000陕620000甘630000青640000宁650000新710000台810000港820000澳";
	/** The address it listens on: 127.0.0.1 unless the stub.server.host property names another loopback one. */
	public static final String HOST = System.getProperty("stub.server.host", "127.0.0.1");

	/** One endpoint: answers a request's form (query and urlencoded body) with the whole reply object. */
	public interface Route {
		Object handle(Map<String, String> form, Request request) throws Exception;
	}

	/** The raw request, for the endpoints that read more than a form (multipart upload). */
	public static final class Request {
		public final String contentType;
		public final byte[] body;

		Request(String contentType, byte[] body) {
			this.contentType = contentType;
			this.body = body;
		}
	}

	/** A business error: answered as {status:0, msg}. */
	public static final class Fail extends Exception {
		public Fail(String msg) {
			super(msg);
		}
	}

	private static StubServer current;

	public final Gson gson = new Gson();
	public final JsonObject seed;
	public final Map<String, Route> routes = new HashMap<>();
	/** Users by user_id; each user is a mutable map sent as the app's UserViewModel. */
	public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
	/** Orders of every type (order_type 1 store service, 4 maintenance), as the app's order maps. */
	public final List<Map<String, Object>> orders = new ArrayList<>();
	/** Maintenance requirements (need orders) users submitted, as maps; quotes are added to them. */
	public final List<Map<String, Object>> requirements = new ArrayList<>();
	/** order/create, which two hosts serve, hands on by order_type to the part that makes that type. */
	public final Map<String, Route> orderCreators = new HashMap<>();
	/** The user's counters other parts keep (red packets, favourites...), by the UserViewModel field name. */
	public final Map<String, Function<String, Integer>> counters = new HashMap<>();
	/** The SMS outbox: the last code sent to each mobile. */
	public final Map<String, String> sentCodes = new HashMap<>();
	private final AtomicInteger ids = new AtomicInteger(1000);

	private StubServer() throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
			seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		routes.put("order/create", (form, request) -> {
			Route creator = orderCreators.get(form.get("order_type"));
			if (creator == null) {
				throw new Fail("不支持的订单类型");
			}
			return creator.handle(form, request);
		});
		UserRoutes.register(this);
		MainRoutes.register(this);
		ProfileRoutes.register(this);
		CarRoutes.register(this);
		MaintainRoutes.register(this);
		QuoteRoutes.register(this);
		OrderRoutes.register(this);
		StoreRoutes.register(this);
		PayRoutes.register(this);
		ViolationRoutes.register(this);
		BundleRoutes.register(this);
		// A server left by an earlier Robolectric sandbox (another class loader) holds the port: stop it first.
		Object old = System.getProperties().get(StubServer.class.getName());
		if (old instanceof HttpServer) {
			((HttpServer) old).stop(0);
		}
		HttpServer http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
		http.createContext("/", this::serve);
		http.start();
		System.getProperties().put(StubServer.class.getName(), http);
	}

	/** Starts a server with fresh state (stopping any earlier one) and returns it. */
	public static synchronized StubServer start() throws IOException {
		current = new StubServer();
		return current;
	}

	public static StubServer current() {
		return current;
	}

	/** A new numeric id, unique across this server's entities. */
	public int nextId() {
		return ids.incrementAndGet();
	}

	public static Map<String, Object> ok(Object data) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", 1);
		reply.put("msg", "");
		reply.put("data", data);
		return reply;
	}

	/** A list reply: {num, list}. */
	static Map<String, Object> okList(List<?> list) {
		return ok(Map.of("num", list.size(), "list", list));
	}

	/** The user the request names by user_id, or a business error. */
	public Map<String, Object> user(Map<String, String> form) throws Fail {
		Map<String, Object> user = users.get(form.get("user_id"));
		if (user == null) {
			throw new Fail("请先登录");
		}
		return user;
	}

	/** The seed store with that store_id, or a business error. */
	JsonObject store(Object storeId) throws Fail {
		for (JsonElement store : seed.getAsJsonArray("stores")) {
			if (store.getAsJsonObject().get("store_id").getAsString().equals(String.valueOf(storeId))) {
				return store.getAsJsonObject();
			}
		}
		throw new Fail("门店不存在");
	}

	/** A number held as a Number, a JsonElement (seed values) or text. */
	static double number(Object value) {
		if (value instanceof JsonElement) {
			return ((JsonElement) value).getAsDouble();
		}
		return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
	}

	/** A whole number held as a Number, a JsonElement or text (gson reads JSON numbers back as doubles). */
	static int num(Object value) {
		return (int) Math.round(number(value));
	}

	/** The form's {lat, lng}, or null when it sends no position. */
	static double[] position(Map<String, String> form) {
		try {
			return new double[] {Double.parseDouble(form.getOrDefault("lat", "")), Double.parseDouble(form.getOrDefault("lng", ""))};
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Great-circle distance in whole metres. */
	static int metres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return (int) Math.round(2 * 6_371_000 * Math.asin(Math.sqrt(a)));
	}

	/** The plate's province character for a car_area_id, "" for none. */
	static String province(String areaId) {
		int at = PROVINCES.indexOf(areaId);
		return areaId.matches("\\d{6}") && at % 7 == 0 ? PROVINCES.substring(at + 6, at + 7) : "";
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = readAll(exchange.getRequestBody());
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> form = new HashMap<>();
		parseForm(exchange.getRequestURI().getRawQuery(), form);
		if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
			parseForm(new String(body, StandardCharsets.UTF_8), form);
		}
		Route route = path.startsWith("/v6/") ? routes.get(path.substring(4)) : null;
		Object reply;
		int code = 200;
		if (route == null) {
			code = 404;
			reply = Map.of("status", 0, "msg", "no such endpoint: " + path);
		} else {
			try {
				reply = route.handle(form, new Request(contentType, body));
			} catch (Fail e) {
				reply = Map.of("status", 0, "msg", e.getMessage());
			} catch (Exception e) {
				code = 500;
				reply = Map.of("status", 0, "msg", String.valueOf(e));
			}
		}
		byte[] out = (reply instanceof byte[]) ? (byte[]) reply : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type",
				reply instanceof byte[] ? "application/zip" : "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private static void parseForm(String text, Map<String, String> form) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}
}
