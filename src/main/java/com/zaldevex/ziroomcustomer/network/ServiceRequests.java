package com.zaldevex.ziroomcustomer.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.network.HttpClient;
import com.jaltero.baselibrary.network.callback.HttpCallback;
import com.zaldevex.ziroomcustomer.newServiceList.model.HouseRentInfo;
import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceOrder;
import com.zaldevex.ziroomcustomer.newServiceList.model.SubmitTag;
import com.zaldevex.ziroomcustomer.newclean.model.CleanCoupon;
import com.zaldevex.ziroomcustomer.newclean.model.CostEvaluation;
import com.zaldevex.ziroomcustomer.newclean.model.CreatedOrder;
import com.zaldevex.ziroomcustomer.newclean.model.DefaultCleanInfo;
import com.zaldevex.ziroomcustomer.newclean.model.OrderGoods;
import com.zaldevex.ziroomcustomer.newclean.model.UnreadCount;

import java.util.List;

/**
 * The service gateway's calls (see OrderApi for the address and the callbacks).
 */
public class ServiceRequests {

	/**
	 * A page of the user's life-service orders among the given statuses (status, if not null,
	 * narrows it to one), for the user's rented houses.
	 */
	public static void getGataWayServiceList(Context context, Integer status, Integer page, List<Integer> statuses,
			List<HouseRentInfo> houseRentInfos, HttpCallback<List<ServiceOrder>> callback) {
		HttpClient.request("POST", OrderApi.url("gateway/service/list"), OrderApi.params("uid", OrderApi.currentUid(),
				"status", status, "page", page, "statusList", statuses == null ? null : JSON.toJSONString(statuses),
				"houseRentInfos", JSON.toJSONString(houseRentInfos)), callback);
	}

	/** Checks and prices a general cleaning order; the CostEvaluation is handed back to create it. The "" arguments are fields this app leaves empty. */
	public static void getGeneralCostEvaluation(Context context, String uid, String serviceInfoId, String serviceInfoName,
			String servicePmId, String unused1, String appointDate, String appointPeriod, String unused2, String addressId,
			String unused3, String unused4, String remark, int source, String loginName, String linkPhone, String promoId,
			String unused5, String unused6, String unused7, String unused8, List<OrderGoods> goods, String appointTime,
			HttpCallback<CostEvaluation> callback) {
		HttpClient.request("POST", OrderApi.url("clean/evaluation"), ServiceApi.estimateParams(uid, serviceInfoId,
				serviceInfoName, servicePmId, appointDate, appointPeriod, addressId, remark, source, loginName, linkPhone,
				promoId, goods, appointTime), callback);
	}

	/** Creates the order of a cost evaluation. */
	public static void getGeneralCreateOrder(Context context, CostEvaluation evaluation, String channelCode, String unused,
			String employeeLogicCode, HttpCallback<CreatedOrder> callback) {
		HttpClient.request("POST", OrderApi.url("clean/createOrder"), OrderApi.params("uid", OrderApi.currentUid(),
				"evaluateId", evaluation.getEvaluateId(), "channelCode", channelCode, "employeeLogicCode", employeeLogicCode),
				callback);
	}

	/** The defaults of the order form: the user's address, a project and a day. */
	public static void getGeneralDefaultMessage(Context context, String serviceInfoId, String uid, String isZhengZu,
			HttpCallback<DefaultCleanInfo> callback) {
		HttpClient.request("GET", OrderApi.url("clean/defaultInfo"), OrderApi.params("serviceInfoId", serviceInfoId,
				"uid", uid, "isZhengZu", isZhengZu), callback);
	}

	/** The count of the user's service orders not read yet. */
	public static void getServiceListNotReadNumber(Context context, List<String> houseCodes, String linkPhone, String uid,
			HttpCallback<UnreadCount> callback) {
		HttpClient.request("GET", OrderApi.url("clean/unreadNum"), OrderApi.params("houseCodes",
				JSON.toJSONString(houseCodes), "linkPhone", linkPhone, "uid", uid), callback);
	}

	/** The texts of a place of the order form. */
	public static void getSubmitTag(Context context, String serviceInfoId, String page, String version,
			HttpCallback<List<SubmitTag>> callback) {
		HttpClient.request("GET", OrderApi.url("clean/submitTagList"), OrderApi.params("serviceInfoId", serviceInfoId,
				"page", page, "version", version), callback);
	}

	/** The best of the user's coupons for the order, or none. */
	public static void getMateCoupon(Context context, int type, String addressId, String servicePmId, String serviceInfoId,
			String startTime, String uid, HttpCallback<CleanCoupon> callback) {
		HttpClient.request("GET", OrderApi.url("clean/mateCoupon"), OrderApi.params("type", type, "addressId", addressId,
				"servicePmId", servicePmId, "serviceInfoId", serviceInfoId, "startTime", startTime, "uid", uid), callback);
	}
}
