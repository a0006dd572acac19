package com.zaldevex.ziroomcustomer.network;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltero.baselibrary.network.HttpClient;
import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.model.CleanServiceBookTime;
import com.zaldevex.ziroomcustomer.newclean.bean.BiweeklyOrderState;
import com.zaldevex.ziroomcustomer.newclean.model.AcarusGoods;
import com.zaldevex.ziroomcustomer.newclean.model.CleanAddress;
import com.zaldevex.ziroomcustomer.newclean.model.CleanCoupon;
import com.zaldevex.ziroomcustomer.newclean.model.CleanItem;
import com.zaldevex.ziroomcustomer.newclean.model.CleanOrderInfo;
import com.zaldevex.ziroomcustomer.newclean.model.CleanOrder;
import com.zaldevex.ziroomcustomer.newclean.model.CleanOrderNum;
import com.zaldevex.ziroomcustomer.newclean.model.CostEstimate;
import com.zaldevex.ziroomcustomer.newclean.model.OrderGoods;
import com.zaldevex.ziroomcustomer.newclean.model.ServiceProjectItem;
import com.zaldevex.ziroomcustomer.newclean.model.SupplyGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cleaning service calls that answer a screen's Handler: each reply comes as a Message whose
 * what names the call. Replies are {"status": "success" or "failure", "error_message", "data"}.
 */
public class ServiceApi {
	/** A failed call; obj is the failure's text. */
	public static final int Fail = 69700;
	/** obj: Object[]{List<CleanServiceBookTime>, List<ServiceProjectItem>}. */
	public static final int GeneralServiceInfo = 69701;
	/** The booking times were read again; the picker may open. */
	public static final int GeneralTimePoint = 69702;
	/** obj: the CleanOrderInfo of the user's last order of the service. */
	public static final int GetNewSOrderInfo = 69703;
	/** obj: the Integer count of cleanings still free at the chosen time. */
	public static final int NewCleanCapacity = 69704;
	/** obj: the CostEstimate. */
	public static final int NewCleanGEstimates = 69705;
	/** obj: the tips text, items split by "|;". */
	public static final int GetSubTag = 69706;
	/** obj: the server's date, "yyyy/MM/dd". */
	public static final int SysDate = 69707;
	/** obj: ResponseResult whose object is the HomeCleanData. */
	public static final int NewCleanList = 69764;
	/** obj: ResponseResult whose object is the saved CleanAddress. */
	public static final int AddressSaved = 69708;
	/** obj: List<CleanAddress>, the user's service addresses. */
	public static final int AddressList = 69709;
	/** obj: List<CleanCoupon> the user can use on the order. */
	public static final int CouponList = 69710;
	/** obj: List<SupplyGoods> that can be bought with the order. */
	public static final int SupplyList = 69711;
	/** obj: List<String>, the tags of special needs. */
	public static final int SpecialTags = 69712;
	/** obj: List<AcarusGoods>, the mite-removal projects. */
	public static final int AcarusList = 69713;
	/** obj: the CleanOrder asked for. */
	public static final int OrderDetail = 69715;
	/** obj: List<BiweeklyOrderState>, the steps of a biweekly order's state. */
	public static final int BiweeklyState = 69716;

	/** A parsed reply: the data's text, or the failure's text. */
	private interface Reply {
		void onData(JSONObject reply, String data);

		void onFail(String message);
	}

	private static void post(String path, Map<String, String> params, final Reply reply) {
		HttpClient.request("POST", AppConfig.getBaseUrl() + path, params, new HttpClient.RawCallback() {
			@Override
			public void onResponse(int code, String body) {
				JSONObject json = null;
				try {
					json = JSON.parseObject(body);
				} catch (RuntimeException e) {
					// not JSON: answered as a failure below
				}
				if (code != 200 || json == null) {
					reply.onFail("网络请求失败");
				} else if (!"success".equals(json.getString("status"))) {
					reply.onFail(json.getString("error_message"));
				} else {
					reply.onData(json, json.getString("data"));
				}
			}

			@Override
			public void onFailure(Throwable e) {
				reply.onFail("网络请求失败");
			}
		});
	}

