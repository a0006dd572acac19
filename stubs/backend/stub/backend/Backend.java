package stub.backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.network.HttpClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 with a free
 * port that serves only the endpoints the app calls and computes each answer from its own state
 * and the request. The routes of each part of the app are registered by its own *Routes class.
 * Started by the tests and the start command; it points the app at itself through the system
 * property app.base.url.
 */
public class Backend {
	/**
	 * Answers one request; the value returned is sent as JSON (a String is sent as it is, bytes as
	 * an image).
	 */
	public interface Route {
		Object handle(Request request) throws Exception;
	}

	/** A request as a route sees it. */
	public static class Request {
		public final String method;
		public final String path;
		public final Map<String, String> params;

		Request(String method, String path, Map<String, String> params) {
			this.method = method;
			this.path = path;
			this.params = params;
		}

		public String param(String name) {
			return params.get(name);
		}

		public int intParam(String name, int fallback) {
			String v = params.get(name);
			try {
				return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
			} catch (NumberFormatException e) {
				return fallback;
			}
		}
	}

	/** Makes the server answer with an HTTP error status and this body. */
	public static class Failure extends RuntimeException {
		final int status;

		public Failure(int status, String body) {
			super(body);
			this.status = status;
		}
	}

	private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
	private static final Map<String, Map<String, String>> LAST_PARAMS = new ConcurrentHashMap<>();
	private static HttpServer server;
	private static String baseUrl;

	/** Starts the server once and points the app at it; returns its base address. */
	public static synchronized String start() throws Exception {
		if (server == null) {
			registerAll();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", Backend::serve);
			server.start();
			baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		}
		System.setProperty("app.base.url", baseUrl);
		return baseUrl;
	}

	private static void registerAll() {
		// account
		AccountRoutes.register();

		// my
		MyRoutes.register();

		// home
		HomeRoutes.register();

		// findhouse
		HouseRoutes.register();

		// map

		// detail
		DetailRoutes.register();

		// minsu
		MinsuRoutes.register();

		// service
		ServiceRoutes.register();

		// clean
		CleanRoutes.register();

		// move
		MoveRoutes.register();

		// life
		LifeRoutes.register();

		// pictures: a plain placeholder at each picture address of the seed data
		for (String name : new File("stubs/backend/seed").list()) {
			Matcher m = Pattern.compile("\"([\\w/.-]+\\.(png|jpg))\"").matcher(seed(name));
			while (m.find()) {
				route(m.group(1), r -> AccountRoutes.plainPng(120, 90, 0xCCCCCC));
			}
		}
	}

	public static void route(String path, Route route) {
		ROUTES.put(path.startsWith("/") ? path : "/" + path, route);
	}

	/** Reads a seed data file of stubs/backend/seed. */
	public static String seed(String name) {
		try {
			return new String(Files.readAllBytes(Paths.get("stubs/backend/seed", name)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException("seed " + name, e);
		}
	}

	/** The parameters of the last request to that path: what the app sent (null: none yet). */
	public static Map<String, String> lastParams(String path) {
		return LAST_PARAMS.get("/" + path);
	}

	/** Runs the main looper until every request of the app's engine has been answered. */
	public static void awaitReplies() {
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (HttpClient.isIdle()) {
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("the app's requests got no reply in time");
	}

	private static void serve(HttpExchange exchange) {
		try {
			Map<String, String> params = new LinkedHashMap<>();
			parse(exchange.getRequestURI().getRawQuery(), params);
			parse(read(exchange.getRequestBody()), params);
			String path = exchange.getRequestURI().getPath();
			LAST_PARAMS.put(path, params);
			Route route = ROUTES.get(path);
			int status = 200;
			String body;
			Object result = null;
			if (route == null) {
				status = 404;
				body = "{\"error_message\":\"no such endpoint\"}";
			} else {
				try {
					result = route.handle(new Request(exchange.getRequestMethod(), path, params));
					body = result instanceof String ? (String) result : JSON.toJSONString(result);
				} catch (Failure f) {
					status = f.status;
					body = f.getMessage();
				}
			}
			byte[] bytes = result instanceof byte[] ? (byte[]) result : body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", result instanceof byte[] ? "image/jpeg" : (body.startsWith("<") ? "text/html" : "application/json") + "; charset=UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			try {
				exchange.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}

	private static void parse(String query, Map<String, String> into) throws Exception {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}
}
