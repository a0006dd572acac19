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
 * The backend's house search, part of the backend stand-in: it searches the seed houses of
 * seed/houses.json for real (conditions, keyword, map bounds), sorts and pages them. The map and
 * detail routes read the same houses through {@link #houses()}.
 */
public class HouseRoutes {
	private static JSONObject seed;

	static synchronized JSONObject seed() {
		if (seed == null) {
			seed = JSON.parseObject(Backend.seed("houses.json"));
		}
		return seed;
	}

	/** All seed houses. */
	public static List<JSONObject> houses() {
		List<JSONObject> list = new ArrayList<>();
		JSONArray a = seed().getJSONArray("houses");
		for (int i = 0; i < a.size(); i++) {
			list.add(a.getJSONObject(i));
		}
		return list;
	}

	static void register() {
		Backend.route("house/search", r -> page(sort(search(r, true), r), r));
		// recommendations: the houses of the same kind, keyword and area left out, cheapest first
		Backend.route("house/suggest", r -> {
			List<JSONObject> list = search(r, false);
			list.sort(Comparator.comparingInt(h -> h.getIntValue("house_price")));
			return page(list, r);
		});
		// the search page: one recommended house of each kind in the city, and the hot words
		Backend.route("house/tabs", r -> {
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("all_rent_info", tab(r, 2, false));
			data.put("joint_rent_info", tab(r, 1, false));
			data.put("short_rent_info", tab(r, 0, true));
			data.put("relet_info", tab(r, 3, false));
			return ok(data);
		});
		Backend.route("house/hotwords", r -> ok(seed().getJSONArray("hot_words")));
		// the filter bar's places in the city: its business areas (with their district), then its
		// subway stations, each once
		Backend.route("house/places", r -> {
			Map<String, Map<String, Object>> areas = new LinkedHashMap<>();
			Map<String, Map<String, Object>> stations = new LinkedHashMap<>();
			for (JSONObject h : search(r, false)) {
				Map<String, Object> area = areas.computeIfAbsent(h.getString("bizcircle_code"), k -> new LinkedHashMap<>());
				area.put("district_name", h.getString("district_name"));
				area.put("bizcircle_code", h.getString("bizcircle_code"));
				area.put("bizcircle_name", h.getString("bizcircle_name"));
				String station = h.getString("subway_station_name");
				stations.computeIfAbsent(station, k -> new LinkedHashMap<>()).put("subway_station_name", station);
			}
			List<Map<String, Object>> out = new ArrayList<>(areas.values());
			out.addAll(stations.values());
			return ok(out);
		});
		// the house map: houses grouped by district, business area and building, within the
		// map's bounds and the conditions
		Backend.route("map/districts", r -> ok(groups(search(r, false), "district_code", "district_name", false)));
		Backend.route("map/bizcircles", r -> ok(groups(search(r, true), "bizcircle_code", "bizcircle_name", false)));
		Backend.route("map/buildings", r -> ok(groups(search(r, true), "building_code", "building_name", true)));
		Backend.route("map/building/houses", r -> {
			List<Map<String, Object>> houses = new ArrayList<>();
			List<Map<String, Object>> sells = new ArrayList<>();
			String code = r.param("building_code");
			for (JSONObject h : search(r, false)) {
				if (h.getString("building_code").equals(code)) {
					(h.getIntValue("house_type") == 3 ? sells : houses).add(mapHouse(h));
				}
			}
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("houses", pageOf(houses, r));
			data.put("sells", pageOf(sells, r));
			return ok(data);
		});
		// geocoding of a place: the first house whose village, area, district or station has it
		Backend.route("map/geocode", r -> {
			String address = r.param("address");
			for (JSONObject h : houses()) {
				for (String f : new String[] { "resblock_name", "bizcircle_name", "district_name", "subway_station_name" }) {
					if (set(address) && h.getString(f).contains(address.trim())) {
						Map<String, Object> point = new LinkedHashMap<>();
						point.put("lat", h.getDoubleValue("house_lat"));
						point.put("lng", h.getDoubleValue("house_lng"));
						return ok(point);
					}
				}
			}
			return failure("不能定位到所在位置");
		});
	}

	/** The cheapest house of a kind (or of short rent) in the request's city, as a tile shows it. */
	static Map<String, Object> tab(Backend.Request r, int type, boolean shortRent) {
		JSONObject best = null;
		for (JSONObject h : houses()) {
			boolean kind = shortRent ? h.getIntValue("is_duanzu") == 1 : h.getIntValue("house_type") == type;
			if (kind && (!set(r.param("city_id")) || r.param("city_id").equals(h.getString("city_id")))
					&& (best == null || h.getIntValue("house_price") < best.getIntValue("house_price"))) {
				best = h;
			}
		}
		if (best == null) {
			return null;
		}
		Map<String, Object> t = new LinkedHashMap<>();
		for (String f : new String[] { "house_id", "house_code", "house_type", "house_price", "district_name", "bizcircle_name" }) {
			t.put(f, best.getString(f));
		}
		t.put("house_dw", shortRent ? "元/日" : "元/月");
		t.put("house_photo", best.getString("house_photos"));
		t.put("subway_station_code", best.getString("subway_station_name"));
		return t;
	}

	/** Groups houses by a code: name, centre "lng,lat", count (and for buildings the lowest rent). */
	static List<Map<String, Object>> groups(List<JSONObject> houses, String codeField, String nameField, boolean building) {
		Map<String, List<JSONObject>> byCode = new LinkedHashMap<>();
		for (JSONObject h : houses) {
			byCode.computeIfAbsent(h.getString(codeField), k -> new ArrayList<>()).add(h);
		}
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map.Entry<String, List<JSONObject>> e : byCode.entrySet()) {
			double lat = 0, lng = 0;
			int min = Integer.MAX_VALUE;
			for (JSONObject h : e.getValue()) {
				lat += h.getDoubleValue("house_lat");
				lng += h.getDoubleValue("house_lng");
				min = Math.min(min, h.getIntValue("house_price"));
			}
			int n = e.getValue().size();
			Map<String, Object> g = new LinkedHashMap<>();
			g.put(codeField, e.getKey());
			g.put(nameField, e.getValue().get(0).getString(nameField));
			g.put("lng_lat", String.format("%.6f,%.6f", lng / n, lat / n));
			g.put("house_counts", String.valueOf(n));
			if (building) {
				g.put("house_minPrice", String.valueOf(min));
				g.put("to_commute_time", String.valueOf(10 + 5 * (e.getKey().hashCode() & 3)));
			}
			out.add(g);
		}
		return out;
	}

	/** A house as the map's building reply gives it. */
	static Map<String, Object> mapHouse(JSONObject h) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("house_id", h.getString("house_id"));
		m.put("house_code", h.getString("house_code"));
		m.put("house_name", h.getString("house_name"));
		boolean sell = h.getIntValue("house_type") == 3;
		m.put(sell ? "price" : "house_price", h.getString("house_price"));
		m.put(sell ? "area" : "house_area", h.getString("house_area"));
		m.put(sell ? "photo" : "house_photo", h.getString("house_photos"));
		m.put("house_type", h.getIntValue("house_type"));
		m.put("huxing", h.getString("huxing"));
		m.put("steward_name", h.getString("steward_name"));
		m.put("steward_phone", h.getString("steward_phone"));
		m.put("steward_code", h.getString("steward_code"));
		return m;
	}

	static Map<String, Object> ok(Object data) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", "success");
		reply.put("data", data);
		return reply;
	}

	static Map<String, Object> failure(String message) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", "failure");
		reply.put("error_message", message);
		return reply;
	}

	static <T> List<T> pageOf(List<T> list, Backend.Request r) {
		int size = r.intParam("size", 8);
		if (size <= 0) {
			return list;
		}
		int from = Math.max(0, r.intParam("page", 0)) * size;
		return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
	}

	/** The houses that match the request's conditions; with keyword and area only where asked. */
	static List<JSONObject> search(Backend.Request r, boolean whereAndWhat) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject h : houses()) {
			if (matches(h, r, whereAndWhat)) {
				out.add(h);
			}
		}
		return out;
	}

	static boolean matches(JSONObject h, Backend.Request r, boolean whereAndWhat) {
		String city = r.param("city_id");
		if (set(city) && !city.equals(h.getString("city_id"))) {
			return false;
		}
		String type = r.param("house_type");
		if (set(type) && typeOf(type) != h.getIntValue("house_type")) {
			return false;
		}
		int huxing = r.intParam("huxing", 0);
		int beds = h.getIntValue("bed_rooms");
		// 5 stands for "4 rooms and more"
		if (huxing > 0 && (huxing >= 5 ? beds < 4 : beds != huxing)) {
			return false;
		}
		int price = h.getIntValue("house_price");
		int min = r.intParam("min_rentfee", 0);
		int max = r.intParam("max_rentfee", 0);
		if (price < min || (max > 0 && price > max)) {
			return false;
		}
		if (!whereAndWhat) {
			return true;
		}
		String biz = r.param("bizcircle_code");
		if (set(biz) && !biz.equals(h.getString("bizcircle_code"))) {
			return false;
		}
		String station = r.param("subway_station_name");
		if (set(station) && !station.equals(h.getString("subway_station_name"))) {
			return false;
		}
		if (set(r.param("min_lat")) && set(r.param("max_lat")) && set(r.param("min_lng")) && set(r.param("max_lng"))) {
			double lat = h.getDoubleValue("house_lat");
			double lng = h.getDoubleValue("house_lng");
			if (lat < Double.parseDouble(r.param("min_lat")) || lat > Double.parseDouble(r.param("max_lat"))
					|| lng < Double.parseDouble(r.param("min_lng")) || lng > Double.parseDouble(r.param("max_lng"))) {
				return false;
			}
		}
		String keyword = r.param("keyword");
		if (set(keyword)) {
			for (String field : new String[] { "house_name", "resblock_name", "bizcircle_name", "district_name",
					"subway_station_name", "subway_link_name" }) {
				String v = h.getString(field);
				if (v != null && v.contains(keyword.trim())) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/** "合租" 1, "整租" 2, "转租" 3, or the number itself. */
	static int typeOf(String type) {
		switch (type) {
		case "合租":
			return 1;
		case "整租":
			return 2;
		case "转租":
			return 3;
		default:
			try {
				return Integer.parseInt(type);
			} catch (NumberFormatException e) {
				return -1;
			}
		}
	}

	/** sort_type 1: price up, 2: price down, 3: area down; else the seed's order. */
	static List<JSONObject> sort(List<JSONObject> list, Backend.Request r) {
		switch (r.intParam("sort_type", 0)) {
		case 1:
			list.sort(Comparator.comparingInt(h -> h.getIntValue("house_price")));
			break;
		case 2:
			list.sort(Comparator.comparingInt((JSONObject h) -> h.getIntValue("house_price")).reversed());
			break;
		case 3:
			list.sort(Comparator.comparingDouble((JSONObject h) -> h.getDoubleValue("house_area")).reversed());
			break;
		default:
			break;
		}
		return list;
	}

	/** One page (page from 0, size 8 unless given) in the reply form {status, data}. */
	static Map<String, Object> page(List<JSONObject> list, Backend.Request r) {
		return ok(pageOf(list, r));
	}

	static boolean set(String s) {
		return s != null && !s.trim().isEmpty();
	}
}