	private static Map<String, String> params(String... keysAndValues) {
		Map<String, String> map = new HashMap<>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/** A call whose reply goes to what with the data parsed as type (null: the text), failures to Fail with failText (null: the server's text). */
	private static void call(String path, Map<String, String> params, final Handler handler, final int what,
			final Class<?> type, final String failText) {
		post(path, params, new Reply() {
			@Override
			public void onData(JSONObject reply, String data) {
				MessageSender.sendMessage(handler, what, type == null ? data : JSON.parseObject(data, type));
			}

			@Override
			public void onFail(String message) {
				MessageSender.sendMessage(handler, Fail, failText != null ? failText : message);
			}
		});
	}

	/** A call whose reply goes to what as a List of type, failures to Fail with the server's text. */
	private static void list(String path, Map<String, String> params, final Handler handler, final int what,
			final Class<?> type) {
		post(path, params, new Reply() {
			@Override
			public void onData(JSONObject reply, String data) {
				MessageSender.sendMessage(handler, what, JSON.parseArray(data, type));
			}

			@Override
			public void onFail(String message) {
				MessageSender.sendMessage(handler, Fail, message);
			}
		});
	}

	/** A call whose every reply, failures too, goes to what as a ResponseResult. */
	private static void result(String path, Map<String, String> params, final Handler handler, final int what,
			final Class<?> type) {
		post(path, params, new Reply() {
			@Override
			public void onData(JSONObject reply, String data) {
				ResponseResult result = new ResponseResult(true, 1, reply.getString("error_message"),
						JSON.parseObject(data, type));
				result.setAfnPrama(reply.toJSONString());
				MessageSender.sendMessage(handler, what, result);
			}

			@Override
			public void onFail(String message) {
				MessageSender.sendMessage(handler, what, ResponseResult.failure(message));
			}
		});
	}

	/** The cleaning services of the home cleaning page; what NewCleanList. */
	public static void getNewCleanList(final Context context, final Handler handler) {
		post("clean/homeCleanList", params("cityCode", CityManager.cityCode), new Reply() {
			@Override
			public void onData(JSONObject reply, String data) {
				MessageSender.sendMessage(handler, NewCleanList,
						ServiceListParser.parseServiceList(context, reply.toJSONString(), CleanItem.class));
			}

			@Override
			public void onFail(String message) {
				MessageSender.sendMessage(handler, NewCleanList, ResponseResult.failure(message));
			}
		});
	}

	/** The count of the user's open cleaning orders; what MSGWHAT_NEWCLEAN_ORDER_NUM. */
	public static void getNewSOrderNums(Context context, Handler handler, List<String> houseCodes, String mobile, String uid) {
		result("clean/orderNum", params("houseCodes", houseCodes == null ? "" : JSON.toJSONString(houseCodes),
				"mobile", mobile, "uid", uid), handler, MessageSender.MSGWHAT_NEWCLEAN_ORDER_NUM, CleanOrderNum.class);
	}

	/** The booking days and the projects of a service; what GeneralServiceInfo. */
	public static void getNewTimeP(Context context, final Handler handler, int page, int size, String serviceInfoId) {
		bookTimes(serviceInfoId, handler, GeneralServiceInfo);
	}

	private static void bookTimes(String serviceInfoId, final Handler handler, final int what) {
		post("clean/bookTimes", params("serviceInfoId", serviceInfoId, "cityCode", CityManager.cityCode), new Reply() {
			@Override
			public void onData(JSONObject reply, String data) {
				JSONObject json = JSON.parseObject(data);
				List<CleanServiceBookTime> times = JSON.parseArray(json.getString("bookTimes"), CleanServiceBookTime.class);
				List<ServiceProjectItem> projects = JSON.parseArray(json.getString("projects"), ServiceProjectItem.class);
				MessageSender.sendMessage(handler, what, new Object[] {times, projects});
			}

			@Override
			public void onFail(String message) {
				MessageSender.sendMessage(handler, Fail, message);
			}
		});
	}

	/** The booking times read again before the time picker opens; what GeneralTimePoint. */
	public static void getGeneralTimePoint(Context context, Handler handler, String serviceInfoId) {
		bookTimes(serviceInfoId, handler, GeneralTimePoint);
	}

	/** The server's date; what SysDate. */
	public static void getSysDate(Context context, Handler handler) {
		call("clean/sysDate", params(), handler, SysDate, null, null);
	}

	/** The user's last order of the service (an empty one when there is none); what GetNewSOrderInfo. */
	public static void getNewSOrderInfo(Context context, Handler handler, String serviceInfoId, String userId) {
		call("clean/lastOrder", params("serviceInfoId", serviceInfoId, "uid", userId), handler, GetNewSOrderInfo,
				CleanOrderInfo.class, "查询保洁订单信息失败");
	}

	/** The tips of a page of the order form; what GetSubTag. */
	public static void getSubmitTag(Context context, Handler handler, String serviceInfoId, String page, String version) {
		call("clean/submitTag", params("serviceInfoId", serviceInfoId, "page", page, "version", version), handler,
				GetSubTag, null, null);
	}

	/** How many cleanings are still free on a day; what NewCleanCapacity. */
	public static void getNewCleanCapacity(Context context, Handler handler, String serviceInfoId, String appointDate,
			String serviceCode) {
		call("clean/capacity", params("serviceInfoId", serviceInfoId, "appointDate", appointDate, "serviceCode", serviceCode),
				handler, NewCleanCapacity, Integer.class, null);
	}

	/** The cost estimate of an order; what NewCleanGEstimates. The "" arguments are fields this app leaves empty. */
	public static void getNewCleanCostEstimates(Context context, Handler handler, String uid, String serviceInfoId,
			String serviceInfoName, String serviceCode, String unused1, String appointDate, String appointPeriod,
			String unused2, String addressId, String unused3, String unused4, String remark, int source,
			String loginName, String linkPhone, String promoId, String unused5, String unused6, String unused7,
			String unused8, List<OrderGoods> goods, String appointTime) {
		call("clean/costEstimate", estimateParams(uid, serviceInfoId, serviceInfoName, serviceCode, appointDate,
				appointPeriod, addressId, remark, source, loginName, linkPhone, promoId, goods, appointTime),
				handler, NewCleanGEstimates, CostEstimate.class, "费用预估校验失败");
	}

	/** The parameters of a cost estimate, as clean/costEstimate takes them. */
	public static Map<String, String> estimateParams(String uid, String serviceInfoId, String serviceInfoName,
			String serviceCode, String appointDate, String appointPeriod, String addressId, String remark, int source,
			String loginName, String linkPhone, String promoId, List<OrderGoods> goods, String appointTime) {
		return params("uid", uid, "serviceInfoId", serviceInfoId, "serviceInfoName", serviceInfoName,
				"serviceCode", serviceCode, "appointDate", appointDate, "appointPeriod", appointPeriod,
				"addressId", addressId, "remark", remark, "source", String.valueOf(source), "loginName", loginName,
				"linkPhone", linkPhone, "promoId", promoId, "goods", JSON.toJSONString(goods == null ? new ArrayList<>() : goods),
				"appointTime", appointTime);
	}

	/** The days of the booking times, in their order. */
	public static List<String> getAvailableDates(List<CleanServiceBookTime> bookTimes) {
		List<String> dates = new ArrayList<>();
		if (bookTimes != null) {
			for (CleanServiceBookTime time : bookTimes) {
				dates.add(time.getDate());
			}
		}
		return dates;
	}

	/** Changes a service address; what AddressSaved. */
	public static void getNewGeneralAModifyList(Context context, Handler handler, String detailAddress, String fid,
			String unused1, int unused2, int unused3, String latitude, String phone, String longitude, String unused4,
			String uid, String village) {
		result("clean/address/modify", params("fid", fid, "detAddress", detailAddress, "latitude", latitude,
				"linkPhone", phone, "longitude", longitude, "uid", uid, "village", village), handler, AddressSaved,
				CleanAddress.class);
	}

	/** Adds a service address; what AddressSaved. */
	public static void getNewGeneralAAddList(Context context, Handler handler, String detailAddress, String unused1,
			double latitude, String phone, double longitude, String unused2, String uid, String userName, String mobile,
			String village) {
		result("clean/address/add", params("detAddress", detailAddress, "latitude", String.valueOf(latitude),
				"linkPhone", phone, "longitude", String.valueOf(longitude), "uid", uid, "userName", userName,
				"mobile", mobile, "village", village), handler, AddressSaved, CleanAddress.class);
	}

	/** The user's service addresses; what AddressList. */
	public static void getCleanAddressList(Context context, Handler handler, String uid) {
		list("clean/address/list", params("uid", uid), handler, AddressList, CleanAddress.class);
	}

	/** The user's coupons that fit the order; what CouponList. */
	public static void getCleanCoupons(Context context, Handler handler, String uid, String serviceInfoId, String addressId,
			String serviceItemCode, String startTime) {
		list("clean/coupons", params("uid", uid, "serviceInfoId", serviceInfoId, "addressId", addressId,
				"serviceItemCode", serviceItemCode, "startTime", startTime), handler, CouponList, CleanCoupon.class);
	}

	/** The supplies that can be bought with the service; what SupplyList. */
	public static void getCleanSupplies(Context context, Handler handler, String serviceInfoId) {
		list("clean/supplies", params("serviceInfoId", serviceInfoId), handler, SupplyList, SupplyGoods.class);
	}

	/** The mite-removal projects; what AcarusList. */
	public static void getAcarusGoods(Context context, Handler handler, String serviceInfoId) {
		list("clean/acarusGoods", params("serviceInfoId", serviceInfoId), handler, AcarusList, AcarusGoods.class);
	}

	/** The tags of special needs; what SpecialTags. */
	public static void getSpecialTags(Context context, Handler handler) {
		list("clean/specialTags", params(), handler, SpecialTags, String.class);
	}

	/** One cleaning order; what OrderDetail. */
	public static void getCleanOrder(Context context, Handler handler, String uid, String orderId) {
		call("clean/order/detail", params("uid", uid, "orderId", orderId), handler, OrderDetail, CleanOrder.class, null);
	}

	/** The state steps of a biweekly cleaning order; what BiweeklyState. */
	public static void getBiweeklyState(Context context, Handler handler, String uid, String orderId) {
		list("clean/biweekly/state", params("uid", uid, "orderId", orderId), handler, BiweeklyState, BiweeklyOrderState.class);
	}
}

