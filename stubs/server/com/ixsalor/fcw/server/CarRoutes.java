// Part of the backend stand-in (see StubServer): my cars and the car catalogue (issue 6).
package com.ixsalor.fcw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the car routes from the user's car list, read through UserRoutes, and from the seeded
 * catalogue; bad input ends in StubServer.Fail with a message.
 */
final class CarRoutes {

	/**
	 * The six catalogue ids a saved car must carry: commit parses each as an int, and describe
	 * converts all six but checks only the last four against the catalogue.
	 */
	private static final String[] IDS = {"car_area_id", "seating_id", "car_brand_id", "car_type_id", "car_style_id",
			"car_pin_info_id"};
	private final StubServer server;

	private CarRoutes(StubServer server) {
		this.server = server;
	}

	/** Brand -> series (pin_list) -> model (xin_list, each with its styles) -> style (year, engine p_name, trim output). */
	private static JsonArray catalogue(StubServer server) {
		return server.seed.getAsJsonArray("catalogue");
	}

	static void register(StubServer server) {
		CarRoutes cars = new CarRoutes(server);
		server.routes.put("user/car_list", (form, request) -> StubServer.ok(cars.list(server.user(form))));
		server.routes.put("user/car_commit", (form, request) -> cars.commit(form));
		server.routes.put("user/car_delete", (form, request) -> cars.delete(form));
		server.routes.put("CarPlate/car_pin", (form, request) -> cars.brands());
		server.routes.put("CarPlate/car_pin_info", (form, request) -> cars.styles(form));
	}

	/**
	 * The first car in the user's list is the default, so default_car_id is 0 only when the list
	 * is empty.
	 */
	private Map<String, Object> list(Map<String, Object> user) {
		Map<String, Object> list = UserRoutes.carList(user);
		List<Map<String, Object>> cars = UserRoutes.cars(user);
		list.put("num", cars.size());
		list.put("default_car_id", cars.isEmpty() ? 0 : cars.get(0).get("car_id"));
		return list;
	}

	private Object commit(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> user = server.user(form);
		Map<String, Object> car = new LinkedHashMap<>();
		String carId = form.get("car_id");
		// An unknown car_id fails with "车辆不存在" in find before the plate is even checked.
		if (carId != null) {
			car = find(user, carId);
		} else {
			car.put("car_id", server.nextId());
		}
		// For example, "ab1234" becomes "AB1234" and passes, while a missing plate becomes "" and
		// fails the length check.
		String plate = form.getOrDefault("car_number", "").toUpperCase();
		if (plate.length() != 6) {
			throw new StubServer.Fail("请输入6位车牌号");
		}
		// Fields are gathered apart and merged into car only after every check passes, so a failed
		// edit leaves an existing car unchanged.
		Map<String, Object> fields = new LinkedHashMap<>();
		try {
			for (String key : IDS) {
				// A missing id defaults to "", which does not parse, so an incomplete form also
				// ends in "请选择车型".
				fields.put(key, Integer.parseInt(form.getOrDefault(key, "")));
			}
		} catch (NumberFormatException e) {
			throw new StubServer.Fail("请选择车型");
		}
		fields.put("car_number", plate);
		fields.put("vin_no", form.getOrDefault("vin_no", ""));
		fields.put("engine_no", form.getOrDefault("engine_no", ""));
		if (!describe(server, fields)) {
			throw new StubServer.Fail("请选择车型");
		}
		car.putAll(fields);
		// Only a new car is appended; an edited car is the stored map and was changed in place by
		// putAll.
		if (carId == null) {
			UserRoutes.cars(user).add(car);
		}
		list(user);
		return StubServer.ok(Map.of("car_id", car.get("car_id")));
	}

	private Object delete(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> user = server.user(form);
		// find throws when no car has that id, so deleting an unknown or missing car_id fails
		// rather than doing nothing.
		UserRoutes.cars(user).remove(find(user, form.get("car_id")));
		list(user);
		return Map.of("status", 1, "msg", "");
	}

