/*
 * Stand-in for the SDK's platform server (not part of this project): a small HTTP server on this
 * machine that answers each path of ProtocolConst from its input, in JSON {code, message, data}
 * with 10000 for success. It keeps users, the SMS codes it prints, orders (never paid), heads it
 * serves back, shares, and logo.png beside this file as the logo init names. Point the app at it
 * with the "platform.url" system property.
 */
package platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.belsaren.sdk.tools.MD5;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformServer implements HttpHandler {
	public static final int OK = 10000;

	public static class User {
		public int userId;
		public String userName;
		public String password;
		public String nickName;
		public int sex;
		public String headImg = "";
	}

	/** What init answers with. */
	public final List<String> sharePlat = new ArrayList<String>(Arrays.asList("weixin", "timeline", "qq"));
	public String servicePhone = "400-000-0000";
	public String wxAppId = "wx-stand-in";

	public final Map<String, User> users = new ConcurrentHashMap<String, User>();
	public final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
	public final Map<String, JSONObject> orders = new ConcurrentHashMap<String, JSONObject>();
	public final Map<Integer, byte[]> heads = new ConcurrentHashMap<Integer, byte[]>();
	public final List<JSONObject> shares = new ArrayList<JSONObject>();
	private final Map<String, User> sessions = new ConcurrentHashMap<String, User>();
	private final Random random = new Random();
	private HttpServer server;
	private String base;

	/** Starts on a free port of this machine and returns the base URL. */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", this);
		server.start();
		base = "http://localhost:" + server.getAddress().getPort() + "/";
		return base;
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		try {
			if (path.startsWith("Upload/Head/")) {
				byte[] head = heads.get(Integer.valueOf(path.replaceAll("\\D", "")));
				send(ex, head == null ? 404 : 200, head == null ? new byte[0] : head, "image/jpeg");
				return;
			}
			if (path.equals("Upload/logo.png")) {
				send(ex, 200, Files.readAllBytes(Paths.get("stubs/java/platformserver/logo.png")), "image/png");
				return;
			}
			Map<String, String> in = form(ex);
			JSONObject reply = answer(path, in, ex);
			send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, new byte[0], "text/plain");
		}
	}

	private JSONObject answer(String path, Map<String, String> in, HttpExchange ex) throws JSONException {
		User me = sessions.get(session(ex));
		if (path.equals("Api/Init/init")) {
			JSONObject data = new JSONObject();
			data.put("appLogo", base + "Upload/logo.png");
			data.put("serverHost", base);
			data.put("servicePhone", servicePhone);
			data.put("sharePlat", new JSONArray(sharePlat));
			return reply(OK, "ok", data);
		} else if (path.equals("Api/SMS/register") || path.equals("Api/SMS/passwordRetrieve")) {
			String phone = in.get("phone");
			if (path.endsWith("passwordRetrieve") && !users.containsKey(phone))
				return reply(20002, "该手机号未注册", null);
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(phone, code);
			System.out.println("SMS code for " + phone + ": " + code);
			return reply(OK, "验证码已发送", null);
		} else if (path.equals("Api/User/register")) {
			String name = in.get("userName");
			if (!in.get("code").equals(smsCodes.get(name)))
				return reply(20003, "验证码错误", null);
			if (users.containsKey(name))
				return reply(20004, "该用户已注册", null);
			User user = new User();
			user.userId = 10001 + users.size();
			user.userName = name;
			user.password = in.get("password");
			user.nickName = name;
			users.put(name, user);
			smsCodes.remove(name);
			return login(ex, user);
		} else if (path.equals("Api/User/login")) {
			User user = users.get(in.get("userName"));
			if (user == null || !user.password.equals(in.get("password")))
				return reply(20001, "用户名或密码错误", null);
			return login(ex, user);
		} else if (path.equals("Api/User/passwordRetrieve")) {
			User user = users.get(in.get("userName"));
			if (user == null || !user.userName.equals(in.get("phone")) || !in.get("code").equals(smsCodes.get(in.get("phone"))))
				return reply(20003, "验证码错误", null);
			user.password = in.get("password");
			smsCodes.remove(in.get("phone"));
			return reply(OK, "密码已重置", null);
		} else if (me == null) {
			return reply(20005, "请先登录", null);
		} else if (path.equals("Api/UserInfo/baseInfo")) {
			return reply(OK, "ok", new JSONObject().put("totalPoint", "0"));
		} else if (path.equals("Api/UserInfo/head")) {
			if (in.get("headImg") == null)
				return reply(20006, "没有图片", null);
			heads.put(me.userId, Base64.getDecoder().decode(in.get("headImg")));
			me.headImg = base + "Upload/Head/" + me.userId + ".jpg";
			return reply(OK, "ok", new JSONObject().put("userId", me.userId).put("headImg", me.headImg));
		} else if (path.equals("Api/UserInfo/getUserHead")) {
			int userId = Integer.parseInt(in.get("userId"));
			if (!heads.containsKey(userId))
				return reply(20007, "没有头像", null);
			return reply(OK, "ok", new JSONObject().put("userId", userId).put("headImg", base + "Upload/Head/" + userId + ".jpg"));
		} else if (path.equals("Api/Pay/payTypeList")) {
			JSONArray list = new JSONArray();
			list.put(new JSONObject().put("title", "支付宝").put("name", "alipay").put("logo", ""));
			list.put(new JSONObject().put("title", "微信支付").put("name", "wxPay").put("logo", ""));
			list.put(new JSONObject().put("title", "易宝支付").put("name", "yeepay").put("logo", ""));
			return reply(OK, "ok", list);
		} else if (path.equals("Api/Pay/payOrder")) {
			String orderSn = "SN" + System.currentTimeMillis() + random.nextInt(1000);
			JSONObject order = new JSONObject();
			for (String key : new String[] { "payType", "goodsPrice", "goodsName", "cpOrder", "cpParam" })
				order.put(key, in.get(key));
			order.put("orderSn", orderSn).put("userId", me.userId).put("status", 0);
			order.put("callbackUrl", base + "Pay/" + in.get("payType") + "?orderSn=" + orderSn);
			orders.put(orderSn, order);
			return reply(OK, "ok", order);
		} else if (path.equals("Api/Pay/getOrderStatus")) {
			JSONObject order = orders.get(in.get("orderSn"));
			return order == null ? reply(20008, "订单不存在", null) : reply(OK, "ok", new JSONObject().put("status", order.getInt("status")));
		} else if (path.equals("Api/WxPay/getSign")) {
			if (!orders.containsKey(in.get("orderSn")))
				return reply(20008, "订单不存在", null);
			JSONObject sign = new JSONObject();
			sign.put("appid", wxAppId).put("partnerid", "1000000001").put("prepayid", "wx" + in.get("orderSn"));
			sign.put("noncestr", UUID.randomUUID().toString().replace("-", "")).put("timestamp", "" + System.currentTimeMillis() / 1000);
			sign.put("package", "Sign=WXPay");
			sign.put("sign", MD5.Md5Encode(sign.getString("appid") + sign.getString("prepayid") + sign.getString("noncestr") + sign.getString("timestamp")));
			return reply(OK, "ok", sign);
		} else if (path.equals("Api/UserInfo/gameShare")) {
			JSONObject share = new JSONObject().put("userId", me.userId).put("shareCode", in.get("shareCode"));
			share.put("imageBytes", in.get("shareImage") == null ? 0 : Base64.getDecoder().decode(in.get("shareImage")).length);
			synchronized (shares) {
				shares.add(share);
			}
			return reply(OK, "ok", null);
		}
		return reply(40004, "unknown path " + path, null);
	}

	private JSONObject login(HttpExchange ex, User user) throws JSONException {
		String session = UUID.randomUUID().toString().replace("-", "");
		sessions.put(session, user);
		ex.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
		JSONObject data = new JSONObject();
		data.put("userId", user.userId).put("userName", user.userName).put("nickName", user.nickName);
		data.put("sex", user.sex).put("headImg", user.headImg).put("ssAuth", "1");
		return reply(OK, "登录成功", data);
	}

	private static JSONObject reply(int code, String message, Object data) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("code", code).put("message", message);
		if (data != null)
			json.put("data", data);
		return json;
	}

	private static String session(HttpExchange ex) {
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		if (cookie != null)
			for (String part : cookie.split(";"))
				if (part.trim().startsWith("session="))
					return part.trim().substring(8);
		return "";
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		InputStream body = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = body.read(chunk)) > 0;)
			buf.write(chunk, 0, n);
		for (String pair : buf.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return map;
	}

	private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
