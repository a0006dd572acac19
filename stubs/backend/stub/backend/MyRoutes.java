package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the "my" tab: score (integral), rent cards, credit score, viewing appointments.
 * Each answer is computed from the user's own state (seed my.json, changed by the deletes); a uid
 * with no state is a new user with nothing yet.
 */
public class MyRoutes {
	static JSONObject users;

	static void register() {
		reset();
		Backend.route("my/integral", r -> {
			JSONArray records = array(user(r), "integral");
			JSONObject integral = obj("total_num", total(records) - total(array(user(r), "consume")) + "");
			integral.put("integral_detail", records);
			return success(integral);
		});
		Backend.route("my/integral/consume", r -> {
			JSONArray records = array(user(r), "consume");
			JSONObject consume = obj("total_num", total(records) + "");
			consume.put("consume_detail", records);
			return success(consume);
		});
		Backend.route("my/rentcards", r -> {
			int type = r.intParam("type", 0);
			int count = 0;
			int price = 0;
			for (Object o : array(user(r), "rentCards")) {
				JSONObject card = (JSONObject) o;
				if (card.getIntValue("type") == type) {
					count++;
					price += card.getIntValue("price");
				}
			}
			JSONObject cards = obj("total_num", count + "");
			cards.put("total_price", price + "");
			return success(cards);
		});
		Backend.route("my/appoint/stewards", r -> success(array(user(r), "stewards")));
		Backend.route("my/appoint/orders", r -> {
			JSONArray orders = new JSONArray();
			for (JSONObject a : appointments(r, "appointing")) {
				JSONObject order = obj("orderId", a.getString("orderId"));
				order.put("appointTime", a.getString("appointTime"));
				order.put("houseNames", JSON.parseArray("[]").fluentAdd(a.getString("houseName")));
				orders.add(order);
			}
			return success(orders);
		});
		Backend.route("my/appoint/houses", r -> {
			Map<String, JSONObject> byVillage = new LinkedHashMap<>();
			for (String status : new String[] {"recommend", "rented"}) {
				for (JSONObject a : appointments(r, status)) {
					JSONObject village = byVillage.computeIfAbsent(a.getString("villageName"), v -> {
						JSONObject o = obj("villageName", v);
						o.put("houseNames", new JSONArray());
						return o;
					});
					village.getJSONArray("houseNames").add(a.getString("houseName") + ("rented".equals(status) ? "（已出租）" : ""));
				}
			}
			return success(new JSONArray(new java.util.ArrayList<Object>(byVillage.values())));
		});
		Backend.route("my/appoint/finished", r -> {
			JSONArray orders = new JSONArray();
			for (JSONObject a : appointments(r, "finished")) {
				JSONObject order = obj("orderId", a.getString("orderId"));
				order.put("appointTime", a.getString("appointTime"));
				order.put("houseNames", JSON.parseArray("[]").fluentAdd(a.getString("houseName")));
				orders.add(order);
			}
			return success(orders);
		});
		Backend.route("my/appoint/recommend/delete", r -> success(delete(r, "recommend")));
		Backend.route("my/appoint/rented/delete", r -> success(delete(r, "rented")));
		Backend.route("credit/totalScore", r -> {
			JSONObject credit = user(r).getJSONObject("credit");
			JSONObject level = new JSONObject();
			level.put("score", credit == null ? "0" : credit.getString("score"));
			return ok(obj("scoreLevelModel", level));
		});
		Backend.route("credit/brokenLine", r -> {
			JSONObject credit = user(r).getJSONObject("credit");
			if (credit == null || credit.getJSONArray("graphs") == null || credit.getJSONArray("graphs").isEmpty()) {
				throw error(400, "20107", "暂无分数记录");
			}
			return ok(obj("graphs", credit.getJSONArray("graphs")));
		});
		Backend.route("credit/rank", r -> {
			JSONObject credit = user(r).getJSONObject("credit");
			if (credit == null || credit.getJSONObject("rank") == null) {
				throw error(400, "20106", "暂无排名信息");
			}
			return ok(credit.getJSONObject("rank"));
		});
	}

	/** Back to the seed state. */
	public static void reset() {
		users = JSON.parseObject(Backend.seed("my.json")).getJSONObject("users");
	}

	/**
	 * The state of the request's user, who must be signed in (uid and token); a user the seed does
	 * not know starts empty.
	 */
	static JSONObject user(Backend.Request r) {
		String uid = r.param("uid");
		if (AccountRoutes.signedIn(r) == null) {
			throw error(401, "10001", "请先登录");
		}
		JSONObject u = users.getJSONObject(uid);
		if (u == null) {
			u = new JSONObject();
			users.put(uid, u);
		}
		return u;
	}

	/** The appointments of the request's user with the steward (keeperId) in this status. */
	static java.util.List<JSONObject> appointments(Backend.Request r, String status) {
		java.util.List<JSONObject> out = new java.util.ArrayList<>();
		for (Object o : array(user(r), "appointments")) {
			JSONObject a = (JSONObject) o;
			if (a.getString("keeperId").equals(r.param("keeperId")) && status.equals(a.getString("status"))) {
				out.add(a);
			}
		}
		return out;
	}

	/** Removes the appointments of the steward in this status; answers how many went. */
	static JSONObject delete(Backend.Request r, String status) {
		java.util.List<JSONObject> gone = appointments(r, status);
		array(user(r), "appointments").removeAll(gone);
		return obj("deleted", gone.size());
	}

	static int total(JSONArray records) {
		int sum = 0;
		for (Object o : records) {
			sum += ((JSONObject) o).getIntValue("integral");
		}
		return sum;
	}

	/** A reply in the form of the app's Handler calls (see AccountRoutes). */
	static Map<String, Object> success(Object data) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", "success");
		reply.put("error_code", 1);
		reply.put("data", data);
		return reply;
	}

	static Backend.Failure error(int status, String code, String message) {
		JSONObject body = new JSONObject();
		body.put("error_code", code);
		body.put("error_message", message);
		return new Backend.Failure(status, body.toJSONString());
	}

	static Map<String, Object> ok(Object data) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("error_code", "0");
		reply.put("data", data);
		return reply;
	}

	static JSONObject obj(String key, Object value) {
		JSONObject o = new JSONObject();
		o.put(key, value);
		return o;
	}

	static JSONArray array(JSONObject u, String key) {
		JSONArray a = u.getJSONArray(key);
		if (a == null) {
			a = new JSONArray();
			u.put(key, a);
		}
		return a;
	}
}
