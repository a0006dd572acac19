package com.zaldevex.ziroomcustomer.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jaltero.baselibrary.network.HttpClient;
import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltero.baselibrary.http.RequestHandler;
import com.zaldevex.ziroomcustomer.data.DistrictDao;
import com.zaldevex.ziroomcustomer.model.HouseItem;
import com.zaldevex.ziroomcustomer.model.ResultCode;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.model.SellHouseInfo;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend calls answered on a Handler: each reply is posted as a Message whose what is the
 * call's MSGWHAT_ code and whose obj is a {@link ResponseResult}.
 */
public class HotSearchWordService {
	/** The SMS code was sent (or refused). */
	public static final int MSGWHAT_VALIDATION_REGISTER = 0x7001;
	/** Login by password, login by SMS code or register by SMS code; data is the UserInfo. */
	public static final int MSGWHAT_LOGIN = 0x7002;
	/** The account of a mobile number; data is the UserInfo. */
	public static final int MSGWHAT_CHECK_IDENTITY = 0x7003;
	/** The SMS code was checked. */
	public static final int MSGWHAT_CHECK_AUTHCODE = 0x7004;
	/** The password was reset. */
	public static final int MSGWHAT_RESET_PASSWORD = 0x7005;

	public static void getRegisterCode(Handler handler, String mobile) {
		send("POST", "passport/sms/send", params("mobile", mobile), handler, MSGWHAT_VALIDATION_REGISTER, null);
	}

	public static void registerByCode(Handler handler, String mobile, String code) {
		send("POST", "passport/register/code", params("mobile", mobile, "code", code), handler, MSGWHAT_LOGIN,
				UserInfo.class);
	}

	public static void loginByCode(Handler handler, String mobile, String code) {
		send("POST", "passport/login/code", params("mobile", mobile, "code", code), handler, MSGWHAT_LOGIN,
				UserInfo.class);
	}

	public static void newlogin(Context context, Handler handler, String mobile, String psw) {
		send("POST", "passport/login", params("mobile", mobile, "password", psw), handler, MSGWHAT_LOGIN,
				UserInfo.class);
	}

	public static void checkIdentity(Context context, Handler handler, String mobile) {
		send("POST", "passport/identity", params("mobile", mobile), handler, MSGWHAT_CHECK_IDENTITY, UserInfo.class);
	}

	public static void checkAuthCode(Context context, Handler handler, String mobile, String code) {
		send("POST", "passport/sms/check", params("mobile", mobile, "code", code), handler, MSGWHAT_CHECK_AUTHCODE,
				null);
	}

	public static void resetPassword(Context context, Handler handler, String uid, String psw) {
		send("POST", "passport/password/reset", params("uid", uid, "password", psw), handler,
				MSGWHAT_RESET_PASSWORD, null);
	}

