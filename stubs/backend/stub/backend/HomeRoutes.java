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
			JSONObject data = new JSONObject(true);
			data.putAll(page);
			data.put("rooms", rooms("3".equals(type) ? 2 : 1, r.param("city_code")));
			return ok(data);
		});
		// the older rent home page: its sections from the seed, the three house lists from the
		// seed houses of the city (shared, whole, sublet), cheapest first
		Backend.route("home/rentNew", r -> {
			JSONObject data = JSON.parseObject(seed.getJSONObject("rentNew").toJSONString());
			String[] lists = { "roomsFz", "roomsZz", "yezhu" };
			for (int kind = 1; kind <= 3; kind++) {
				data.getJSONObject(lists[kind - 1]).put("content", rooms(kind, r.param("city_code")));
			}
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

	/** The cheapest seed houses of the kind (1 shared, 2 whole, 3 sublet) in the city, as cards. */
	static JSONArray rooms(int kind, String cityCode) {
		List<JSONObject> houses = HouseRoutes.houses();
		houses.removeIf(h -> h.getIntValue("house_type") != kind || !h.getString("city_id").equals(cityCode));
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
		return rooms;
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
