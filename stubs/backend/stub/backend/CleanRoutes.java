package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the cleaning part of the backend: the cleaning services, their projects and booking
 * times (the next 7 days; a time is full once "capacity" orders hold it), the users' service
 * addresses and coupons, cost estimates and the cleaning orders made from them (stored, unpaid; also
 * service orders to pay, 1003, which ServiceRoutes lists and pays).
 * It starts from seed/clean.json. Replies have the form
 * {"status":"success"|"failure","error_code":1|0,"error_message":..,"data":..}; those of the calls
 * that OrderApi and ServiceRequests make have the service envelope {"code":200|500,"message","data"}.
 */
public class CleanRoutes {
	private static JSONObject seed;
	/** Addresses by uid. */
	private static final Map<String, List<JSONObject>> ADDRESSES = new ConcurrentHashMap<>();
	/** Coupons not used yet, by uid. */
	private static final Map<String, List<JSONObject>> COUPONS = new ConcurrentHashMap<>();
	private static final Map<String, JSONObject> ESTIMATES = new ConcurrentHashMap<>();
	/** Every order, in the order made. */
	public static final List<JSONObject> ORDERS = new CopyOnWriteArrayList<>();
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	static void register() {
		reset();
		Backend.route("clean/homeCleanList", r -> ok(new JSONObject().fluentPut("cleanList", seed.get("cleanTypes"))));
		Backend.route("clean/cardInfo", r -> v200(ok(seed.get("cardInfo"))));
		Backend.route("cms/clean", r -> JSON.toJSONString(seed.get("cms")));
		Backend.route("clean/orderNum", r -> ok(new JSONObject().fluentPut("cleanNum", unpaid(r.param("uid")))));
		Backend.route("clean/unreadNum", r -> v200(ok(new JSONObject().fluentPut("total", unpaid(r.param("uid"))))));
		Backend.route("clean/bookTimes", r -> ok(new JSONObject().fluentPut("bookTimes", bookTimes())
				.fluentPut("projects", seed.get("projects"))));
		Backend.route("clean/sysDate", r -> ok(day(0)));
		Backend.route("clean/capacity", r -> ok(seed.getIntValue("capacity")
				- booked(String.valueOf(r.param("appointDate")).replace("-", "/"), null)));
		Backend.route("clean/lastOrder", r -> ok(lastOrder(r.param("uid"), r.param("serviceInfoId"))));
		Backend.route("clean/defaultInfo", r -> v200(ok(defaultInfo(r.param("uid"), r.param("serviceInfoId")))));
		Backend.route("clean/submitTag", r -> ok(seed.getJSONObject("submitTags").getString(r.param("page"))));
		Backend.route("clean/submitTagList", r -> v200(ok(new JSONArray().fluentAdd(new JSONObject().fluentPut(
				"fdetailDocument", seed.getJSONObject("submitTags").getString(r.param("page")))))));
		Backend.route("clean/supplies", r -> ok(seed.get("supplies")));
		Backend.route("clean/acarusGoods", r -> ok(seed.get("acarusGoods")));
		Backend.route("clean/specialTags", r -> ok(seed.get("specialTags")));
		Backend.route("clean/coupons", r -> ok(coupons(r.param("uid"))));
		Backend.route("clean/mateCoupon", r -> v200(ok(bestCoupon(r.param("uid")))));
		Backend.route("clean/address/list", r -> ok(addresses(r.param("uid"))));
		Backend.route("clean/address/add", r -> saveAddress(r, null));
		Backend.route("clean/address/modify", r -> saveAddress(r, r.param("fid")));
		Backend.route("clean/costEstimate", CleanRoutes::estimate);
		Backend.route("clean/evaluation", r -> v200(estimate(r)));
		Backend.route("clean/createOrder", r -> v200(createOrder(r.param("evaluateId"), r.param("uid"))));
		Backend.route("clean/biweekly/state", r -> {
			JSONObject order = order(r.param("orderId"));
			if (order == null || !order.getString("uid").equals(r.param("uid"))) {
				return fail("订单不存在");
			}
			JSONArray steps = new JSONArray().fluentAdd(step("已下单", order.getLongValue("date")));
			if (!"待支付".equals(order.getString("payState"))) {
				steps.add(step("已支付", order.getLongValue("paidAt")));
			}
			return ok(steps);
		});
		Backend.route("clean/order/detail", r -> {
			JSONObject order = ServiceRoutes.find(r.param("orderId"));
			return order == null ? fail("订单不存在") : ok(order);
		});
	}

