package com.zaldevex.ziroomcustomer.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.network.HttpClient;
import com.jaltero.baselibrary.network.callback.HttpCallback;
import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newServiceList.model.ExclusiveCleanerEntity;
import com.zaldevex.ziroomcustomer.newServiceList.model.MoveOrder;
import com.zaldevex.ziroomcustomer.newServiceList.model.MovingVanOrder;
import com.zaldevex.ziroomcustomer.newServiceList.model.RentOrder;
import com.zaldevex.ziroomcustomer.newclean.cardpay.model.CardPayInfo;
import com.zaldevex.ziroomcustomer.newclean.cardpay.model.WechatPayInfo;
import com.zaldevex.ziroomcustomer.newclean.cardpay.model.CleanCardInfo;
import com.zaldevex.ziroomcustomer.newclean.model.CleanItem;
import com.zaldevex.ziroomcustomer.newclean.bean.OrderLogItem;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MHDicTag;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanDetail;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanOrderState;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MvButtonState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service backend's order calls (cleaning, moving, life services). Each call goes through the
 * app's one HTTP engine to AppConfig.getBaseUrl() and hands the parsed reply to the callback; the
 * callback may be any of the parsed-reply callbacks the screens use.
 */
public class OrderApi {

	static String url(String path) {
		return AppConfig.getBaseUrl() + path;
	}

	static Map<String, String> params(Object... keysAndValues) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			Object value = keysAndValues[i + 1];
			map.put((String) keysAndValues[i], value == null ? null : String.valueOf(value));
		}
		return map;
	}

	/** The balance of the user's cleaning card. */
	public static void getCleanPayCardLeft(Context context, String uid, HttpCallback<CardPayInfo> callback) {
		HttpClient.request("GET", url("service/clean/cardLeft"), params("uid", uid), callback);
	}

	/** A page of the user's life-service orders: listType 0 ongoing, 1 history. */
	public static void getRentOrderList(Context context, String phone, int listType, int page, int size,
			HttpCallback<List<RentOrder>> callback) {
		HttpClient.request("GET", url("service/rentOrder/list"),
				params("phone", phone, "listType", listType, "page", page, "size", size), callback);
	}

	/** A page of the user's moving orders; status null gives every status. */
	public static void getGataWayMoveList(Context context, Integer status, Integer page,
			HttpCallback<List<MoveOrder>> callback) {
		HttpClient.request("GET", url("gateway/move/list"), params("uid", currentUid(), "status", status,
				"page", page), callback);
	}

	/**
	 * A page of the user's moving-van orders of one service: orderType 1 ongoing, 2 history;
	 * proType 0 only the unpaid, evaluateStatus 0 only the unevaluated (null: no filter).
	 */
	public static void getMovingVanOrderList(Context context, String serviceInfoId, int page, int size, int orderType,
			String uid, Integer proType, Integer evaluateStatus, HttpCallback<List<MovingVanOrder>> callback) {
		HttpClient.request("GET", url("service/movingVan/list"), params("serviceInfoId", serviceInfoId, "page", page,
				"size", size, "orderType", orderType, "uid", uid, "proType", proType, "evaluateStatus", evaluateStatus),
				callback);
	}

	/** The cleaning services the user can book. */
	public static void getCleanTypeList(Context context, String uid, HttpCallback<List<CleanItem>> callback) {
		HttpClient.request("GET", url("service/clean/types"), params("uid", uid), callback);
	}

	/**
	 * Asks the backend to prepare the payment of an order (payType 2: WeChat) of the amount; the
	 * reply is what the WeChat pay request needs, or null when nothing is left to pay.
	 */
	public static void setServicePay(Context context, String uid, String orderCode, int roomCondition, int payType,
			long amount, HttpCallback<WechatPayInfo> callback) {
		HttpClient.request("POST", url("service/pay"), params("uid", uid, "orderCode", orderCode, "roomCondition",
				roomCondition, "payType", payType, "amount", amount), callback);
	}

	/** The user's cleaning card offer and invite-a-friend offer. */
	public static void requestIsUserInfo(Context context, String uid, HttpCallback<CleanCardInfo> callback) {
		HttpClient.request("GET", url("clean/cardInfo"), params("uid", uid), callback);
	}

	/** A CMS document at its full address. */
	public static <T> void getCommonJson(Context context, String cmsUrl, HttpCallback<T> callback) {
		HttpClient.request("GET", cmsUrl, null, callback);
	}

	/** The entries of a backend dictionary, such as "WorkOrderUserCancelEnum" (the cancel reasons). */
	public static void getCommonDicTag(Context context, String dicType, HttpCallback<List<MHDicTag>> callback) {
		HttpClient.request("GET", url("service/dicTag"), params("dicType", dicType), callback);
	}

	/** Cancels a small move with the chosen reasons ({key: value}) and the remark. */
	public static void setMoveOrderCancle(Context context, Map<String, String> reasons, String remarks, String uid,
			String orderCode, HttpCallback<String> callback) {
		HttpClient.request("POST", url("service/move/cancel"), params("reasons", JSON.toJSONString(reasons),
				"remarks", remarks, "uid", uid, "orderCode", orderCode), callback);
	}

	/** The user's own cleaner for the contract, and her next appointment (null: none). */
	public static void getExclusiveCleaner(Context context, String uid, String hireContractCode, String oldContractCode,
			HttpCallback<ExclusiveCleanerEntity> callback) {
		HttpClient.request("GET", url("service/clean/exclusiveCleaner"), params("uid", uid, "hireContractCode",
				hireContractCode, "oldContractCode", oldContractCode), callback);
	}

	/** The detail of the user's move order. */
	public static void getMoveDetail(Context context, String orderId, String uid, HttpCallback<MovingVanDetail> callback) {
		HttpClient.request("GET", url("service/move/detail"), params("orderId", orderId, "uid", uid), callback);
	}

	/** Which actions the user's move order offers now. */
	public static void getMoveOrderControl(Context context, String orderId, String uid, HttpCallback<MvButtonState> callback) {
		HttpClient.request("GET", url("service/move/control"), params("orderId", orderId, "uid", uid), callback);
	}

	/** The log of the user's move order (steps, newest first). */
	public static void getMoveOrderState(Context context, String orderId, String uid, HttpCallback<List<OrderLogItem>> callback) {
		HttpClient.request("GET", url("service/move/state"), params("orderId", orderId, "uid", uid), callback);
	}

	/** A van order's log, order code and amount left to pay. */
	public static void getMovingVanState(Context context, String orderId, String uid, HttpCallback<MovingVanOrderState> callback) {
		HttpClient.request("GET", url("service/movingVan/state"), params("orderId", orderId, "uid", uid), callback);
	}

	/** The user accepts the van's work ("去验收"). */
	public static void setMovingVanFinish(Context context, String orderId, String uid, HttpCallback<String> callback) {
		HttpClient.request("POST", url("service/movingVan/finish"), params("orderId", orderId, "uid", uid), callback);
	}

	/** The user's evaluation (score 1 to 5 and words) of a finished move. */
	public static void setMoveEvaluate(Context context, String orderId, String uid, int score, String content,
			HttpCallback<String> callback) {
		HttpClient.request("POST", url("service/move/evaluate"), params("orderId", orderId, "uid", uid, "score", score,
				"content", content), callback);
	}

	static String currentUid() {
		UserInfo user = ApplicationEx.instance.getUserInfo();
		return user == null ? null : user.getUid();
	}
}
