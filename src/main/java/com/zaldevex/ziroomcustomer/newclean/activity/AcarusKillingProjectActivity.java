/*
 * Loads the mite-removal goods for the serviceInfoId extra through ServiceApi, whose reply reaches
 * the handler and replaces goodsList. Each tap changes one goods' number in place, and show()
 * redraws every row; the button returns the goods whose number is above zero.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.ServiceApi;
import com.zaldevex.ziroomcustomer.newclean.model.AcarusGoods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The mite-removal projects: a tap adds one (a project counted by area, areaFlag 1) or switches
 * it on and off (areaFlag 0). "确定" hands back the chosen ones as "shoppingList".
 */
public class AcarusKillingProjectActivity extends BaseActivity {
	/**
	 * Replaced, not merged, by each list reply; row positions index into it, so show() must
	 * rebuild the adapter from it after every change.
	 */
	private List<AcarusGoods> goodsList = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ServiceApi.AcarusList) {
				goodsList = (List<AcarusGoods>) msg.obj;
				show();
			} else if (msg.what == ServiceApi.Fail) {
				showToast(String.valueOf(msg.obj));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = CleanScreens.page(this, "除螨项目");
		ListView list = CleanScreens.list(page);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AcarusGoods goods = goodsList.get(position);
				// An areaFlag of 1 counts up, so 2 becomes 3; any other flag toggles through 1 -
				// number, so 0 becomes 1 and 1 becomes 0.
				goods.setNumber(goods.getAreaFlag() == 1 ? goods.getNumber() + 1 : 1 - goods.getNumber());
				show();
			}
		});
		CleanScreens.button(page, "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<AcarusGoods> chosen = new ArrayList<>();
				for (AcarusGoods goods : goodsList) {
					// Goods left at 0 are dropped, so an empty list comes back if nothing was
					// chosen.
					if (goods.getNumber() > 0) {
						chosen.add(goods);
					}
				}
				// The cast is needed because putExtra takes a Serializable; ArrayList is one, and
				// the goods in it must be serializable for the extra to work.
				setResult(RESULT_OK, new Intent().putExtra("shoppingList", (Serializable) chosen));
				finish();
			}
		});
		ServiceApi.getAcarusGoods(this, handler, getIntent().getStringExtra("serviceInfoId"));
	}

	private void show() {
		adapter.clear();
		for (AcarusGoods goods : goodsList) {
			adapter.add(goods.getName() + "  ×" + goods.getNumber());
		}
	}
}
