// Stand-in for the quotation server the app calls; see shared api.md.
// Keeps its data in memory and answers from what was posted; the ads and system messages come from
// stubs/server/data.json, read at start.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class QuoteServer {

	private static final int PAGE_SIZE = 15;
	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	private final HttpServer http;
	private final String base;
	private final List<Map<String, Object>> ads = new ArrayList<>();       // {img_url, link_url}
	private final List<Map<String, Object>> systemMessages = new ArrayList<>(); // newest first
	private final List<Map<String, Object>> entries = new ArrayList<>();   // list shape + "attribute", oldest first
	private final Map<Integer, Map<String, Object>> entryById = new HashMap<>();
	private final List<Map<String, Object>> messages = new ArrayList<>();  // bj_id, user_id, msg, send_time
	private final List<Map<String, Object>> collections = new ArrayList<>(); // user_id + row
	private final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
	private final Map<String, Integer> userByOpenid = new HashMap<>();
	private final List<Map<String, String>> feedback = new ArrayList<>();
	private int nextBjId = 1;
	private int nextUserId = 1;

	private QuoteServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		loadData();
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the server on 127.0.0.1; port 0 picks any free port. */
	public static QuoteServer start(int port) {
		try {
			return new QuoteServer(port);
		} catch (IOException e) {
			throw new IllegalStateException("cannot start the stand-in server", e);
		}
	}

	public String baseUrl() {
		return base;
	}

	public void stop() {
		http.stop(0);
	}

	/** The stored feedback, oldest first: {user_id, message}. */
	public synchronized List<Map<String, String>> feedback() {
		return new ArrayList<>(feedback);
	}

	public static void main(String[] args) throws InterruptedException {
		QuoteServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(server.baseUrl());
		Thread.currentThread().join();
	}

	// ---- data file ----

	private void loadData() throws IOException {
		JsonObject data = GSON.fromJson(Files.readString(dataFile(), StandardCharsets.UTF_8), JsonObject.class);
		for (JsonElement e : data.getAsJsonArray("ads")) {
			JsonObject ad = e.getAsJsonObject();
			ads.add(map("img_url", img(ad.get("image").getAsString()), "link_url", ad.get("link").getAsString()));
		}
		JsonArray sys = data.getAsJsonArray("system_messages");
		for (JsonElement e : sys) {
			JsonObject m = e.getAsJsonObject();
			systemMessages.add(map("title", m.get("title").getAsString(), "msg", m.get("msg").getAsString(),
					"add_time", m.get("add_time").getAsString()));
		}
		systemMessages.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("add_time")),
				Long.parseLong((String) a.get("add_time"))));
	}

	/** stubs/server/data.json, looked for under the working directory and the class location's ancestors. */
	private static Path dataFile() throws IOException {
		Path rel = Paths.get("stubs", "server", "data.json");
		if (Files.isRegularFile(rel)) {
			return rel;
		}
		try {
			for (Path p = Paths.get(QuoteServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
					p != null; p = p.getParent()) {
				if (Files.isRegularFile(p.resolve(rel))) {
					return p.resolve(rel);
				}
			}
		} catch (Exception ignored) {
			// fall through
		}
		throw new IOException("stubs/server/data.json not found");
	}

	// ---- HTTP ----

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/img/") && path.length() > 5) {
				send(ex, 200, "image/png", png(path.substring(5)));
				return;
			}
			Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			Object[] reply;
			try {
				reply = api(path, p);
			} catch (RuntimeException e) {
				e.printStackTrace();
				send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (reply == null) {
				send(ex, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, Object> body = map("code", reply[0], "message", reply[1], "content", reply[2]);
			send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> form(String body) {
		Map<String, String> p = new HashMap<>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return p;
	}

	/** {code, message, content}, or null for an unknown path. */
	private Object[] api(String path, Map<String, String> p) {
		switch (path) {
		case "/api/carousel":
			return ok(ads);
		case "/api/homepage/list":
			return list(p, null, null);
		case "/api/homepage/search": {
			Object[] bad = missing(p, "page", "searchPhrase");
			if (bad != null) return bad;
			String phrase = p.get("searchPhrase");
			return list(p, null, e -> {
				Object remark = e.containsKey("remark") ? e.get("remark") : e.get("reminder");
				return title(e).contains(phrase) || details(e).contains(phrase) || ((String) remark).contains(phrase);
			});
		}
		case "/api/plane_need/list":
			return list(p, 1, null);
		case "/api/plane_have/list":
			return list(p, 2, null);
		case "/api/itinerary_need/list":
			return list(p, 3, null);
		case "/api/itinerary_have/list":
			return list(p, 4, null);
		case "/api/releasePlaneNeed":
			return release(p, 1, new String[] {"start", "end", "need_time", "need_num", "grades", "need_price", "remark"},
					"remark");
		case "/api/releasePlaneHave":
			return release(p, 2, new String[] {"start", "end", "offer_time", "have_num", "grades", "price", "remark"},
					"remark");
		case "/api/releaseItineraryNeed":
			return release(p, 3, new String[] {"itinerary", "timer", "need_price", "remark"}, "remark");
		case "/api/releaseItineraryHave":
			return release(p, 4, new String[] {"itinerary", "timer", "flight", "hotel", "price", "visa", "reminder"},
					"visa", "reminder");
		case "/api/findBj": {
			Object[] bad = missing(p, "attribute", "bj_id");
			if (bad != null) return bad;
			Map<String, Object> e = entry(p.get("bj_id"), p.get("attribute"));
			return e == null ? notFound("没有该报价") : ok(shape(e));
		}
		case "/api/bj_message/list": {
			Object[] bad = missing(p, "bjid", "attribute", "page");
			if (bad != null) return bad;
			Map<String, Object> e = entry(p.get("bjid"), p.get("attribute"));
			if (e == null) return notFound("没有该报价");
			List<Map<String, Object>> rows = new ArrayList<>();
			for (int i = messages.size() - 1; i >= 0; i--) {
				Map<String, Object> m = messages.get(i);
				if (m.get("bj_id").equals(e.get("bj_id"))) {
					Map<String, Object> u = users.get(m.get("user_id"));
					rows.add(map("user_id", m.get("user_id"), "username", u.get("username"), "head_img", u.get("head_img"),
							"msg", m.get("msg"), "send_time", m.get("send_time")));
				}
			}
			return page(p, rows);
		}
		case "/api/sendMessage": {
			Object[] bad = missing(p, "user_id", "bj_id", "attribute", "msg");
			if (bad != null) return bad;
			Map<String, Object> u = user(p.get("user_id"));
			if (u == null) return notFound("没有该用户");
			Map<String, Object> e = entry(p.get("bj_id"), p.get("attribute"));
			if (e == null) return notFound("没有该报价");
			messages.add(map("bj_id", e.get("bj_id"), "user_id", u.get("user_id"), "msg", p.get("msg"),
					"send_time", now()));
			return ok("留言成功", null);
		}
		case "/api/collection": {
			Object[] bad = missing(p, "user_id", "attribute", "bj_id", "title", "details", "add_time");
			if (bad != null) return bad;
			Map<String, Object> u = user(p.get("user_id"));
			if (u == null) return notFound("没有该用户");
			Map<String, Object> e = entry(p.get("bj_id"), p.get("attribute"));
			if (e == null) return notFound("没有该报价");
			for (Map<String, Object> c : collections) {
				if (c.get("user_id").equals(u.get("user_id")) && c.get("bj_id").equals(e.get("bj_id"))) {
					return ok("已收藏过", null);
				}
			}
			collections.add(map("user_id", u.get("user_id"), "bj_id", e.get("bj_id"), "attribute", e.get("attribute"),
					"title", p.get("title"), "details", p.get("details"), "add_time", p.get("add_time")));
			return ok("收藏成功", null);
		}
		case "/api/collection/list": {
			Object[] bad = missing(p, "user_id", "page");
			if (bad != null) return bad;
			Map<String, Object> u = user(p.get("user_id"));
			if (u == null) return notFound("没有该用户");
			List<Map<String, Object>> rows = new ArrayList<>();
			for (int i = collections.size() - 1; i >= 0; i--) {
				Map<String, Object> c = collections.get(i);
				if (c.get("user_id").equals(u.get("user_id"))) {
					Map<String, Object> row = new LinkedHashMap<>(c);
					row.remove("user_id");
					rows.add(row);
				}
			}
			return page(p, rows);
		}
		case "/api/findUser": {
			if (!empty(p.get("user_id"))) {
				Map<String, Object> u = user(p.get("user_id"));
				if (u == null) return notFound("没有该用户");
				Map<String, Object> shown = new LinkedHashMap<>(u);
				if (Integer.valueOf(0).equals(u.get("qq_show"))) shown.put("qq", ""); // hidden from others
				return ok(shown);
			}
			Object[] bad = missing(p, "openid");
			if (bad != null) return bad;
			Integer id = userByOpenid.get(p.get("openid"));
			if (id != null) return ok(users.get(id));
			bad = missing(p, "username");
			if (bad != null) return bad;
			int uid = nextUserId++;
			String head = empty(p.get("head_img")) ? img("head_" + uid + ".png") : p.get("head_img");
			Map<String, Object> u = map("user_id", uid, "username", p.get("username"), "head_img", head,
					"introduction", "", "qq", "", "qq_show", 0);
			users.put(uid, u);
			userByOpenid.put(p.get("openid"), uid);
			return ok(u);
		}
		case "/api/findBjList": {
			Object[] bad = missing(p, "user_id", "page");
			if (bad != null) return bad;
			Map<String, Object> u = user(p.get("user_id"));
			if (u == null) return notFound("没有该用户");
			return list(p, null, e -> e.get("user_id").equals(u.get("user_id")));
		}
		case "/api/feedback": {
			Object[] bad = missing(p, "message", "user_id");
			if (bad != null) return bad;
			if (user(p.get("user_id")) == null) return notFound("没有该用户");
			Map<String, String> f = new LinkedHashMap<>();
			f.put("user_id", p.get("user_id"));
			f.put("message", p.get("message"));
			feedback.add(f);
			return ok("反馈成功", null);
		}
		case "/api/system_message/list":
			return page(p, systemMessages);
		case "/api/updateQq": {
			Object[] bad = missing(p, "user_id", "qq");
			if (bad != null) return bad;
			Map<String, Object> u = user(p.get("user_id"));
			if (u == null) return notFound("没有该用户");
			u.put("qq", p.get("qq"));
			return ok("修改成功", null);
		}
		case "/api/updateQqShow": {
			Object[] bad = missing(p, "user_id", "qq_show");
			if (bad != null) return bad;
			if (!p.get("qq_show").equals("0") && !p.get("qq_show").equals("1")) return error(400, "qq_show 只能是 0 或 1");
			Map<String, Object> u = user(p.get("user_id"));
			if (u == null) return notFound("没有该用户");
			u.put("qq_show", Integer.parseInt(p.get("qq_show")));
			return ok("修改成功", null);
		}
		default:
			return null;
		}
	}

	// ---- entries ----

	private Object[] release(Map<String, String> p, int kind, String[] fields, String... optional) {
		List<String> required = new ArrayList<>(List.of(fields));
		required.removeAll(List.of(optional));
		required.add("user_id");
		Object[] bad = missing(p, required.toArray(new String[0]));
		if (bad != null) return bad;
		Map<String, Object> u = user(p.get("user_id"));
		if (u == null) return notFound("没有该用户");
		Integer grades = null;
		if (kind <= 2) {
			try {
				grades = Integer.parseInt(p.get("grades"));
			} catch (NumberFormatException e) {
				return error(400, "grades 不是数字");
			}
		}
		int id = nextBjId++;
		Map<String, Object> e = map("bj_id", id, "user_id", u.get("user_id"));
		for (String f : fields) {
			e.put(f, f.equals("grades") ? grades : p.getOrDefault(f, ""));
		}
		e.put("add_time", now());
		e.put("attribute", kind);
		entries.add(e);
		entryById.put(id, e);
		return ok("发布成功", null);
	}

	/** Entries of one kind (or all, as rows) passing the filter, newest first, paged. */
	private Object[] list(Map<String, String> p, Integer kind, Predicate<Map<String, Object>> filter) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (int i = entries.size() - 1; i >= 0; i--) {
			Map<String, Object> e = entries.get(i);
			if ((kind == null || kind.equals(e.get("attribute"))) && (filter == null || filter.test(e))) {
				rows.add(kind == null ? row(e) : shape(e));
			}
		}
		return page(p, rows);
	}

	/** The entry's kind list shape (without the internal attribute). */
	private static Map<String, Object> shape(Map<String, Object> e) {
		Map<String, Object> s = new LinkedHashMap<>(e);
		s.remove("attribute");
		return s;
	}

	private static Map<String, Object> row(Map<String, Object> e) {
		return map("bj_id", e.get("bj_id"), "attribute", e.get("attribute"), "title", title(e), "details", details(e),
				"add_time", e.get("add_time"));
	}

	private static String title(Map<String, Object> e) {
		int kind = (Integer) e.get("attribute");
		return kind <= 2 ? e.get("start") + "→" + e.get("end") : (String) e.get("itinerary");
	}

	private static String details(Map<String, Object> e) {
		int kind = (Integer) e.get("attribute");
		return (String) e.get(kind == 1 ? "need_time" : kind == 2 ? "offer_time" : "timer");
	}

	private Map<String, Object> entry(String bjId, String attribute) {
		try {
			Map<String, Object> e = entryById.get(Integer.parseInt(bjId));
			return e != null && e.get("attribute").equals(Integer.parseInt(attribute)) ? e : null;
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	private Map<String, Object> user(String userId) {
		try {
			return users.get(Integer.parseInt(userId));
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	// ---- replies ----

	/** One page of rows given newest first; page counts from 1. */
	private static Object[] page(Map<String, String> p, List<Map<String, Object>> rows) {
		Object[] bad = missing(p, "page");
		if (bad != null) return bad;
		int page;
		try {
			page = Integer.parseInt(p.get("page"));
		} catch (NumberFormatException e) {
			return error(400, "page 不是数字");
		}
		if (page < 1) return error(400, "page 从 1 开始");
		int from = (page - 1) * PAGE_SIZE;
		if (from >= rows.size()) return ok(new ArrayList<>());
		return ok(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())));
	}

	private static Object[] missing(Map<String, String> p, String... names) {
		for (String n : names) {
			if (empty(p.get(n))) return error(400, "缺少参数 " + n);
		}
		return null;
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static Object[] ok(Object content) {
		return ok("成功", content);
	}

	private static Object[] ok(String message, Object content) {
		return new Object[] {200, message, content};
	}

	private static Object[] notFound(String message) {
		return error(404, message);
	}

	private static Object[] error(int code, String message) {
		return new Object[] {code, message, null};
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis());
	}

	// ---- images ----

	private String img(String name) {
		return base + "/img/" + name;
	}

	/** A 64x64 PNG of one colour derived from the name. */
	private static byte[] png(String name) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(name.hashCode() & 0xFFFFFF).getRGB();
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
