/*
 * Lists supplies either from the list extra, which restores the earlier counts without a request,
 * or from ServiceApi for serviceInfoId. Taps raise and lower each goods' num in place, and show()
 * rebuilds every row from supplies. The button sums price times num into TotalPrice and the nums
 * into unnum, then returns the whole list.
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
import com.zaldevex.ziroomcustomer.newclean.model.SupplyGoods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Supplies to buy with the order: a tap adds one piece, a long tap takes one away. "确定" hands back
 * "supplylist", "TotalPrice" and "unnum" (the count of pieces). Extra "list": the last choice.
 */
public class CleanSuppliesActivity extends BaseActivity {
	/**
	 * Replaced by the extra or by the reply; row positions index into it.
	 */
	private List<SupplyGoods> supplies = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ServiceApi.SupplyList) {
				supplies = (List<SupplyGoods>) msg.obj;
				show();
			} else if (msg.what == ServiceApi.Fail) {
				showToast(String.valueOf(msg.obj));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = CleanScreens.page(this, "购买消耗品");
		ListView list = CleanScreens.list(page);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				supplies.get(position).setNum(supplies.get(position).getNum() + 1);
				show();
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				SupplyGoods goods = supplies.get(position);
				// Math.max keeps the count from going below zero, so a long tap at 0 leaves it at
				// 0.
				goods.setNum(Math.max(0, goods.getNum() - 1));
				show();
				// Returning true consumes the long tap, so no click adds a piece back.
				return true;
			}
		});
		CleanScreens.button(page, "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				double total = 0;
				int pieces = 0;
				for (SupplyGoods goods : supplies) {
					// With 2 pieces at 15.5 and 1 at 10, total is 41.0 and pieces is 3.
					total += goods.getPrice() * goods.getNum();
					pieces += goods.getNum();
				}
				// The list goes back whole, including goods at 0; unnum is sent as a string, while
				// TotalPrice is sent as a double.
				Intent data = new Intent().putExtra("supplylist", (Serializable) supplies).putExtra("unnum", pieces + "");
				data.putExtra("TotalPrice", total);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		// Unchecked cast: the extra must be a list of SupplyGoods in the form this screen returns
		// it.
		List<SupplyGoods> last = (List<SupplyGoods>) getIntent().getSerializableExtra("list");
		if (last != null) {
			supplies = last;
			show();
		} else {
			ServiceApi.getCleanSupplies(this, handler, getIntent().getStringExtra("serviceInfoId"));
		}
	}

	private void show() {
		adapter.clear();
		for (SupplyGoods goods : supplies) {
			adapter.add(goods.getName() + "  " + goods.getPrice() + "元  ×" + goods.getNum());
		}
	}
}