	/** Builds request parameters from name, value pairs. */
	public static Map<String, String> params(String... nameValues) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			map.put(nameValues[i], nameValues[i + 1]);
		}
		return map;
	}

	/**
	 * Sends a request to the backend path and posts the reply to the handler as a Message with
	 * this what and a ResponseResult (data parsed as dataClass) as obj.
	 */
	public static void send(String method, String path, Map<String, String> params, final Handler handler,
			final int what, final Class<?> dataClass) {
		HttpClient.request(method, AppConfig.getBaseUrl() + path, params, new HttpClient.RawCallback() {
			@Override
			public void onResponse(int code, String body) {
				ResponseResult result = code >= 200 && code < 300 ? ResponseResult.parse(body, dataClass)
						: ResponseResult.failure("网络请求失败，请检查您的网络设置");
				deliver(handler, what, result);
			}

			@Override
			public void onFailure(Throwable e) {
				deliver(handler, what, ResponseResult.failure("网络请求失败，请检查您的网络设置"));
			}
		});
	}

	private static void deliver(Handler handler, int what, ResponseResult result) {
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, what, result));
		}
	}

	// The house map's calls. Each reply is posted with what 0 (districts), 1 (business areas),
	// 2 (buildings) or 3 (a building's houses) and a ResultCode (status 0 on success, else the
	// message); a failed transfer is posted with what MSGWHAT_MAP_NET_ERROR and no object.
	public static final int MSGWHAT_MAP_NET_ERROR = -1;

	/** A reply whose data is a JSON text. */
	public static class rSpstring {
		public ResultCode code;
		public Object spstring;
	}

	/** A reply whose data is a list of parts. */
	public static class rList<T> {
		public ResultCode code;
		public List<T> list;
	}

	/** The districts of the city, as a JSON array text; kept on the device too. */
	public static void getDistrictList(final Context context, Handler handler, final String cityCode) {
		mapCall("map/districts", params("city_code", cityCode), handler, 0, new MapReply() {
			@Override
			public Object read(ResultCode rc, JSONObject json) {
				rSpstring r = new rSpstring();
				r.code = rc;
				r.spstring = json == null ? null : json.getString("data");
				if (rc.getStatusCode() == 0 && r.spstring != null) {
					DistrictDao.save(context, cityCode, (String) r.spstring);
				}
				return r;
			}
		});
	}

	/** The business areas inside the condition's bounds, as a JSON array text. */
	public static void getBizcircleListNew(Context context, Handler handler, SearchCondition condition) {
		mapCall("map/bizcircles", conditionParams(condition, 0, 0), handler, 1, new MapReply() {
			@Override
			public Object read(ResultCode rc, JSONObject json) {
				rSpstring r = new rSpstring();
				r.code = rc;
				r.spstring = json == null ? null : json.getString("data");
				return r;
			}
		});
	}

	/** The buildings inside the condition's bounds: list[1] is their JSON array text. */
	public static void getBuildingList(Handler handler, SearchCondition condition) {
		mapCall("map/buildings", conditionParams(condition, 0, 0), handler, 2, new MapReply() {
			@Override
			public Object read(ResultCode rc, JSONObject json) {
				rList<Object> r = new rList<Object>();
				r.code = rc;
				r.list = new ArrayList<Object>();
				r.list.add(null);
				r.list.add(json == null ? null : json.getString("data"));
				return r;
			}
		});
	}

	/** One page of a building's houses: list[0] the building code, [1] its houses, [2] its sublets. */
	public static void getBuildingHouseList(Handler handler, final String buildingCode, SearchCondition condition,
			int page, int size) {
		Map<String, String> p = conditionParams(condition, page, size);
		p.put("building_code", buildingCode);
		mapCall("map/building/houses", p, handler, 3, new MapReply() {
			@Override
			public Object read(ResultCode rc, JSONObject json) {
				rList<Object> r = new rList<Object>();
				r.code = rc;
				r.list = new ArrayList<Object>();
				r.list.add(buildingCode);
				JSONObject data = json == null ? null : json.getJSONObject("data");
				r.list.add(data == null ? new ArrayList<HouseItem>() : JSON.parseArray(data.getString("houses"), HouseItem.class));
				r.list.add(data == null ? new ArrayList<SellHouseInfo>() : JSON.parseArray(data.getString("sells"), SellHouseInfo.class));
				return r;
			}
		});
	}

	interface MapReply {
		Object read(ResultCode rc, JSONObject json);
	}

	static Map<String, String> conditionParams(SearchCondition condition, int page, int size) {
		return RequestHandler.toStrings(GuanJiaRequestParams.buildHouseCondition(condition, page, size, ""));
	}

	private static void mapCall(String path, Map<String, String> params, final Handler handler, final int what,
			final MapReply reply) {
		HttpClient.request("GET", AppConfig.getBaseUrl() + path, params, new HttpClient.RawCallback() {
			@Override
			public void onResponse(int code, String body) {
				if (code != 200) {
					onFailure(null);
					return;
				}
				JSONObject json;
				try {
					json = JSON.parseObject(body);
				} catch (RuntimeException e) {
					onFailure(e);
					return;
				}
				boolean ok = "success".equals(json.getString("status"));
				ResultCode rc = new ResultCode(ok ? 0 : 1, ok ? "" : json.getString("error_message"));
				handler.sendMessage(Message.obtain(handler, what, reply.read(rc, ok ? json : null)));
			}

			@Override
			public void onFailure(Throwable e) {
				handler.sendMessage(Message.obtain(handler, MSGWHAT_MAP_NET_ERROR));
			}
		});
	}
}
