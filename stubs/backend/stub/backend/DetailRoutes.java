package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's house detail, steward, pay way, sign and viewing-booking answers, part of the
 * backend stand-in. Details are built from the seed houses (seed/houses.json, read through
 * HouseRoutes) and seed/detail.json (facilities, sign states, booking notice); viewing bookings are
 * stored and checked.
 */
public class DetailRoutes {
	private static JSONObject extra;
	/** Stored viewing bookings: house code or id, then phone. */
	static final List<String[]> BOOKINGS = new ArrayList<>();

	static synchronized JSONObject extra() {
		if (extra == null) {
			extra = JSON.parseObject(Backend.seed("detail.json"));
		}
		return extra;
	}

	static void register() {
		Backend.route("house/detailHZ", r -> detailReply(find(r.param("house_code"), r.param("house_id"))));
		Backend.route("house/detailZZ", r -> detailReply(find(null, r.param("house_id"))));
		Backend.route("house/detailEntire", r -> {
			JSONObject h = find(null, r.param("house_id"));
			return h == null ? failure("房源不存在或已下架") : success(entire(h));
		});
		Backend.route("house/recommend", DetailRoutes::recommend);
		Backend.route("house/payWay", r -> {
			JSONObject h = find(r.param("house_id"), r.param("house_id"));
			return h == null ? failure("房源不存在") : success(payWay(h.getIntValue("house_price")));
		});
		// the service part answers "steward/info" (a contract's steward); a community's steward is here
		Backend.route("house/steward", r -> {
			for (JSONObject h : HouseRoutes.houses()) {
				if (h.getString("resblock_id").equals(r.param("resblock_id"))) {
					Map<String, Object> k = new LinkedHashMap<>();
					k.put("keeperId", h.getString("steward_code"));
					k.put("keeperName", h.getString("steward_name"));
					k.put("keeperPhone", h.getString("steward_phone"));
					k.put("headCorn", "photos/steward_" + h.getString("steward_code") + ".png");
					k.put("keeperPresent", "负责" + h.getString("resblock_name") + "的房源，带看、签约和入住都可找我。");
					return success(k);
				}
			}
			return failure("该小区暂无管家");
		});
		Backend.route("sign/orderDialogText", r -> {
			JSONObject h = find(r.param("house_code"), r.param("house_id"));
			if (h == null) {
				return failure("房源不存在");
			}
			JSONObject notice = extra().getJSONObject("booking_notice");
			Map<String, Object> text = new LinkedHashMap<>();
			text.put("content1", notice.getString("content1"));
			text.put("date", "2027-01-15");
			text.put("content2", notice.getString("content2"));
			return success(text);
		});
		// a group signing needs the house and at least one roommate room to be free ("dzz")
		Backend.route("sign/checkSignButton", r -> {
			JSONObject h = find(r.param("house_code"), r.param("house_id"));
			if (h == null || !"dzz".equals(status(h))) {
				return failure("该房源不能组团签约");
			}
			for (Map<String, Object> m : roommates(h)) {
				if ("1".equals(m.get("house_dzz"))) {
					return success(null);
				}
			}
			return failure("没有可以一起签约的室友房间");
		});
		Backend.route("appoint/initiate", r -> book(r, r.param("user_phone")));
		Backend.route("appoint/addToSee", r -> book(r, r.param("user_phone")));
	}

	/** The seed house with this code, else with this id. */
	static JSONObject find(String code, String id) {
		for (JSONObject h : HouseRoutes.houses()) {
			if (code != null && code.equals(h.getString("house_code"))) {
				return h;
			}
		}
		for (JSONObject h : HouseRoutes.houses()) {
			if (id != null && id.equals(h.getString("house_id"))) {
				return h;
			}
		}
		return null;
	}

	static Object detailReply(JSONObject h) {
		return h == null ? failure("房源不存在或已下架") : success(Arrays.asList(detail(h)));
	}

