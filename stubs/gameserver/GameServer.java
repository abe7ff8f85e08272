// Stand-in for the game's own server: an HTTP server on 127.0.0.1:18360 that answers the paths
// assets/Config/config.json names (qihoo_login, pay_order, yyb_pay) with {"success":...,"data":{...}},
// each answer computed from the signed JSON request. Started by the tests and by the README's start.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONObject;

public class GameServer {
	public static final int PORT = 18360;
	private static final Map<String, String> mUidByToken = new HashMap<String, String>();
	private static final Set<String> mOrders = new HashSet<String>();
	private static int nOrderSeq = 0;

	/** Starts the server unless one already listens on the port in this JVM. */
	public static synchronized void start() throws Exception {
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			server.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) {
					answer(exchange);
				}
			});
			server.start();
		} catch (BindException e) {
			System.out.println("GameServer: port " + PORT + " already serves");
		}
	}

	private static void answer(HttpExchange exchange) {
		try {
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			JSONObject data = new JSONObject();
			String error = signed(request) ? handle(exchange.getRequestURI().getPath(), request, data) : "bad sign";
			JSONObject reply = new JSONObject();
			reply.put("success", error == null);
			if (error == null) {
				reply.put("data", data);
			} else {
				reply.put("msg", error);
			}
			byte[] bytes = reply.toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			exchange.close();
		}
	}

	/** The sign is the MD5 of the other values in key order. */
	private static boolean signed(JSONObject request) throws Exception {
		Map<String, String> sorted = new TreeMap<String, String>();
		Iterator<String> keys = request.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			sorted.put(key, request.optString(key));
		}
		String sign = sorted.remove("sign");
		StringBuilder text = new StringBuilder();
		for (String value : sorted.values()) {
			text.append(value);
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString().equals(sign);
	}

	/** Fills data and returns null, or returns why the request is refused. */
	private static synchronized String handle(String path, JSONObject request, JSONObject data) throws Exception {
		if (path.equals("/qihoo_login")) {
			String token = request.optString("token");
			if (token.isEmpty()) {
				return "no token";
			}
			if (!mUidByToken.containsKey(token)) {
				mUidByToken.put(token, String.valueOf(100000 + mUidByToken.size()));
			}
			String uid = mUidByToken.get(token);
			data.put("id", "360" + uid);
			data.put("name", "player" + uid);
			data.put("avatar", "http://127.0.0.1:" + PORT + "/avatar/" + uid + ".png");
			data.put("uid", uid);
			data.put("token", UUID.randomUUID().toString());
		} else if (path.equals("/pay_order")) {
			if (!positive(request.optString("goods_count")) || !positive(request.optString("goods_price"))) {
				return "bad goods_count or goods_price";
			}
			String order = request.optString("uid") + "-" + request.optString("role_id") + "-"
					+ request.optString("server_id") + "-" + request.optString("goods_id") + "-" + (++nOrderSeq);
			mOrders.add(order);
			data.put("order_no", order);
		} else if (path.equals("/yyb_pay")) {
			if (!mOrders.contains(request.optString("order_id"))) {
				return "unknown order";
			}
		} else {
			return "unknown path";
		}
		return null;
	}

	private static boolean positive(String number) {
		try {
			return Double.parseDouble(number) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