	static Map<String, Object> find(Map<String, Object> user, String carId) throws StubServer.Fail {
		for (Map<String, Object> car : UserRoutes.cars(user)) {
			// Comparing through longValue lets an id held as any Number, e.g. 5 or 5.0, match the
			// form text "5"; a null carId matches nothing.
			if (String.valueOf(((Number) car.get("car_id")).longValue()).equals(carId)) {
				return car;
			}
		}
		throw new StubServer.Fail("车辆不存在");
	}

	/**
	 * Sets the car's display fields (name "series model", p_name engine, year, output trim, car_img) from its
	 * catalogue ids (made ints); false if they name no brand -> model -> style path.
	 */
	static boolean describe(StubServer server, Map<String, Object> car) {
		// Each id must already be a Number here; storing it back as an int makes later comparisons
		// and the car_img path use whole numbers.
		for (String key : IDS) {
			car.put(key, ((Number) car.get(key)).intValue());
		}
		for (JsonElement brand : catalogue(server)) {
			if (brand.getAsJsonObject().get("pin_id").getAsInt() != ((Number) car.get("car_brand_id")).intValue()) {
				continue;
			}
			for (JsonElement series : brand.getAsJsonObject().getAsJsonArray("pin_list")) {
				for (JsonElement model : series.getAsJsonObject().getAsJsonArray("xin_list")) {
					// Models are matched on p_id here, whereas styles matches them on type_id.
					if (model.getAsJsonObject().get("p_id").getAsInt() != ((Number) car.get("car_type_id")).intValue()) {
						continue;
					}
					for (JsonElement element : model.getAsJsonObject().getAsJsonArray("styles")) {
						JsonObject style = element.getAsJsonObject();
						if (style.get("type_id").getAsInt() == ((Number) car.get("car_style_id")).intValue()
								&& style.get("pin_info_id").getAsInt() == ((Number) car.get("car_pin_info_id")).intValue()) {
							car.put("name", series.getAsJsonObject().get("name").getAsString() + " "
									+ model.getAsJsonObject().get("name").getAsString());
							car.put("p_name", style.get("p_name").getAsString());
							car.put("year", style.get("year").getAsString());
							car.put("output", style.get("output").getAsString());
							car.put("car_img", "http://images.example/car_big_new/" + car.get("car_brand_id") + "@2x.jpg");
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/** The brand tree without the styles, which car_pin_info hands out per model. */
	private Object brands() {
		// Working on a deep copy keeps the styles in the seeded catalogue, which describe and
		// styles still read.
		JsonArray brands = catalogue(server).deepCopy();
		for (JsonElement brand : brands) {
			for (JsonElement series : brand.getAsJsonObject().getAsJsonArray("pin_list")) {
				for (JsonElement model : series.getAsJsonObject().getAsJsonArray("xin_list")) {
					model.getAsJsonObject().remove("styles");
				}
			}
		}
		return StubServer.okList(brands.asList());
	}

	private Object styles(Map<String, String> form) throws StubServer.Fail {
		for (JsonElement brand : catalogue(server)) {
			for (JsonElement series : brand.getAsJsonObject().getAsJsonArray("pin_list")) {
				for (JsonElement model : series.getAsJsonObject().getAsJsonArray("xin_list")) {
					// Compared as text, so a form without type_id matches no model and ends in
					// "车型不存在".
					if (model.getAsJsonObject().get("type_id").getAsString().equals(form.get("type_id"))) {
						List<Map<String, Object>> list = new ArrayList<>();
						for (JsonElement element : model.getAsJsonObject().getAsJsonArray("styles")) {
							JsonObject style = element.getAsJsonObject();
							// The output shown joins engine and trim with a space, e.g. p_name
							// "1.6L" and output "Auto" give "1.6L Auto".
							list.add(Map.of("type_id", style.get("type_id").getAsInt(), "pin_info_id",
									style.get("pin_info_id").getAsInt(), "year", style.get("year").getAsString(), "output",
									style.get("p_name").getAsString() + " " + style.get("output").getAsString()));
						}
						return StubServer.okList(list);
					}
				}
			}
		}
		throw new StubServer.Fail("车型不存在");
	}
}
