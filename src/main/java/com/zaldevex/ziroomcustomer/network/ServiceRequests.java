package com.zaldevex.ziroomcustomer.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.network.HttpClient;
import com.jaltero.baselibrary.network.callback.HttpCallback;
import com.zaldevex.ziroomcustomer.newServiceList.model.HouseRentInfo;
import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceOrder;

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
}
