// Part of the backend stand-in (see StubServer): the profile: user info, nickname and gender, avatar upload, notifications (issue 5).
package com.ixsalor.fcw.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class ProfileRoutes {

	private static final int PAGE_SIZE = 20;

	/** The notice ids each user has been shown (read), by user_id. */
	private final Map<String, Set<Integer>> readNotices = new HashMap<>();
	private final StubServer server;

	private ProfileRoutes(StubServer server) {
		this.server = server;
	}

	static void register(StubServer server) {
		ProfileRoutes profile = new ProfileRoutes(server);
		server.routes.put("user/user_info", (form, request) -> profile.reply(server.user(form)));
		server.routes.put("user/modify_info", (form, request) -> profile.modify(form));
		server.routes.put("upload/avatar", (form, request) -> profile.uploadAvatar(request));
		server.routes.put("page/system_push", (form, request) -> profile.notices(form));
	}

	/** The user as UserViewModel, without the cars: the app re-inserts a reply's cars into its car table. */
	private Object reply(Map<String, Object> user) {
		Map<String, Object> copy = new LinkedHashMap<>(user);
		copy.remove("car");
		return StubServer.ok(copy);
	}

	private Object modify(Map<String, String> form) throws StubServer.Fail {
		Map<String, Object> info = UserRoutes.info(server.user(form));
		String value = form.getOrDefault("value", "");
		switch (form.getOrDefault("field", "")) {
			case "nickname":
				if (value.isEmpty()) {
					throw new StubServer.Fail("请输入昵称");
				}
				info.put("nickname", value);
				break;
			case "gender":
				if (!value.equals("1") && !value.equals("2")) {
					throw new StubServer.Fail("性别不正确");
				}
				info.put("gender", Integer.parseInt(value));
				break;
			default:
				throw new StubServer.Fail("不支持修改该资料");
		}
		return reply(server.user(form));
	}

	private Object uploadAvatar(StubServer.Request request) throws StubServer.Fail, NoSuchAlgorithmException {
		Map<String, String> fields = new HashMap<>();
		byte[] image = null;
		for (String[] part : multipart(request)) {
			if (part[1] == null) {
				fields.put(part[0], new String(part[2].getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			} else if ("avatar".equals(part[0])) {
				image = part[2].getBytes(StandardCharsets.ISO_8859_1);
			}
		}
		if (!sign(fields).equals(fields.get("sign"))) {
			throw new StubServer.Fail("签名错误");
		}
		Map<String, Object> user = server.user(fields);
		if (image == null || image.length == 0) {
			throw new StubServer.Fail("请选择头像");
		}
		String path = "/avatar/" + user.get("user_id") + "_" + server.nextId() + ".jpg";
		UserRoutes.info(user).put("avatar_url", path);
		return StubServer.ok(Map.of("avatar_url", path));
	}

	/** The upload's sign, as the app signs its requests: hex MD5 of the other fields as sorted k=v joined by &, then the user id. */
	private static String sign(Map<String, String> fields) throws NoSuchAlgorithmException {
		Map<String, String> signed = new TreeMap<>(fields);
		signed.remove("sign");
		String text = signed.entrySet().stream().map(field -> field.getKey() + "=" + field.getValue()).collect(Collectors.joining("&"));
		return BundleRoutes.md5((text + fields.get("user_id")).getBytes(StandardCharsets.UTF_8));
	}

	/** The parts of a multipart/form-data body as {name, filename or null, content as ISO-8859-1 text}. */
	private static List<String[]> multipart(StubServer.Request request) throws StubServer.Fail {
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(request.contentType));
		if (!String.valueOf(request.contentType).startsWith("multipart/form-data") || !boundary.find()) {
			throw new StubServer.Fail("请上传图片");
		}
		List<String[]> parts = new ArrayList<>();
		String body = new String(request.body, StandardCharsets.ISO_8859_1);
		for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
			int end = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
			if (name.find()) {
				Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
				String content = part.substring(end + 4);
				parts.add(new String[] {name.group(1), file.find() ? file.group(1) : null,
						content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content});
			}
		}
		return parts;
	}

	/** The seed's system notices, newest first, older than push_id when given; delivered ones turn read. */
	private Object notices(Map<String, String> form) throws StubServer.Fail {
		String userId = (String) server.user(form).get("user_id");
		Set<Integer> read = readNotices.computeIfAbsent(userId, id -> new HashSet<>());
		String lastId = form.getOrDefault("push_id", "");
		List<Map<String, Object>> items = new ArrayList<>();
		for (JsonElement element : server.seed.getAsJsonArray("notices")) {
			JsonObject notice = element.getAsJsonObject();
			int id = notice.get("pusd_id").getAsInt();
			if ((lastId.isEmpty() || id < Integer.parseInt(lastId)) && items.size() < PAGE_SIZE) {
				Map<String, Object> item = new LinkedHashMap<>();
				item.put("pusd_id", id);
				item.put("is_read", read.contains(id) ? 1 : 0);
				item.put("ctime", notice.get("ctime").getAsString());
				item.put("push_content", notice.get("push_content").getAsString());
				items.add(item);
			}
		}
		for (Map<String, Object> item : items) {
			read.add((Integer) item.get("pusd_id"));
		}
		return StubServer.ok(Map.of("item", items));
	}
}
