/*
 * Sends the city and address through HttpClient. Only a 200 reply with status "success" and a data
 * object gives a point; other replies give not found, failures give a network error, and destroy
 * only stops delivery.
 */
package com.baidu.mapapi.search.geocode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.jaltero.baselibrary.network.HttpClient;
import com.zaldevex.ziroomcustomer.base.AppConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu search SDK (not served by Maven Central): geocoding is answered by the
 * app's backend (path map/geocode, the place found among its houses), on the main thread.
 */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;
	private boolean destroyed;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("city", option.city);
		params.put("address", option.address);
		HttpClient.request("GET", AppConfig.getBaseUrl() + "map/geocode", params, new HttpClient.RawCallback() {
			@Override
			public void onResponse(int code, String body) {
				GeoCodeResult result = new GeoCodeResult();
				result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				if (code == 200) {
					JSONObject json = JSON.parseObject(body);
					JSONObject data = json.getJSONObject("data");
					if ("success".equals(json.getString("status")) && data != null) {
						result.error = SearchResult.ERRORNO.NO_ERROR;
						result.location = new LatLng(data.getDoubleValue("lat"), data.getDoubleValue("lng"));
					}
				}
				deliver(result);
			}

			@Override
			public void onFailure(Throwable e) {
				GeoCodeResult result = new GeoCodeResult();
				result.error = SearchResult.ERRORNO.NETWORK_ERROR;
				deliver(result);
			}
		});
		return true;
	}

	private void deliver(GeoCodeResult result) {
		if (!destroyed && listener != null) {
			listener.onGetGeoCodeResult(result);
		}
	}

	public void destroy() {
		destroyed = true;
	}
}
