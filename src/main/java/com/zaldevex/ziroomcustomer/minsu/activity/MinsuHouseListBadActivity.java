/*
 * Posts the city code and today's discount code to the house list endpoint, and fills a simple
 * text list from the reply. The houses field and the adapter are filled together in the same
 * order, so a tapped row's position finds its house. A single text view shows either "no house" or
 * the load-failed message.
 */
package com.zaldevex.ziroomcustomer.minsu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.network.HttpClient;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuHouseBean;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuSearchHouseInfoBean;
import com.zaldevex.ziroomcustomer.minsu.common.MinsuCityConfig;
import com.zaldevex.ziroomcustomer.minsu.utils.MinsuJumpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The minsu house list: the houses of the searched city (extra "search", else the city last
 * chosen), or of today's special (extra "todayDiscountCode"), under the extra "title". A tap opens
 * the house.
 */
public class MinsuHouseListBadActivity extends BaseActivity {
	/**
	 * Kept parallel to the adapter rows: index i here is row i on screen.
	 */
	private final List<MinsuHouseBean.DataBean.ListBean> houses = new ArrayList<MinsuHouseBean.DataBean.ListBean>();
	private ArrayAdapter<String> adapter;
	private TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_minsu_house_list);
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.tv_minsu_list_title)).setText(title != null ? title : getString(R.string.minsu_house_list));
		emptyView = (TextView) findViewById(R.id.tv_minsu_list_empty);
		ListView listView = (ListView) findViewById(R.id.lv_minsu_houses);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Valid only because houses and the adapter are refilled together in onResponse.
				MinsuHouseBean.DataBean.ListBean house = houses.get(position);
				// rentWay is passed as a string and isTop50Online becomes true only for 1.
				MinsuJumpUtil.toHouseDetail(MinsuHouseListBadActivity.this, house.fid, house.rentWay + "", house.isTop50Online == 1, house.houseName, house.picUrl);
			}
		});
		loadHouses();
	}

	private void loadHouses() {
		Map<String, String> params = new HashMap<String, String>();
		MinsuSearchHouseInfoBean search = (MinsuSearchHouseInfoBean) getIntent().getSerializableExtra("search");
		// With no search extra the city falls back to the static MinsuCityConfig code.
		params.put("cityCode", search != null ? search.getCityCode() : MinsuCityConfig.cityCode);
		// Put in even when the extra is missing, so the key is always in the params.
		params.put("todayDiscountCode", getIntent().getStringExtra("todayDiscountCode"));
		HttpClient.request("POST", AppConfig.getBaseUrl() + "minsu/house/list", params, new HttpClient.RawCallback() {
			@Override
			public void onResponse(int code, String body) {
				MinsuHouseBean bean;
				try {
					// Any code other than 200 is a failure without parsing; a parse error is
					// caught and treated the same way.
					bean = code == 200 ? JSON.parseObject(body, MinsuHouseBean.class) : null;
				} catch (RuntimeException e) {
					bean = null;
				}
				// A missing bean, a status that is not "0" or a missing data or list all take the
				// same path as a network failure.
				if (bean == null || !bean.checkSuccess() || bean.data == null || bean.data.list == null) {
					onFailure(null);
					return;
				}
				// Cleared before adding, so a second reply replaces rather than appends.
				houses.clear();
				houses.addAll(bean.data.list);
				adapter.clear();
				for (MinsuHouseBean.DataBean.ListBean house : houses) {
					adapter.add(getString(R.string.minsu_house_row, house.houseName, house.price));
				}
				// The empty view holds two messages, so its text is set again here before it is
				// shown for an empty list.
				emptyView.setText(R.string.minsu_no_house);
				emptyView.setVisibility(houses.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onFailure(Throwable e) {
				// Shown whatever rows were loaded before, so an earlier list can stay visible
				// under the message.
				emptyView.setText(R.string.minsu_load_failed);
				emptyView.setVisibility(View.VISIBLE);
			}
		});
	}
}
