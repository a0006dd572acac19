package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The home pages' endpoints: a page's rent data (brand image, list preset and banners from
 * seed/home.json, recommended houses of the page's kind from the seed houses of the city), the
 * entrust page, the older home pages' shortcuts and recommended houses, and the data of the
 * older home page HomePageFragment3.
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
		// the older home page (HomePageFragment3): banners from the seed, the cheapest shared house
		// of the city, the newest activity and the first tenant's story of the seed
		Backend.route("home/page", r -> {
			List<JSONObject> houses = HouseRoutes.houses();
			houses.removeIf(h -> h.getIntValue("house_type") != 1 || !h.getString("city_id").equals(r.param("city_id")));
			if (houses.isEmpty()) {
				return fail("当前城市暂未开通");
			}
			JSONObject h = Collections.min(houses, Comparator.comparingInt(x -> x.getIntValue("house_price")));
			JSONObject house = new JSONObject(true);
			house.put("title", h.getString("house_name"));
			house.put("house_price", h.getString("house_price"));
			house.put("house_dw", h.getString("price_unit"));
			house.put("url", h.getString("house_photos"));
			for (String f : new String[] { "house_type", "house_id", "house_code" }) {
				house.put(f, h.getString(f));
			}
			JSONObject page = seed.getJSONObject("page");
			List<JSONObject> activities = page.getJSONArray("activities").toJavaList(JSONObject.class);
			JSONObject story = seed.getJSONObject("rentNew").getJSONObject("stories").getJSONArray("content").getJSONObject(0);
			JSONObject guest = new JSONObject(true);
			guest.put("title", story.getString("title"));
			guest.put("content", story.getString("subtitle"));
			guest.put("pic", story.getString("pic"));
			guest.put("url", story.getString("link"));
			JSONObject data = new JSONObject(true);
			data.put("carousel", page.getJSONArray("carousel"));
			data.put("tjfy", house);
			data.put("zxhd", Collections.max(activities, Comparator.comparing(a -> a.getString("add_time"))));
			data.put("zrk", guest);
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
