package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The minsu (short stay) endpoints: the home page's CMS and server sections, today's special,
 * recently viewed houses, the new-user coupon and the house list, computed from seed/minsu.json.
 */
public class MinsuRoutes {
	/** Set by a test to make the CMS request fail. */
	public static volatile boolean cmsDown;
	/** Set by a test to make the server-sections request fail. */
	public static volatile boolean serverDown;

	static void register() {
		final JSONObject seed = JSON.parseObject(Backend.seed("minsu.json"));
		final JSONArray houses = seed.getJSONArray("houses");
		Backend.route("minsu/home/cms", r -> {
			if (cmsDown) {
				throw new Backend.Failure(503, "{\"status\":\"1\",\"message\":\"cms down\"}");
			}
			return ok(seed.getJSONObject("cms"));
		});
		Backend.route("minsu/home/server", r -> {
			if (serverDown) {
				throw new Backend.Failure(503, "{\"status\":\"1\",\"message\":\"server down\"}");
			}
			Map<String, Object> data = new LinkedHashMap<>();
			Map<String, Object> top = new LinkedHashMap<>();
			top.put("list", filter(houses, h -> h.getIntValue("isTop50Online") == 1));
			top.put("top50ListShareTitle", seed.getString("top50ListShareTitle"));
			data.put("TOP50", top);
			data.put("TODAYDISCOUNT", today(seed, houses));
			List<JSONObject> newest = filter(houses, h -> true);
			newest.sort(Comparator.comparing((JSONObject h) -> h.getString("online")).reversed());
			data.put("LASTHOUSE", Map.of("list", newest.subList(0, Math.min(3, newest.size()))));
			return ok(data);
		});
		Backend.route("minsu/home/today", r -> ok(today(seed, houses)));
		Backend.route("minsu/home/history", r -> {
			List<JSONObject> seen = new ArrayList<>();
			for (Object o : JSON.parseObject(r.param("json")).getJSONArray("houseList")) {
				JSONObject want = (JSONObject) o;
				seen.addAll(filter(houses, h -> h.getString("fid").equals(want.getString("fid"))
						&& h.getString("rentWay").equals(want.getString("rentWay"))));
			}
			return ok(Map.of("total", seen.size(), "list", seen));
		});
		Backend.route("minsu/coupon/whetherOpen", r -> ok(Map.of("whetherOpen", seed.getJSONObject("coupon").getIntValue("whetherOpen"))));
		Backend.route("minsu/coupon/first/unlogin", r -> ok(seed.getJSONObject("coupon")));
		Backend.route("minsu/coupon/first/login", r -> {
			if (r.param("uid") == null || r.param("token") == null) {
				return "{\"status\":\"1\",\"message\":\"not signed in\"}";
			}
			JSONObject coupon = seed.getJSONObject("coupon").clone();
			coupon.put("isNew", seed.getJSONArray("oldUsers").contains(r.param("uid")) ? 0 : 1);
			return ok(coupon);
		});
		// the minsu web pages: a house's detail and the landlord, column and story pages
		Backend.route("minsu/house/detail", r -> {
			List<JSONObject> house = filter(houses, h -> h.getString("fid").equals(r.param("fid")));
			return house.isEmpty() ? page("房源不存在")
					: page(house.get(0).getString("houseName") + " ¥" + house.get(0).getIntValue("price") + "/晚");
		});
		Backend.route("minsu/landlord", r -> page("成为房东"));
		Backend.route("minsu/column/list", r -> page(titles(seed, "hxzl")));
		Backend.route("minsu/landlordStory/list", r -> page(titles(seed, "fdgs")));
		Backend.route("minsu/house/list", r -> {
			String city = r.param("cityCode");
			boolean special = seed.getJSONObject("today").getString("todayDiscountCode").equals(r.param("todayDiscountCode"));
			List<JSONObject> list = filter(houses, h -> (city == null || city.equals(h.getString("cityCode")))
					&& (!special || h.getLongValue("surplusTime") > 0));
			return ok(Map.of("total", list.size(), "list", list));
		});
	}

	private static Map<String, Object> today(JSONObject seed, JSONArray houses) {
		Map<String, Object> today = new LinkedHashMap<>(seed.getJSONObject("today"));
		today.put("list", filter(houses, h -> h.getLongValue("surplusTime") > 0));
		return today;
	}

	private static List<JSONObject> filter(JSONArray houses, java.util.function.Predicate<JSONObject> keep) {
		List<JSONObject> out = new ArrayList<>();
		for (Object o : houses) {
			if (keep.test((JSONObject) o)) {
				out.add((JSONObject) o);
			}
		}
		return out;
	}

	private static String titles(JSONObject seed, String section) {
		StringBuilder sb = new StringBuilder();
		for (Object o : seed.getJSONObject("cms").getJSONArray(section)) {
			sb.append("<p>").append(((JSONObject) o).getString("title")).append("</p>");
		}
		return sb.toString();
	}

	private static String page(String body) {
		return "<html><body>" + body + "</body></html>";
	}

	private static Map<String, Object> ok(Object data) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", "0");
		reply.put("message", "success");
		reply.put("data", data);
		return reply;
	}
}
