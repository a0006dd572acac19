package com.zaldevex.ziroomcustomer.network;

import android.content.Context;

import com.zaldevex.ziroomcustomer.data.HouseDataHolder;
import com.zaldevex.ziroomcustomer.model.desktopSearch;

import java.util.List;

/**
 * The house search history kept on the device (newest first): successful when there is any.
 */
public class SearchHistoryService {
	public static ResponseResult getSearch(Context context) {
		List<desktopSearch> list = HouseDataHolder.history(context);
		return new ResponseResult(!list.isEmpty(), 0, list.isEmpty() ? "没有搜索记录" : null, list);
	}
}