	/** The detail of a seed house in the form of the detail reply. */
	static Map<String, Object> detail(JSONObject h) {
		Map<String, Object> d = new LinkedHashMap<>();
		String code = h.getString("house_code");
		int type = h.getIntValue("house_type");
		for (String f : new String[] {"house_id", "house_code", "house_name", "house_price", "house_area", "house_toward",
				"huxing", "bizcircle_name", "resblock_id", "resblock_name", "house_lat", "house_lng", "steward_name",
				"steward_phone", "steward_code", "subway_station_name", "is_duanzu"}) {
			d.put(f, h.get(f));
		}
		d.put("house_type", String.valueOf(type));
		d.put("house_company", h.getString("price_unit"));
		d.put("cengshu", h.getString("house_floor"));
		d.put("subway_line_code", h.getString("subway_link_name"));
		d.put("subway_station_info", subwayInfo(h));
		d.put("walktime", String.valueOf(Math.max(1, h.getIntValue("subway_distance") / 80)));
		d.put("house_status", status(h));
		JSONObject sign = extra().getJSONObject("sign").getJSONObject(code);
		d.put("sign_date", sign == null ? 0 : sign.getIntValue("sign_date"));
		d.put("is_newsign", "1");
		d.put("is_reserve", "0");
		d.put("supply_heat", "1");
		d.put("house_index", code.contains("-") ? code.substring(code.indexOf('-') + 1) : "");
		List<String> tags = new ArrayList<>(h.getJSONArray("house_tags").toJavaList(String.class));
		tags.add("0");
		tags.add(h.getString("house_toward").contains("南") ? "1" : "0");
		d.put("house_tags", tags);
		List<String> photos = h.getJSONArray("photos").toJavaList(String.class);
		List<String> publicPhotos = Arrays.asList(extra().getString("public_photo"));
		if (type == 1) {
			d.put("house_photos_big", photos);
			d.put("public_photos", publicPhotos);
			d.put("house_roommate", roommates(h));
		} else {
			d.put("house_photos", photos);
			d.put("puplic_photos_big", publicPhotos);
			List<Map<String, Object>> rooms = new ArrayList<>();
			for (int i = 1; i <= h.getIntValue("bed_rooms"); i++) {
				Map<String, Object> room = new LinkedHashMap<>();
				room.put("room_type", i);
				room.put("room_name", "卧室" + i);
				room.put("room_photos_big", Arrays.asList(photos.get((i - 1) % photos.size())));
				rooms.add(room);
			}
			d.put("bed_rooms", rooms);
		}
		d.put("house_photos_small", Arrays.asList(h.getString("house_photos_small")));
		d.put("puplic_photos_small", publicPhotos);
		d.put("huxing_photos", photos.get(photos.size() - 1));
		d.put("room_config", extra().getJSONObject("room_config").toJSONString());
		d.put("house_evaluation_circum", h.getString("description") + "小区周边有超市、菜市场、餐馆和银行，生活便利。");
		d.put("house_evaluation_traffic", "步行" + d.get("walktime") + "分钟可到" + h.getString("subway_link_name")
				+ h.getString("subway_station_name") + "站。");
		d.put("web_url", "house/web/" + code);
		return d;
	}

	/**
	 * The whole-flat detail of a seed house: its bedrooms and living room as spaces (each with a
	 * share of the area, a photo and seed/detail.json's facilities), and its community's facts.
	 */
	static Map<String, Object> entire(JSONObject h) {
		JSONObject e = extra().getJSONObject("entire");
		Map<String, Object> d = new LinkedHashMap<>();
		String[] fields = {"house_id", "house_code", "name:house_name", "price:house_price", "price_unit", "area:house_area",
				"face:house_toward", "introduction:description"};
		for (String n : fields) {
			d.put(n.split(":")[0], h.getString(n.substring(n.indexOf(':') + 1)));
		}
		d.put("price_desc", e.getString("price_desc"));
		String[] floor = h.getString("house_floor").split("/");
		d.put("floor", floor[0]);
		d.put("floor_total", floor[1]);
		int rooms = h.getIntValue("bed_rooms");
		d.put("bedroom", String.valueOf(rooms));
		d.put("parlor", "1");
		String subway = subwayInfo(h);
		d.put("subway_primary", subway);
		d.put("status", status(h));
		JSONObject sign = extra().getJSONObject("sign").getJSONObject(h.getString("house_code"));
		d.put("sign_date", sign == null ? 0 : sign.getIntValue("sign_date"));
		List<String> photos = h.getJSONArray("photos").toJavaList(String.class);
		d.put("photos", photos);
		List<Map<String, String>> tags = new ArrayList<>();
		if (h.getIntValue("subway_distance") <= 1000) {
			tags.add(Collections.singletonMap("title", "离地铁近"));
		}
		if (h.getString("house_toward").contains("南")) {
			tags.add(Collections.singletonMap("title", "朝南"));
		}
		d.put("tags", tags);
		JSONObject config = extra().getJSONObject("room_config");
		double area = h.getDoubleValue("house_area") / (rooms + 1);
		List<Map<String, Object>> spaces = new ArrayList<>();
		for (int i = 1; i <= rooms + 1; i++) {
			String names = config.getString(i <= rooms ? "room" : "public");
			Map<String, Object> s = new LinkedHashMap<>();
			s.put("name", i <= rooms ? "卧室" + i : "客厅");
			s.put("area", String.format("%.1f", area));
			s.put("face", i == 1 ? h.getString("house_toward") : "");
			s.put("config_desc", names.replace(",", "、"));
			s.put("photos", Arrays.asList(i <= rooms ? photos.get((i - 1) % photos.size()) : extra().getString("public_photo")));
			List<Map<String, String>> items = new ArrayList<>();
			for (String n : names.split(",")) {
				items.add(Collections.singletonMap("name", n));
			}
			s.put("config", items);
			spaces.add(s);
		}
		d.put("space", spaces);
		JSONObject facts = e.getJSONObject("resblocks").getJSONObject(h.getString("resblock_id"));
		Map<String, Object> block = new LinkedHashMap<>(facts == null ? e.getJSONObject("resblock_default") : facts);
		block.put("id", h.getString("resblock_id"));
		block.put("name", h.getString("resblock_name"));
		block.put("lng", h.getString("house_lng"));
		block.put("lat", h.getString("house_lat"));
		block.put("subway", Arrays.asList(subway));
		d.put("resblock", block);
		return d;
	}

