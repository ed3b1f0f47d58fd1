// Stand-in for the game's API server, which is not part of this project: a small HTTP server on
// 127.0.0.1 that takes the app's form POSTs at /gameapp/api.php and answers in JSON, keeping its
// users in memory by hid. It also serves the house ad's page at /gameapp/ad.php.
package com.renrovo.bottakuri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GameApiServer {

	public static final int START_HINTS = 3;
	public static final int AD_TIME = 30;
	public static final int LARGE_INTERVAL = 60;

	private static final List<String> USER_PROCESSES = Arrays.asList("GetGuideApp", "GetAdInterval",
			"RegistDeviceToken", "PurchaseItem", "ConsumeHint");

	private static class User {
		int hints = START_HINTS;
		int adOff = 0;
		String token;
	}

	private final HttpServer server;
	private final Map<String, User> users = new HashMap<String, User>();
	private final Set<String> receipts = new HashSet<String>();
	private final List<String> processes = new ArrayList<String>();
	private int nextId = 1;

	/** Starts the server on 127.0.0.1 at the port given; 0 takes any free one. */
	public GameApiServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/gameapp/api.php", this::api);
		server.createContext("/gameapp/ad.php", exchange -> reply(exchange, "text/html", "<html><body>ad</body></html>"));
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/gameapp/api.php";
	}

	public String adUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/gameapp/ad.php";
	}

	public void stop() {
		server.stop(0);
	}

	/** The p_process of each request taken, in order. */
	public synchronized List<String> processes() {
		return new ArrayList<String>(processes);
	}

	public synchronized String token(String hid) {
		User user = users.get(hid);
		return user == null ? null : user.token;
	}

	private void api(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		String json;
		synchronized (this) {
			try {
				json = answer(params).toString();
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		reply(exchange, "application/json", json);
	}

	private JSONObject answer(Map<String, String> params) throws JSONException {
		String process = params.containsKey("p_process") ? params.get("p_process") : "";
		processes.add(process);
		JSONObject json = new JSONObject().put("result", 0).put("p_process", process);
		if ("NewUser".equals(process)) {
			if (params.get("uid") == null) {
				return json.put("result", 2);
			}
			String hid = "hid" + nextId;
			String uidHid = "uid" + nextId++;
			users.put(hid, new User());
			return json.put("new_hid", hid).put("uid_hid", uidHid).put("hints", START_HINTS)
					.put("ad_off", 0).put("ad_visible", 1);
		}
		if (!USER_PROCESSES.contains(process)) {
			return json.put("result", 2);
		}
		User user = users.get(params.get("hid"));
		if (user == null) {
			return json.put("result", 3);
		}
		switch (process) {
		case "GetGuideApp":
			return json.put("guide_app_name", "Guide").put("guide_app_url", "market://details?id=guide")
					.put("guide_app_url_schema", "guide://").put("guide_app_desc", "Try Guide")
					.put("guide_app_ok", "Open").put("guide_app_cancel", "Later")
					.put("ad_visible", user.adOff == 0 ? 1 : 0).put("ad_time", AD_TIME).put("ad_url", adUrl());
		case "GetAdInterval":
			return json.put("large_interval", LARGE_INTERVAL);
		case "RegistDeviceToken":
			user.token = params.get("token");
			return json;
		case "PurchaseItem":
			if (!receipts.add(params.get("receipt"))) {
				return json.put("result", 13);
			}
			user.adOff = 1;
			user.hints += Integer.parseInt(params.get("pro_id").replaceAll("\\D", ""));
			return json.put("hints", user.hints).put("ad_off", user.adOff);
		default: // ConsumeHint
			if (user.hints == 0) {
				return json.put("result", 15);
			}
			user.hints--;
			return json.put("hints", user.hints).put("ad_off", user.adOff);
		}
	}

	private static void reply(HttpExchange exchange, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
