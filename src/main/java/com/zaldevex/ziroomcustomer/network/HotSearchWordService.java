package com.zaldevex.ziroomcustomer.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltero.baselibrary.network.HttpClient;
import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.jaltero.baselibrary.http.RequestHandler;
import com.zaldevex.ziroomcustomer.data.DistrictDao;
import com.zaldevex.ziroomcustomer.model.HouseDetail;
import com.zaldevex.ziroomcustomer.model.HouseDetailPayWay;
import com.zaldevex.ziroomcustomer.model.HomeIndex;
import com.zaldevex.ziroomcustomer.model.HouseItem;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.Integral;
import com.zaldevex.ziroomcustomer.model.MyAppointOrder;
import com.zaldevex.ziroomcustomer.model.MyAppointingHouseInfoByVillage;
import com.zaldevex.ziroomcustomer.model.RentCard;
import com.zaldevex.ziroomcustomer.model.Steward;
import com.zaldevex.ziroomcustomer.model.ResultCode;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.model.SellHouseInfo;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend calls answered on a Handler: each reply is posted as a Message whose what is the
 * call's MSGWHAT_ code and whose obj is a {@link ResponseResult}. House detail replies instead carry
 * one of the GET_HOUSEDETAIL_/ADD_TOSEE_/INITIATE_APPOINT_ result codes in msg.arg1 (and msg.what)
 * and a data Bundle with the result under "houseDetail", "recommendHouse" or "payWay", or the
 * message under "errrMsg".
 */
public class HotSearchWordService {
	public static final int GET_HOUSEDETAIL_HZ_SUCCESS = 101;
	public static final int GET_HOUSEDETAIL_HZ_FAIL = 102;
	public static final int GET_HOUSEDETAIL_HZ_RECOMMOND_SUCCESS = 103;
	public static final int GET_HOUSEDETAIL_HZ_RECOMMOND_FAIL = 104;
	public static final int ADD_TOSEE_SUCCESS = 105;
	public static final int ADD_TOSEE_FAIL = 106;
	public static final int GET_HOUSEDETAIL_PAYWAY_SUCCESS = 107;
	public static final int GET_HOUSEDETAIL_PAYWAY_FAIL = 108;
	public static final int INITIATE_APPOINT_SUCCESS = 109;
	public static final int INITIATE_APPOINT_FAIL = 110;

	/** Turns the reply's data into the value put in the Bundle. */
	private interface DataParser {
		Serializable parse(String data);
	}

	/** The first house of a detail reply's array. */
	private static final DataParser DETAIL = new DataParser() {
		@Override
		public Serializable parse(String data) {
			return JSON.parseArray(data, HouseDetail.class).get(0);
		}
	};

	/** The detail of a shared (HZ) house, by its code. */
	public static void getHouseDetailHZ(Handler handler, String houseCode) {
		Map<String, String> p = new LinkedHashMap<String, String>();
		p.put("house_code", houseCode);
		sendDetail(ApiPaths.House.detailHZ, p, handler, GET_HOUSEDETAIL_HZ_SUCCESS, GET_HOUSEDETAIL_HZ_FAIL, "houseDetail", DETAIL);
	}

	/** The detail of a whole (ZZ) house, by its id; answered with the HZ result codes. */
	public static void getHouseDetailZZ(Handler handler, String houseId) {
		Map<String, String> p = new LinkedHashMap<String, String>();
		p.put("house_id", houseId);
		sendDetail(ApiPaths.House.detailZZ, p, handler, GET_HOUSEDETAIL_HZ_SUCCESS, GET_HOUSEDETAIL_HZ_FAIL, "houseDetail", DETAIL);
	}

	/** A page of the houses recommended beside a house of the community. */
	public static void getHouseDetailRecommend(Handler handler, String resblockId, String houseId, int page, int size) {
		getHouseDetailRecommend(handler, resblockId, houseId, page, size, HouseListSearchResult.class);
	}

	/** The same, each house read as the given kind of house list item. */
	public static void getHouseDetailRecommend(Handler handler, String resblockId, String houseId, int page, int size,
			final Class<? extends HouseListSearchResult> type) {
		Map<String, String> p = new LinkedHashMap<String, String>();
		p.put("resblock_id", resblockId);
		p.put("house_id", houseId);
		p.put("page", String.valueOf(page));
		p.put("size", String.valueOf(size));
		sendDetail(ApiPaths.House.recommend, p, handler, GET_HOUSEDETAIL_HZ_RECOMMOND_SUCCESS, GET_HOUSEDETAIL_HZ_RECOMMOND_FAIL,
				"recommendHouse", new DataParser() {
					@Override
					public Serializable parse(String data) {
						return new ArrayList<HouseListSearchResult>(JSON.parseArray(data, type));
					}
				});
	}