	static String subwayInfo(JSONObject h) {
		return "距" + h.getString("subway_link_name") + h.getString("subway_station_name") + "站" + h.getIntValue("subway_distance")
				+ "米";
	}

	/** The sign state of a house: seed/detail.json's where it sets one, else the seed house's. */
	static String status(JSONObject h) {
		JSONObject sign = extra().getJSONObject("sign").getJSONObject(h.getString("house_code"));
		return sign != null && sign.containsKey("house_status") ? sign.getString("house_status") : h.getString("house_status");
	}

	/** The other shared rooms of the same flat (same community and layout). */
	static List<Map<String, Object>> roommates(JSONObject h) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (JSONObject o : HouseRoutes.houses()) {
			if (o.getIntValue("house_type") == 1 && o != h && o.getString("resblock_id").equals(h.getString("resblock_id"))
					&& o.getString("huxing").equals(h.getString("huxing"))) {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("house_code", o.getString("house_code"));
				m.put("room_code", o.getString("house_code"));
				m.put("room_price", o.getString("house_price"));
				m.put("house_company", o.getString("price_unit"));
				m.put("house_type", o.getString("house_type"));
				m.put("room_photos", o.getString("house_photos"));
				m.put("house_dzz", "dzz".equals(status(o)) ? "1" : "0");
				JSONObject who = extra().getJSONObject("roommates").getJSONObject(o.getString("house_code"));
				m.put("gender", who == null ? "" : who.getString("gender"));
				m.put("xingzuo", who == null ? "" : who.getString("xingzuo"));
				list.add(m);
			}
		}
		return list;
	}

	/** Houses of the same community (else business area) as the given one, paged. */
	static Object recommend(Backend.Request r) {
		JSONObject self = find(r.param("house_id"), r.param("house_id"));
		List<Map<String, Object>> same = new ArrayList<>();
		List<Map<String, Object>> near = new ArrayList<>();
		for (JSONObject h : HouseRoutes.houses()) {
			if (h == self) {
				continue;
			}
			Map<String, Object> item = new LinkedHashMap<>();
			for (String f : new String[] {"house_id", "house_code", "house_name", "house_photos", "house_price",
					"house_type", "is_duanzu"}) {
				item.put(f, h.get(f));
			}
			item.put("type", h.get("house_type"));
			if (h.getString("resblock_id").equals(r.param("resblock_id"))) {
				same.add(item);
			} else if (self != null && h.getString("bizcircle_code").equals(self.getString("bizcircle_code"))) {
				near.add(item);
			}
		}
		same.addAll(near);
		int size = r.intParam("size", 4);
		int from = r.intParam("page", 0) * size;
		return success(from >= same.size() ? new ArrayList<>() : same.subList(from, Math.min(same.size(), from + size)));
	}

	static Map<String, Object> payWay(int price) {
		Map<String, Object> p = new LinkedHashMap<>();
		p.put("rentFee", fee(price, price, price, price));
		p.put("deposit", fee(price, price, price, price));
		p.put("serviceFee", fee(price * 12 / 10, price * 12 / 10, price * 12 * 9 / 100, price * 12 * 8 / 100));
		return p;
	}

	static Map<String, Object> fee(int month, int quarter, int halfYear, int year) {
		Map<String, Object> f = new LinkedHashMap<>();
		f.put("month", String.valueOf(month));
		f.put("quarter", String.valueOf(quarter));
		f.put("halfYear", String.valueOf(halfYear));
		f.put("year", String.valueOf(year));
		return f;
	}

	/** Stores a viewing booking; the house must exist, the contact be given, and no repeat. */
	static synchronized Object book(Backend.Request r, String phone) {
		JSONObject h = find(r.param("house_code"), r.param("house_id"));
		if (h == null) {
			return failure("房源不存在");
		}
		if (!HouseRoutes.set(phone) || !phone.matches("1[3-9]\\d{9}") || !HouseRoutes.set(r.param("user_name"))) {
			return failure("请填写正确的姓名和手机号");
		}
		for (String[] b : BOOKINGS) {
			if (b[0].equals(h.getString("house_code")) && b[1].equals(phone)) {
				return failure("您已预约过该房源");
			}
		}
		BOOKINGS.add(new String[] {h.getString("house_code"), phone});
		return success(null);
	}

	/** True when a viewing of the house (by code) is booked for the phone; tests read it. */
	public static synchronized boolean booked(String code, String phone) {
		for (String[] b : BOOKINGS) {
			if (b[0].equals(code) && b[1].equals(phone)) {
				return true;
			}
		}
		return false;
	}

	static Map<String, Object> success(Object data) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("status", "success");
		m.put("data", data == null ? new JSONObject() : data);
		return m;
	}

	static Map<String, Object> failure(String message) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("status", "failure");
		m.put("error_message", message);
		return m;
	}
}
