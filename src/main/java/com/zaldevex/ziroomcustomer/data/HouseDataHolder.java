package com.zaldevex.ziroomcustomer.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zaldevex.ziroomcustomer.model.MapHouse;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.model.desktopSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * The house search's own data: the search history (newest first, kept on the device) and the
 * house and condition a chat with the steward is about.
 */
public class HouseDataHolder {
	static final String PREFS = "house_search";
	static final String HISTORY = "history";
	static final int MAX_HISTORY = 10;

	private MapHouse selectedHouse;
	private SearchCondition searchCondition;

	/** Puts a search at the head of the history; the same search is kept once. */
	public static void save(Context context, desktopSearch search) {
		List<desktopSearch> list = history(context);
		String json = JSON.toJSONString(search);
		for (int i = list.size() - 1; i >= 0; i--) {
			if (JSON.toJSONString(list.get(i)).equals(json)) {
				list.remove(i);
			}
		}
		list.add(0, search);
		while (list.size() > MAX_HISTORY) {
			list.remove(list.size() - 1);
		}
		prefs(context).edit().putString(HISTORY, JSON.toJSONString(list)).apply();
	}

	/** The saved searches, newest first. */
	public static List<desktopSearch> history(Context context) {
		String json = prefs(context).getString(HISTORY, null);
		return json == null ? new ArrayList<desktopSearch>() : new ArrayList<desktopSearch>(JSON.parseArray(json, desktopSearch.class));
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public MapHouse getSelectedHouse() {
		return selectedHouse;
	}

	public void setSelectedHouse(MapHouse selectedHouse) {
		this.selectedHouse = selectedHouse;
	}

	public SearchCondition getSearchCondition() {
		return searchCondition;
	}

	public void setSearchCondition(SearchCondition searchCondition) {
		this.searchCondition = searchCondition;
	}
}
