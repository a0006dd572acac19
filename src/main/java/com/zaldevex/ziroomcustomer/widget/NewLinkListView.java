package com.zaldevex.ziroomcustomer.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter bar of the house list and map screens: tabs for place, rent, rooms and order; a tab
 * opens its choices below the bar, and a choice changes the screen's SearchCondition in place and
 * hands it to the GetDataListener, which searches again. The rent and room choices follow the
 * condition's house type (joint or entire rent); the places are the city's business areas and subway
 * stations as the backend serves them. A city switch (broadcast "select_city") moves the condition
 * to the new city, drops its place and loads that city's places.
 */
public class NewLinkListView extends LinearLayout {

	/** Told when a choice changed the condition. */
	public interface GetDataListener {
		default void getData(SearchCondition condition) {
		}
	}

	static final String[] JOINT_RENTS = { "不限", "1500元以下", "1500元-2000元", "2000元-2500元", "2500元-3000元",
			"3000元-3500元", "3500元以上" };
	static final int[][] JOINT_RENT_RANGES = { { 0, 0 }, { 0, 1500 }, { 1500, 2000 }, { 2000, 2500 }, { 2500, 3000 },
			{ 3000, 3500 }, { 3500, 0 } };
	static final String[] ENTIRE_RENTS = { "不限", "3000元以下", "3000元-4000元", "4000元-5000元", "5000元-6000元",
			"6000元-7000元", "7000元以上" };
	static final int[][] ENTIRE_RENT_RANGES = { { 0, 0 }, { 0, 3000 }, { 3000, 4000 }, { 4000, 5000 }, { 5000, 6000 },
			{ 6000, 7000 }, { 7000, 0 } };
	static final String[] JOINT_ROOMS = { "不限", "1居", "2居", "3居", "4居", "4居及以上" };
	static final String[] ENTIRE_ROOMS = { "不限", "一居室", "两居室", "三居室" };
	static final String[] SORTS = { "默认排序", "价格从低到高", "价格从高到低", "面积从大到小" };
	/** The place choices after 不限: business areas and subway stations (loaded per city). */
	final List<JSONObject> places = new ArrayList<JSONObject>();
	private final Handler placeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			places.clear();
			if (msg.obj != null) {
				places.addAll((List<JSONObject>) msg.obj);
			}
			if (openTab == 0) {
				panel.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, choices(0)));
			}
		}
	};
	static final String[] TAB_NAMES = { "位置", "租金", "户型", "排序" };

	private final TextView[] tabs = new TextView[4];
	private ListView panel;
	private int openTab = -1;
	private Activity activity;
	private SearchCondition condition;
	private GetDataListener listener;
	private BroadcastReceiver cityReceiver;

	public NewLinkListView(Context context) {
		super(context);
		build(context);
	}

	public NewLinkListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	private void build(Context context) {
		setOrientation(VERTICAL);
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(HORIZONTAL);
		bar.setBackgroundColor(Color.WHITE);
		int pad = DensityUtil.dip2px(context, 10);
		for (int i = 0; i < tabs.length; i++) {
			final int index = i;
			tabs[i] = new TextView(context);
			tabs[i].setText(TAB_NAMES[i]);
			tabs[i].setGravity(Gravity.CENTER);
			tabs[i].setPadding(0, pad, 0, pad);
			tabs[i].setTextColor(Color.DKGRAY);
			tabs[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					toggle(index);
				}
			});
			bar.addView(tabs[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		panel = new ListView(context);
		panel.setBackgroundColor(Color.WHITE);
		panel.setVisibility(GONE);
		panel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				choose(openTab, position);
			}
		});
		addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void initView(Activity activity, Object unused, SearchCondition condition) {
		initView(activity, unused, condition, "Find");
	}

	/** from: "MAP" for the map screen, which has no order tab. */
	public void initView(Activity activity, Object unused, SearchCondition condition, String from) {
		this.activity = activity;
		this.condition = condition != null ? condition : new SearchCondition();
		tabs[3].setVisibility("MAP".equals(from) ? GONE : VISIBLE);
		clearTabState();
		GuanJiaApi.getPlaces(placeHandler, CityManager.cityCode);
		if (cityReceiver == null) {
			cityReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					NewLinkListView.this.condition.setCity_id(CityManager.cityCode);
					choose(0, 0);
					GuanJiaApi.getPlaces(placeHandler, CityManager.cityCode);
				}
			};
			activity.registerReceiver(cityReceiver, new IntentFilter("select_city"));
		}
	}

	public void GetDataListener(GetDataListener listener) {
		this.listener = listener;
	}

	public void unregisterReceiver() {
		if (cityReceiver != null && activity != null) {
			activity.unregisterReceiver(cityReceiver);
			cityReceiver = null;
		}
	}

	/** Closes the open choices; true if there were any. */
	public boolean dismiss() {
		boolean open = panel.getVisibility() == VISIBLE;
		dismissPop();
		return open;
	}

	public void dismissPop() {
		panel.setVisibility(GONE);
		openTab = -1;
	}

	/** Shows the condition's current place on the place tab, or the tab's name. */
	public void clearTabState() {
		String place = condition == null ? null : notEmpty(condition.getSubway_station_name()) ? condition.getSubway_station_name()
				: condition.getBizcircle_name();
		tabs[0].setText(notEmpty(place) ? place : TAB_NAMES[0]);
	}

	void toggle(int tab) {
		if (openTab == tab) {
			dismissPop();
			return;
		}
		openTab = tab;
		panel.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, choices(tab)));
		panel.setVisibility(VISIBLE);
	}

	String[] choices(int tab) {
		switch (tab) {
		case 0:
			String[] names = new String[places.size() + 1];
			names[0] = "不限";
			for (int i = 0; i < places.size(); i++) {
				JSONObject place = places.get(i);
				names[i + 1] = place.containsKey("bizcircle_name") ? place.getString("district_name") + " " + place.getString("bizcircle_name")
						: "地铁 " + place.getString("subway_station_name");
			}
			return names;
		case 1:
			return joint() ? JOINT_RENTS : ENTIRE_RENTS;
		case 2:
			return joint() ? JOINT_ROOMS : ENTIRE_ROOMS;
		default:
			return SORTS;
		}
	}

	/** Puts choice `position` of `tab` into the condition and tells the listener. */
	void choose(int tab, int position) {
		if (condition == null || tab < 0) {
			return;
		}
		String label = choices(tab)[position];
		switch (tab) {
		case 0:
			condition.setBizcircle_code("");
			condition.setBizcircle_name("");
			condition.setSubway_station_name("");
			condition.setSubway_link_name("");
			condition.setSubWayStr("");
			if (position > 0) {
				JSONObject place = places.get(position - 1);
				condition.setBizcircle_code(place.getString("bizcircle_code"));
				condition.setBizcircle_name(place.getString("bizcircle_name"));
				condition.setSubway_station_name(place.getString("subway_station_name"));
			}
			break;
		case 1:
			int[] range = (joint() ? JOINT_RENT_RANGES : ENTIRE_RENT_RANGES)[position];
			condition.setMin_rentfee(String.valueOf(range[0]));
			condition.setMax_rentfee(String.valueOf(range[1]));
			break;
		case 2:
			condition.setHuxing(String.valueOf(position));
			break;
		default:
			condition.setSort_type(position);
			break;
		}
		tabs[tab].setText(position == 0 && tab != 3 ? TAB_NAMES[tab] : label);
		dismissPop();
		if (listener != null) {
			listener.getData(condition);
		}
	}

	private boolean joint() {
		return "合租".equals(condition.getHouse_type());
	}

	private static boolean notEmpty(String s) {
		return s != null && s.length() > 0;
	}
}