	/** Back to the seed: no orders, the seed's addresses and coupons. */
	public static void reset() {
		seed = JSON.parseObject(Backend.seed("clean.json"));
		ADDRESSES.clear();
		COUPONS.clear();
		ESTIMATES.clear();
		ORDERS.clear();
		for (Map.Entry<String, Object> e : seed.getJSONObject("addresses").entrySet()) {
			ADDRESSES.put(e.getKey(), toList((JSONArray) e.getValue()));
		}
		for (Map.Entry<String, Object> e : seed.getJSONObject("coupons").entrySet()) {
			COUPONS.put(e.getKey(), toList((JSONArray) e.getValue()));
		}
	}

	public static JSONObject order(String orderId) {
		for (JSONObject order : ORDERS) {
			if (order.getString("orderId").equals(orderId)) {
				return order;
			}
		}
		return null;
	}

	private static List<JSONObject> toList(JSONArray array) {
		List<JSONObject> list = new CopyOnWriteArrayList<>();
		for (int i = 0; i < array.size(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	static JSONObject ok(Object data) {
		return new JSONObject().fluentPut("status", "success").fluentPut("error_code", 1)
				.fluentPut("error_message", "").fluentPut("data", data);
	}

	/** The same reply in the service envelope. */
	static JSONObject v200(JSONObject reply) {
		boolean ok = "success".equals(reply.getString("status"));
		return new JSONObject().fluentPut("code", ok ? 200 : 500).fluentPut("message", reply.get("error_message"))
				.fluentPut("data", reply.get("data"));
	}

	static JSONObject fail(String message) {
		return new JSONObject().fluentPut("status", "failure").fluentPut("error_code", 0)
				.fluentPut("error_message", message);
	}

	private static String day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, fromToday);
		return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
	}

	private static int booked(String date, String time) {
		int n = 0;
		for (JSONObject order : ORDERS) {
			if (order.getString("appointDate").replace("-", "/").equals(date)
					&& (time == null || order.getString("appointTime").equals(time))) {
				n++;
			}
		}
		return n;
	}

	private static JSONArray bookTimes() {
		JSONArray days = new JSONArray();
		for (int d = 1; d <= 7; d++) {
			String date = day(d);
			JSONArray points = new JSONArray();
			for (Object time : seed.getJSONArray("timePoints")) {
				points.add(new JSONObject().fluentPut("timePoint", time)
						.fluentPut("available", booked(date, (String) time) < seed.getIntValue("capacity")));
			}
			days.add(new JSONObject().fluentPut("date", date).fluentPut("availableTime", points));
		}
		return days;
	}

	private static int unpaid(String uid) {
		int n = 0;
		for (JSONObject order : ORDERS) {
			if (order.getString("uid").equals(uid) && "待支付".equals(order.getString("payState"))) {
				n++;
			}
		}
		return n;
	}

	private static List<JSONObject> addresses(String uid) {
		return uid == null ? new ArrayList<JSONObject>() : ADDRESSES.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
	}

	private static JSONObject address(String uid, String fid) {
		for (JSONObject address : addresses(uid)) {
			if (address.getString("fid").equals(fid)) {
				return address;
			}
		}
		return null;
	}

	private static List<JSONObject> coupons(String uid) {
		return uid == null ? new ArrayList<JSONObject>() : COUPONS.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
	}

	private static JSONObject bestCoupon(String uid) {
		JSONObject best = null;
		for (JSONObject coupon : coupons(uid)) {
			if (best == null || coupon.getDoubleValue("promoPrice") > best.getDoubleValue("promoPrice")) {
				best = coupon;
			}
		}
		return best;
	}

	private static JSONObject step(String name, long at) {
		return new JSONObject().fluentPut("stateName", name)
				.fluentPut("stateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(at)));
	}

	private static JSONObject project(String servPmId) {
		for (Object p : seed.getJSONArray("projects")) {
			if (((JSONObject) p).getString("servPmId").equals(servPmId)) {
				return (JSONObject) p;
			}
		}
		return null;
	}

	private static JSONObject lastOrder(String uid, String serviceInfoId) {
		JSONObject info = new JSONObject();
		for (JSONObject order : ORDERS) {
			if (order.getString("uid").equals(uid) && order.getString("serviceInfoId").equals(serviceInfoId)) {
				JSONObject address = address(uid, order.getString("addressId"));
				info = new JSONObject().fluentPut("appointTime", order.get("appointTime"))
						.fluentPut("periodStartPoint", order.get("appointTime")).fluentPut("periodEndPoint", order.get("appointTime"))
						.fluentPut("serPmName", order.get("servPmName")).fluentPut("servPmPrice", order.get("servPmPrice"))
						.fluentPut("serPmCode", order.get("servPmId")).fluentPut("linkPhone", order.get("linkPhone"))
						.fluentPut("adressId", order.get("addressId"))
						.fluentPut("village", address == null ? null : address.get("village"))
						.fluentPut("detAdress", address == null ? null : address.get("detAddress"))
						.fluentPut("date", order.getLongValue("date"));
			}
		}
		return info;
	}

	/** The form's defaults: the user's first address and the first project, next day. */
	private static JSONObject defaultInfo(String uid, String serviceInfoId) {
		JSONObject project = seed.getJSONArray("projects").getJSONObject(0);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		JSONObject info = new JSONObject().fluentPut("serPmName", project.get("servPmName"))
				.fluentPut("servPmPrice", project.get("servPmPrice")).fluentPut("serPmCode", project.get("servPmId"))
				.fluentPut("appointTime", "").fluentPut("date", c.getTimeInMillis());
		List<JSONObject> list = addresses(uid);
		if (!list.isEmpty()) {
			JSONObject address = list.get(0);
			info.fluentPut("village", address.get("village")).fluentPut("detAdress", address.get("detAddress"))
					.fluentPut("adressId", address.get("fid")).fluentPut("linkPhone", address.get("linkPhone"));
		}
		return info;
	}

	private static Object saveAddress(Backend.Request r, String fid) {
		String uid = r.param("uid");
		if (uid == null || uid.isEmpty()) {
			return fail("请先登录");
		}
		if (isEmpty(r.param("village")) || isEmpty(r.param("detAddress")) || isEmpty(r.param("linkPhone"))) {
			return fail("地址信息不完整");
		}
		JSONObject address = fid == null ? null : address(uid, fid);
		if (fid != null && address == null) {
			return fail("地址不存在");
		}
		if (address == null) {
			address = new JSONObject().fluentPut("fid", "addr-" + NEXT_ID.getAndIncrement());
			addresses(uid).add(address);
		}
		for (String key : new String[] {"village", "detAddress", "linkPhone", "longitude", "latitude"}) {
			address.put(key, r.param(key));
		}
		return ok(address);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	/** Checks the order's fields and prices it: project + goods - coupon, at least 0. */
	private static JSONObject estimate(Backend.Request r) {
		String uid = r.param("uid");
		JSONObject project = project(r.param("serviceCode"));
		JSONObject address = address(uid, r.param("addressId"));
		String time = String.valueOf(r.param("appointTime")).replace("(", "").replace(")", "");
		if (project == null || address == null || isEmpty(r.param("appointDate")) || isEmpty(r.param("appointTime"))) {
			return fail("费用预估校验失败");
		}
		double goodsPrice = 0;
		JSONArray goods = JSON.parseArray(r.param("goods") == null ? "[]" : r.param("goods"));
		for (int i = 0; i < goods.size(); i++) {
			JSONObject item = goods.getJSONObject(i);
			goodsPrice += priceOf(item.getString("goodsId")) * item.getIntValue("num");
		}
		double discount = 0;
		for (JSONObject coupon : coupons(uid)) {
			if (coupon.getString("promoId").equals(r.param("promoId"))) {
				discount = coupon.getDoubleValue("promoPrice");
			}
		}
		double servicePrice = project.getDoubleValue("servPmPrice");
		JSONObject estimate = new JSONObject().fluentPut("evaluateId", "eval-" + NEXT_ID.getAndIncrement())
				.fluentPut("appointDate", r.param("appointDate")).fluentPut("appointTime", time)
				.fluentPut("serviceInfoName", r.param("serviceInfoName"))
				.fluentPut("address", address.getString("village") + address.getString("detAddress"))
				.fluentPut("servicePrice", servicePrice).fluentPut("goodsPrice", goodsPrice).fluentPut("discountPrice", discount)
				.fluentPut("price", Math.max(0, servicePrice + goodsPrice - discount));
		ESTIMATES.put(estimate.getString("evaluateId"), new JSONObject().fluentPutAll(r.params)
				.fluentPutAll(estimate).fluentPut("servPmName", project.get("servPmName"))
				.fluentPut("servPmPrice", project.get("servPmPrice")).fluentPut("linkPhone", address.get("linkPhone")));
		return ok(estimate);
	}

	private static double priceOf(String goodsId) {
		for (String list : new String[] {"supplies", "acarusGoods"}) {
			for (Object g : seed.getJSONArray(list)) {
				if (((JSONObject) g).getString("goodsId").equals(goodsId)) {
					return ((JSONObject) g).getDoubleValue("price");
				}
			}
		}
		return 0;
	}

	/** Makes the order of an estimate: stored unpaid; the coupon used is spent. */
	private static JSONObject createOrder(String evaluateId, String uid) {
		JSONObject estimate = evaluateId == null ? null : ESTIMATES.remove(evaluateId);
		if (estimate == null || !estimate.getString("uid").equals(uid)) {
			return fail("订单已失效，请重新提交");
		}
		coupons(uid).removeIf(c -> c.getString("promoId").equals(estimate.getString("promoId")));
		int n = NEXT_ID.getAndIncrement();
		JSONObject order = new JSONObject().fluentPut("orderId", "order-" + n).fluentPut("orderNum", "BJ" + (100000 + n))
				.fluentPut("uid", uid).fluentPut("serviceInfoId", estimate.get("serviceInfoId"))
				.fluentPut("serviceInfoName", estimate.get("serviceInfoName")).fluentPut("addressId", estimate.get("addressId"))
				.fluentPut("address", estimate.get("address")).fluentPut("linkPhone", estimate.get("linkPhone"))
				.fluentPut("appointDate", estimate.get("appointDate")).fluentPut("appointTime", estimate.get("appointTime"))
				.fluentPut("servPmId", estimate.get("serviceCode")).fluentPut("servPmName", estimate.get("servPmName"))
				.fluentPut("servPmPrice", estimate.get("servPmPrice")).fluentPut("goods", estimate.get("goods"))
				.fluentPut("remark", estimate.get("remark")).fluentPut("price", estimate.get("price"))
				.fluentPut("date", System.currentTimeMillis()).fluentPut("payState", "待支付")
				.fluentPut("kind", "service").fluentPut("serviceName", estimate.get("serviceInfoName"))
				.fluentPut("status", 1003).fluentPut("statusName", "待支付");
		ORDERS.add(order);
		return ok(new JSONObject().fluentPut("fid", order.get("orderId")));
	}
}
