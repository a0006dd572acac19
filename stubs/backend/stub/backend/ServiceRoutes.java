package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * The service backend's part of the replacement: the users' service orders (life services,
 * moving, moving van), stored here and answered to the list calls filtered and paged; their
 * payment (a stand-in that leaves them unpaid); the clean types and the card balance; the service
 * page's CMS content, the user's own cleaner and steward (the steward calls must be signed).
 * Orders can be added and changed by other routes through
 * addOrder and setStatus. Replies use the envelope {"code":200,"message":"ok","data":...}.
 * Order status: 1000 booked, 1001/1002 in service, 1003 to pay, 1004 to evaluate, 1100 done.
 */
public class ServiceRoutes {
	static final int DONE = 1100;
	private static final List<JSONObject> ORDERS = new ArrayList<>();
	private static JSONObject seed;

	static void register() {
		reset();
		Backend.route("service/rentOrder/list", r -> {
			boolean history = r.intParam("listType", 0) == 1;
			return page(r, o -> "rent".equals(o.getString("kind")) && eq(o, "phone", r.param("phone"))
					&& history == (o.getIntValue("status") >= DONE));
		});
		Backend.route("gateway/move/list", r -> page(r, o -> "move".equals(o.getString("kind")) && eq(o, "uid", r.param("uid"))
				&& (r.param("status") == null || o.getIntValue("status") == r.intParam("status", 0))));
		Backend.route("gateway/service/list", r -> {
			List<Integer> statuses = r.param("statusList") == null ? null : JSON.parseArray(r.param("statusList"), Integer.class);
			return page(r, o -> "service".equals(o.getString("kind")) && eq(o, "uid", r.param("uid"))
					&& (statuses == null || statuses.contains(o.getIntValue("status")))
					&& (r.param("status") == null || o.getIntValue("status") == r.intParam("status", 0)));
		});
		Backend.route("service/movingVan/list", r -> {
			boolean history = r.intParam("orderType", 1) == 2;
			return page(r, o -> "movingVan".equals(o.getString("kind")) && eq(o, "uid", r.param("uid"))
					&& eq(o, "serviceInfoId", r.param("serviceInfoId")) && history == (o.getIntValue("status") >= DONE)
					&& (r.param("proType") == null || o.getIntValue("status") == 1003)
					&& (r.param("evaluateStatus") == null || o.getIntValue("status") == 1004));
		});
		Backend.route("service/clean/types", r -> ok(seed.getJSONArray("cleanTypes")));
		Backend.route("service/clean/cardLeft", r -> {
			Double balance = seed.getJSONObject("cardBalance").getDouble(r.param("uid"));
			JSONObject info = new JSONObject();
			info.put("balance", balance == null ? 0 : balance);
			return ok(info);
		});
		Backend.route("cms/service", r -> ok(seed.getJSONObject("cms")));
		Backend.route("service/clean/exclusiveCleaner", r -> ok(seed.getJSONObject("cleaners").get(r.param("hireContractCode"))));
		Backend.route("steward/contractList", r -> {
			checkSign(r);
			JSONArray list = seed.getJSONObject("stewardContracts").getJSONArray(r.param("token"));
			return ok(list == null ? new JSONArray() : list);
		});
		Backend.route("steward/info", r -> {
			checkSign(r);
			return ok(seed.getJSONObject("stewards").get(r.param("contractCode")));
		});
		Backend.route("service/pay", r -> pay(r.param("orderCode"), r.param("uid")));
	}

	/**
	 * Prepares the WeChat payment of the caller's order to pay (1003) for what the order itself
	 * costs; the order stays unpaid (payment is a stand-in that never completes). An order whose
	 * price is 0 is paid at once and the data is null.
	 */
	private static synchronized Map<String, Object> pay(String orderCode, String uid) {
		JSONObject order = find(orderCode);
		if (order == null || !order.getString("uid").equals(uid)) {
			throw new Backend.Failure(404, JSON.toJSONString(error(404, "no such order")));
		}
		if (order.getIntValue("status") != 1003) {
			return error(400, "订单不能支付");
		}
		double amount = order.getDoubleValue("price");
		if (amount == 0) {
			setStatus(orderCode, 1004, "待评价");
			if (order.containsKey("payState")) {
				order.fluentPut("payState", "已支付").fluentPut("paidAt", System.currentTimeMillis());
			}
			return ok(null);
		}
		JSONObject info = new JSONObject();
		info.put("trans_id", "wx" + orderCode);
		info.put("merorder_id", orderCode);
		info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		info.put("wechat_package", "Sign=WXPay");
		info.put("sign", Integer.toHexString((orderCode + amount).hashCode()));
		return ok(info);
	}

	/** The house backend's calls carry "sign", the MD5 of the other parameters sorted by name. */
	private static void checkSign(Backend.Request r) throws Exception {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<>(r.params).entrySet()) {
			if (!"sign".equals(e.getKey())) {
				text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		StringBuilder md5 = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
			md5.append(String.format("%02x", b & 0xff));
		}
		if (!md5.toString().equals(r.param("sign"))) {
			throw new Backend.Failure(403, JSON.toJSONString(error(403, "bad sign")));
		}
	}

	/** Back to the seed data (the tests call it to start from a known state). */
	public static synchronized void reset() {
		seed = JSON.parseObject(Backend.seed("service.json"));
		ORDERS.clear();
		for (Object o : seed.getJSONArray("orders")) {
			ORDERS.add((JSONObject) o);
		}
	}

	/** Stores a new order (kind: service, rent, move or movingVan) and returns it. */
	public static synchronized JSONObject addOrder(JSONObject order) {
		ORDERS.add(order);
		return order;
	}

	/** Changes an order's status; returns the order, or null if there is none with that id. */
	public static synchronized JSONObject setStatus(String orderId, int status, String statusName) {
		JSONObject o = find(orderId);
		if (o != null) {
			o.put("status", status);
			o.put("statusName", statusName);
		}
		return o;
	}

	/** The stored orders, then the cleaning orders CleanRoutes makes: one lookup for all orders. */
	private static List<JSONObject> orders() {
		List<JSONObject> all = new ArrayList<>(ORDERS);
		all.addAll(CleanRoutes.ORDERS);
		return all;
	}

	/** The stored order with this id, or null. */
	public static synchronized JSONObject find(String orderId) {
		for (JSONObject o : orders()) {
			if (o.getString("orderId").equals(orderId)) {
				return o;
			}
		}
		return null;
	}

	static Map<String, Object> ok(Object data) {
		Map<String, Object> reply = error(200, "ok");
		reply.put("data", data);
		return reply;
	}

	static Map<String, Object> error(int code, String message) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("code", code);
		reply.put("message", message);
		return reply;
	}

	private static boolean eq(JSONObject o, String key, String value) {
		return value != null && value.equals(o.getString(key));
	}

	/** The page "page" (from 1) of "size" (default 10) of the matching orders (as stored). */
	private static synchronized Map<String, Object> page(Backend.Request r, Predicate<JSONObject> filter) {
		int page = Math.max(1, r.intParam("page", 1));
		int size = Math.max(1, r.intParam("size", 10));
		JSONArray result = new JSONArray();
		int index = 0;
		for (JSONObject o : orders()) {
			if (filter.test(o)) {
				if (index >= (page - 1) * size && index < page * size) {
					result.add(o);
				}
				index++;
			}
		}
		return ok(result);
	}
}
