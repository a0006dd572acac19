package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

/**
 * The home pages' endpoints: a page's rent data (brand image, list preset and banners from
 * seed/home.json, recommended houses of the page's kind from the seed houses of the city), the
 * entrust page, and the older home page's shortcuts and recommended houses.
 */
public class HomeRoutes {
	static final int RECOMMENDED = 6;

	static void register() {
		final JSONObject seed = JSON.parseObject(Backend.seed("home.json"));
		Backend.route("home/rent", r -> {
			String type = r.param("type");
			JSONObject page = seed.getJSONObject("rent").getJSONObject(type == null ? "" : type);
			if (page == null) {
				return fail("未知的首页类型");
			}
			// 2: shared flats (合租), 3: whole flats (整租)
			int kind = "3".equals(type) ? 2 : 1;
			List<JSONObject> houses = HouseRoutes.houses();
			houses.removeIf(h -> h.getIntValue("house_type") != kind || !h.getString("city_id").equals(r.param("city_code")));
			houses.sort(Comparator.comparingInt(h -> h.getIntValue("house_price")));
			JSONArray rooms = new JSONArray();
			for (JSONObject h : houses.subList(0, Math.min(RECOMMENDED, houses.size()))) {
				JSONObject room = new JSONObject(true);
				room.put("pic", h.getString("house_photos"));
				room.put("title", h.getString("house_name"));
				room.put("subtitle", h.getIntValue("house_price") + h.getString("price_unit"));
				room.put("house_id", h.getString("house_id"));
				room.put("id", h.getString("id"));
				rooms.add(room);
			}
			JSONObject data = new JSONObject(true);
			data.putAll(page);
			data.put("rooms", rooms);
			return ok(data);
		});
		Backend.route("home/entrust", r -> ok(seed.getJSONObject("entrust")));
		Backend.route("home/index", r -> ok(seed.getJSONArray("index")));
		// the older home page's recommended houses: cheapest first, a page from start
		Backend.route("home/recommend", r -> {
			List<JSONObject> houses = HouseRoutes.houses();
			houses.sort(Comparator.comparingInt(h -> h.getIntValue("house_price")));
			int start = Math.min(r.intParam("start", 0), houses.size());
			int end = Math.min(start + r.intParam("length", 10), houses.size());
			return ok(houses.subList(start, end));
		});
	}

	static JSONObject ok(Object data) {
		JSONObject reply = new JSONObject(true);
		reply.put("status", "success");
		reply.put("data", data);
		return reply;
	}

	static JSONObject fail(String message) {
		JSONObject reply = new JSONObject(true);
		reply.put("status", "failure");
		reply.put("error_message", message);
		return reply;
	}
}