	/** The prices of a house by pay way. */
	public static void getHouseDetailPayWay(Handler handler, String houseId, String houseType) {
		Map<String, String> p = new LinkedHashMap<String, String>();
		p.put("house_id", houseId);
		p.put("house_type", houseType);
		sendDetail(ApiPaths.House.payWay, p, handler, GET_HOUSEDETAIL_PAYWAY_SUCCESS, GET_HOUSEDETAIL_PAYWAY_FAIL, "payWay",
				new DataParser() {
					@Override
					public Serializable parse(String data) {
						return JSON.parseObject(data, HouseDetailPayWay.class);
					}
				});
	}

	/** Books a viewing for a logged-in user with a stored contact. */
	public static void initiateAppoint(Handler handler, String uid, String name, String phone, String houseId,
			String houseCode, int houseType, String villageId) {
		Map<String, String> p = new LinkedHashMap<String, String>();
		p.put("uid", uid);
		p.put("user_name", name);
		p.put("user_phone", phone);
		p.put("house_id", houseId);
		p.put("house_code", houseCode);
		p.put("house_type", String.valueOf(houseType));
		p.put("village_id", villageId);
		sendDetail(ApiPaths.Appoint.initiate, p, handler, INITIATE_APPOINT_SUCCESS, INITIATE_APPOINT_FAIL, null, null);
	}

	/** Books a viewing with the given contact (sex "1" man, "2" woman). */
	public static void addToSee(Handler handler, String uid, String name, String phone, String sex, String houseCode,
			String houseId, String houseType) {
		Map<String, String> p = new LinkedHashMap<String, String>();
		p.put("uid", uid);
		p.put("user_name", name);
		p.put("user_phone", phone);
		p.put("user_sex", sex);
		p.put("house_code", houseCode);
		p.put("house_id", houseId);
		p.put("house_type", houseType);
		sendDetail(ApiPaths.Appoint.addToSee, p, handler, ADD_TOSEE_SUCCESS, ADD_TOSEE_FAIL, null, null);
	}

	/** The smart home page's shortcuts (list of HomeIndex under "index"). */
	public static final int GET_INDEX_SUCCESS = 131;
	public static final int GET_INDEX_FAIL = 132;

	public static void getIndex(Handler handler) {
		sendDetail("home/index", new LinkedHashMap<String, String>(), handler, GET_INDEX_SUCCESS, GET_INDEX_FAIL, "index",
				new DataParser() {
					@Override
					public Serializable parse(String data) {
						return new ArrayList<HomeIndex>(JSON.parseArray(data, HomeIndex.class));
					}
				});
	}

	private static void sendDetail(String path, Map<String, String> params, final Handler handler, final int ok,
			final int fail, final String key, final DataParser parser) {
		HttpClient.request("POST", AppConfig.getBaseUrl() + path, params, new HttpClient.RawCallback() {
			@Override
			public void onResponse(int code, String body) {
				Bundle data = new Bundle();
				int result = fail;
				try {
					JSONObject json = JSON.parseObject(body);
					if (code == 200 && "success".equals(json.getString("status"))) {
						if (parser != null) {
							data.putSerializable(key, parser.parse(json.getString("data")));
						}
						result = ok;
					} else {
						data.putString("errrMsg", json.getString("error_message"));
					}
				} catch (Exception e) {
					data.putString("errrMsg", "服务器异常，正在努力抢修中，请稍后再试!");
				}
				deliverDetail(handler, result, data);
			}

			@Override
			public void onFailure(Throwable e) {
				Bundle data = new Bundle();
				data.putString("errrMsg", "网络请求失败，请检查您的网络设置");
				deliverDetail(handler, fail, data);
			}
		});
	}

	private static void deliverDetail(Handler handler, int result, Bundle data) {
		Message msg = handler.obtainMessage(result);
		msg.arg1 = result;
		msg.setData(data);
		handler.sendMessage(msg);
	}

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

