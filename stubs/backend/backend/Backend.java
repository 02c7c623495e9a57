// Stand-in for the driving service's backend (the real one can't be had), written for this app's tests and its start:
// serves /generationDriveService/<name>.htm on 127.0.0.1:8071, DES text in and out (the app's Encryption), data from data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmerex.daijia.driver.net.Encryption;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Backend {
	private static final String ROOT = "/generationDriveService/";
	private static final int PAGE = 5;
	private static final String HELP = "<html><head><meta charset=\"utf-8\"><title>问题解答</title></head><body>"
			+ "<h3>常见问题</h3><p>问:如何接单?<br>答:新订单推送到首页后,点击订单查看详情并抢单。</p>"
			+ "<p>问:收益何时结算?<br>答:完成的订单每周结算一次。</p>"
			+ "<h3>入驻申请</h3><p>请携带身份证和驾驶证到公司办理入驻,客服电话400-000-0000。</p></body></html>";
	private static HttpServer server;
	private static JsonObject data;
	private static String versionNo;
	private static final Map<String, String> tokens = new HashMap<>(), verCodes = new HashMap<>();

	/** Loads a fresh copy of data.json (tokens and codes dropped) and starts the server if it is not running. */
	public static synchronized void start() throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
		versionNo = s(data, "versionNo");
		tokens.clear();
		verCodes.clear();
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8071), 0);
			server.createContext(ROOT, Backend::handle);
			server.start();
		}
	}

	public static synchronized void stop() {
		if (server != null) server.stop(0);
		server = null;
	}

	/** The newest version getVersionNo answers (data.json's until the next start). */
	public static void setVersionNo(String v) {
		versionNo = v;
	}

	/** The last verification code sent to a phone. */
	public static String verCode(String phone) {
		return verCodes.get(phone);
	}

	private static void handle(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring(ROOT.length());
		byte[] out;
		String type = "text/plain; charset=UTF-8";
		int code = 200;
		try {
			if (name.equals("androidDriver.htm")) {
				out = new byte[64 * 1024];
				type = "application/vnd.android.package-archive";
			} else if (name.equals("views/daijiahtml/qus2.html")) {
				out = HELP.getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=UTF-8";
			} else {
				JsonObject req = JsonParser.parseString(Encryption.decryptDES(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))).getAsJsonObject();
				JsonObject res = answer(name.replace(".htm", ""), req);
				System.out.println("[backend] " + name + " " + req + " -> " + res.get("resultCode").getAsString());
				out = Encryption.encryptDES(res.toString()).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			code = 500;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static JsonObject answer(String name, JsonObject req) {
		// each request names its driver under one of these keys
		String phone = s(req, "phoneNum") + s(req, "driverPhoneNo") + s(req, "driverPhone");
		JsonObject d = null;
		for (JsonElement e : data.getAsJsonArray("drivers"))
			if (s((JsonObject) e, "phoneNum").equals(phone)) d = (JsonObject) e;
		boolean open = name.equals("driLogin") || name.equals("getVersionNo") || name.equals("getvercode")
				|| (name.equals("passWordMaintain") && s(req, "operCode").equals("1"));
		if (!open && d == null) return result("9995", "司机不存在,请重新登录");
		if (!open && !s(req, "token").equals(tokens.get(phone))) return result("0006", "登录已失效,请重新登录");
		if (d == null && !name.equals("getVersionNo")) return result("1001", "该手机号未注册");
		JsonObject r = result("0000", "成功");
		switch (name) {
			case "getVersionNo":
				r.addProperty("versionNo", versionNo);
				return r;
			case "driLogin":
				if (!s(d, "password").equals(s(req, "password"))) return result("1002", "密码错误");
				tokens.put(phone, UUID.randomUUID().toString().replace("-", ""));
				r.addProperty("token", tokens.get(phone));
				r.addProperty("driverName", s(d, "driverName"));
				return r;
			case "getvercode":
				verCodes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
				r.addProperty("verCode", verCodes.get(phone));
				return r;
			case "passWordMaintain":
				if (s(req, "operCode").equals("1")) {
					if (!s(req, "verCode").equals(verCodes.get(phone))) return result("1003", "验证码错误");
					verCodes.remove(phone);
				} else if (!s(d, "password").equals(s(req, "oldPassWord"))) {
					return result("1004", "原密码错误");
				}
				d.addProperty("password", s(req, "newPassWord"));
				return r;
			case "quitLogin":
				tokens.remove(phone);
				return r;
			case "coordinateInfo":
				for (String k : new String[]{"longitude", "latitude", "position"}) d.addProperty(k, s(req, k));
				return r;
			case "driverOrderQuery":
			case "driverOrderQueryTdb": {
				List<JsonObject> rows = new ArrayList<>();
				for (JsonElement e : data.getAsJsonArray("orders")) {
					JsonObject o = (JsonObject) e;
					if (s(o, "driverPhoneNo").equals(phone) && (name.equals("driverOrderQuery") || s(o, "status").matches("[345]")))
						rows.add(strip(o, "driverPhoneNo"));
				}
				r.add("orderList", name.equals("driverOrderQuery") ? page(rows, r, req) : toArray(rows));
				return r;
			}
			case "queryDriverbalance": {
				BigDecimal total = BigDecimal.ZERO, settled = BigDecimal.ZERO, today = BigDecimal.ZERO;
				List<JsonObject> rows = new ArrayList<>();
				for (JsonElement e : d.getAsJsonArray("incomes")) {
					JsonObject o = (JsonObject) e;
					BigDecimal m = new BigDecimal(s(o, "totalAmount"));
					total = total.add(m);
					if (s(o, "settled").equals("1")) settled = settled.add(m);
					if (s(o, "finishDate").equals(today())) today = today.add(m);
					if (s(o, "settled").equals(s(req, "operCode"))) rows.add(strip(o, "settled", "finishDate"));
				}
				r.addProperty("totalIncome", total.toPlainString());
				r.addProperty("settledIncome", settled.toPlainString());
				r.addProperty("todayIncome", today.toPlainString());
				r.addProperty("notSettledIncome", total.subtract(settled).toPlainString());
				r.add("settledOrderList", page(rows, r, req));
				return r;
			}
			case "cusGetEvaDriverInfo": {
				List<JsonObject> rows = new ArrayList<>();
				int sum = 0;
				for (JsonElement e : d.getAsJsonArray("evaluations")) {
					rows.add((JsonObject) e);
					sum += Integer.parseInt(s((JsonObject) e, "evaluationGrade"));
				}
				r.addProperty("evaluationScore", String.format(Locale.ROOT, "%.1f", rows.isEmpty() ? 0 : (double) sum / rows.size()));
				r.addProperty("evaluationCount", String.valueOf(rows.size()));
				r.add("evaluationList", page(rows, r, req));
				return r;
			}
			case "driverGrabOne":
			case "updateOrderStatus": {
				JsonObject o = null;
				for (JsonElement e : data.getAsJsonArray("orders"))
					if (s((JsonObject) e, "orderNum").equals(s(req, "orderNo"))) o = (JsonObject) e;
				if (o == null) return result("3010", "订单不存在");
				String status = s(o, "status");
				if (status.equals("7") || status.equals("8")) return result("3013", "订单已被取消");
				if (name.equals("driverGrabOne")) {
					if (!status.equals("2")) return result("3019", "订单已被其他司机抢走");
					o.addProperty("status", "3");
					o.addProperty("driverPhoneNo", phone);
					return r;
				}
				if (status.equals("6")) {
					r = result("3015", "订单已完成");
					r.addProperty("totalAmount", s(o, "totalAmount"));
					return r;
				}
				if (!s(o, "driverPhoneNo").equals(phone)) return result("3019", "订单已被其他司机抢走");
				int oper = Integer.parseInt(s(req, "operCode"));
				o.addProperty("status", String.valueOf(oper + 2));
				if (oper == 4) {
					// 计价: 起步价20元含3公里, 超出部分每公里3元
					String range = s(req, "drivingRange");
					int km = (int) Math.ceil(Double.parseDouble(range.isEmpty() ? "0" : range));
					o.addProperty("totalAmount", String.valueOf(20 + Math.max(0, km - 3) * 3));
					r.addProperty("totalAmount", s(o, "totalAmount"));
					JsonObject income = new JsonObject();
					income.addProperty("settled", "0");
					income.addProperty("finishDate", today());
					for (String k : new String[]{"cusName", "reservationTime", "drivingType", "totalAmount"}) income.addProperty(k, s(o, k));
					income.addProperty("trainAddress", s(o, "startPlace"));
					if (o.has("destination")) income.addProperty("getAddress", s(o, "destination"));
					d.getAsJsonArray("incomes").asList().add(0, income);
				}
				return r;
			}
			default:
				return result("9999", "未知的请求");
		}
	}

	/** The page pageNo (from 1) of the rows; puts the number of pages in pagingSum. */
	private static JsonArray page(List<JsonObject> rows, JsonObject r, JsonObject req) {
		int p = s(req, "pageNo").isEmpty() ? 1 : Integer.parseInt(s(req, "pageNo"));
		r.addProperty("pagingSum", String.valueOf((rows.size() + PAGE - 1) / PAGE));
		return toArray(rows.subList(Math.min(rows.size(), (p - 1) * PAGE), Math.min(rows.size(), p * PAGE)));
	}

	private static JsonArray toArray(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		rows.forEach(a::add);
		return a;
	}

	private static JsonObject strip(JsonObject o, String... keys) {
		JsonObject c = o.deepCopy();
		for (String k : keys) c.remove(k);
		return c;
	}

	private static JsonObject result(String code, String desc) {
		JsonObject r = new JsonObject();
		r.addProperty("resultCode", code);
		r.addProperty("resultDesc", desc);
		return r;
	}

	private static String s(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
	}
}
