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

	/** The state of the request's user (uid); a user the seed does not know starts empty. */
	static JSONObject user(Backend.Request r) {
		String uid = r.param("uid");
		if (uid == null || uid.isEmpty()) {
			throw error(401, "10001", "请先登录");
		}
		JSONObject u = users.getJSONObject(uid);
		if (u == null) {
			u = new JSONObject();
			users.put(uid, u);
		}
		return u;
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