	/** The user's score; data is the Integral. */
	public static final int MSGWHAT_INTEGRAL = 0x7101;
	/** The user's rent cards; data is the RentCard. */
	public static final int MSGWHAT_RENT_CARDS = 0x7102;
	/** The stewards showing the user houses; data is a List of Steward. */
	public static final int MSGWHAT_APPOINT_STEWARDS = 0x7103;
	/** The recommended houses of a steward were deleted. */
	public static final int MSGWHAT_DEL_RECOMMEND = 0x7104;
	/** The rented houses of a steward were deleted. */
	public static final int MSGWHAT_DEL_RENTED = 0x7105;
	/** The booked viewings with a steward; data is a List of MyAppointOrder. */
	public static final int MSGWHAT_APPOINT_ORDERS = 0x7106;
	/** The houses a steward recommends; data is a List of MyAppointingHouseInfoByVillage. */
	public static final int MSGWHAT_PRE_APPOINT_HOUSES = 0x7107;
	/** The finished viewings with a steward; data is a List of MyAppointOrder. */
	public static final int MSGWHAT_FINISHED_APPOINTS = 0x7108;

	public static void getIntegral(Context context, Handler handler, String uid) {
		send("GET", "my/integral", signed("uid", uid), handler, MSGWHAT_INTEGRAL, Integral.class);
	}

	public static void getRentCards(Context context, Handler handler, String uid, int page, int size, int type) {
		send("GET", "my/rentcards", signed("uid", uid, "page", String.valueOf(page), "size", String.valueOf(size),
				"type", String.valueOf(type)), handler, MSGWHAT_RENT_CARDS, RentCard.class);
	}

	public static void getAppointStewards(Handler handler, String uid) {
		send("GET", "my/appoint/stewards", signed("uid", uid), handler, MSGWHAT_APPOINT_STEWARDS, Steward.class);
	}

	public static void delRecommendHouseList(Handler handler, String uid, String keeperId) {
		send("POST", "my/appoint/recommend/delete", signed("uid", uid, "keeperId", keeperId), handler,
				MSGWHAT_DEL_RECOMMEND, null);
	}

	public static void delRentedList(Handler handler, String uid, String keeperId) {
		send("POST", "my/appoint/rented/delete", signed("uid", uid, "keeperId", keeperId), handler,
				MSGWHAT_DEL_RENTED, null);
	}

	public static void getAppointOrders(Handler handler, String uid, String keeperId) {
		send("GET", "my/appoint/orders", signed("uid", uid, "keeperId", keeperId), handler, MSGWHAT_APPOINT_ORDERS,
				MyAppointOrder.class);
	}

	public static void getPreAppointHouseList(Handler handler, String uid, String keeperId) {
		send("GET", "my/appoint/houses", signed("uid", uid, "keeperId", keeperId), handler,
				MSGWHAT_PRE_APPOINT_HOUSES, MyAppointingHouseInfoByVillage.class);
	}

	public static void getFinishedAppoints(Handler handler, String uid, String keeperId) {
		send("GET", "my/appoint/finished", signed("uid", uid, "keeperId", keeperId), handler,
				MSGWHAT_FINISHED_APPOINTS, MyAppointOrder.class);
	}

	/** Request parameters with the logged-in user's token added. */
	static Map<String, String> signed(String... nameValues) {
		Map<String, String> map = params(nameValues);
		UserInfo user = ApplicationEx.instance.getUserInfo();
		if (user != null) {
			map.put("token", user.getToken());
		}
		return map;
	}

	/** The hot search words. */
	public static final int MSGWHAT_HOT_WORDS = 0x7101;

	/** The hot search words, posted as an ArrayList of String (empty when they could not be had). */
	public static void getHotSearchWords(final Handler handler) {
		HttpClient.request("GET", AppConfig.getBaseUrl() + "house/hotwords", null, new HttpClient.RawCallback() {
			@Override
			public void onResponse(int code, String body) {
				ArrayList<String> words = new ArrayList<String>();
				if (code == 200) {
					try {
						JSONObject json = JSON.parseObject(body);
						if ("success".equals(json.getString("status"))) {
							words.addAll(json.getJSONArray("data").toJavaList(String.class));
						}
					} catch (RuntimeException e) {
						words.clear();
					}
				}
				handler.sendMessage(Message.obtain(handler, MSGWHAT_HOT_WORDS, words));
			}

			@Override
			public void onFailure(Throwable e) {
				handler.sendMessage(Message.obtain(handler, MSGWHAT_HOT_WORDS, new ArrayList<String>()));
			}
		});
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
		mapCall("map/districts", params("city_id", cityCode), handler, 0, new MapReply() {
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
				if (json == null) {
					onFailure(null);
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
