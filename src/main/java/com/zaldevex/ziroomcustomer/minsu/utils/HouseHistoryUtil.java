package com.zaldevex.ziroomcustomer.minsu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zaldevex.ziroomcustomer.minsu.bean.MsHouseHistoryBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The minsu houses the user has opened, newest first, kept on the device. */
public class HouseHistoryUtil {
	private static final String PREFS = "minsu_house_history";
	private static final int MAX = 20;

	/** The kept houses, in the form the recently-viewed request sends. */
	public static List<MsHouseHistoryBean> getHouseDetailHistoryNet(Context context) {
		String json = prefs(context).getString("houses", null);
		if (json == null) {
			return new ArrayList<MsHouseHistoryBean>();
		}
		return JSON.parseArray(json, MsHouseHistoryBean.class);
	}

	/** Keeps an opened house at the front (once). */
	public static void saveHouseDetailHistory(Context context, String fid, String rentWay) {
		List<MsHouseHistoryBean> houses = getHouseDetailHistoryNet(context);
		for (Iterator<MsHouseHistoryBean> it = houses.iterator(); it.hasNext();) {
			MsHouseHistoryBean h = it.next();
			if (fid.equals(h.fid) && String.valueOf(rentWay).equals(h.rentWay)) {
				it.remove();
			}
		}
		MsHouseHistoryBean bean = new MsHouseHistoryBean();
		bean.fid = fid;
		bean.rentWay = rentWay;
		houses.add(0, bean);
		while (houses.size() > MAX) {
			houses.remove(houses.size() - 1);
		}
		prefs(context).edit().putString("houses", JSON.toJSONString(houses)).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
