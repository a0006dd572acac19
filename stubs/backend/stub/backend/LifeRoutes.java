package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The life tab's banners, recommended activities and news page, part of the backend stand-in:
 * served from seed/life.json. A test may empty them or make them fail.
 */
public class LifeRoutes {
	/** When set, the life calls answer with a server error. */
	public static volatile boolean failing;

	static void register() {
		Backend.route("life/banner", r -> list("banners"));
		Backend.route("life/activity", r -> list("activities"));
		Backend.route("life/news", r -> {
			StringBuilder page = new StringBuilder("<html><body><h1>栖家NEWS</h1>");
			for (Object news : JSON.parseObject(Backend.seed("life.json")).getJSONArray("news")) {
				page.append("<p>").append(((JSONObject) news).getString("title")).append("</p>");
			}
			return page.append("</body></html>").toString();
		});
	}

	private static Map<String, Object> list(String key) {
		if (failing) {
			throw new Backend.Failure(500, "{\"status\":\"fail\",\"error_message\":\"服务器错误\"}");
		}
		// picture and page addresses point at this server
		JSONObject seed = JSON.parseObject(Backend.seed("life.json").replace("{base}", System.getProperty("app.base.url")));
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", "success");
		reply.put("data", seed.getJSONArray(key));
		return reply;
	}
}
