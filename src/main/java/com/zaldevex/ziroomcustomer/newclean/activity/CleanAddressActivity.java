/*
 * Loads the user's addresses each time the screen resumes, so changes made in
 * ModifyAddressActivity show on return. The handler rebuilds the addresses list and the adapter
 * rows together, which keeps row positions aligned with list indices; the tap and long-tap
 * handlers depend on that alignment. A tap returns the address as the result and closes the
 * screen, and a long tap opens the address for editing.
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

import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.ServiceApi;
import com.zaldevex.ziroomcustomer.newclean.model.CleanAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's service addresses. A tap picks one and hands it back as "addressList"; a long tap
 * edits it, "新增地址" adds one (both in ModifyAddressActivity). Extra "isOnly": the address chosen
 * now.
 */
public class CleanAddressActivity extends BaseActivity {
	/**
	 * Final and refilled in place, so the listeners always index the latest load.
	 */
	private final List<CleanAddress> addresses = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ServiceApi.AddressList) {
				addresses.clear();
				addresses.addAll((List<CleanAddress>) msg.obj);
				adapter.clear();
				String current = getIntent().getStringExtra("isOnly");
				for (CleanAddress address : addresses) {
					// The check mark shows when the fid equals the isOnly extra; with no extra,
					// equals receives null, returns false, and nothing is marked.
					adapter.add((address.getFid().equals(current) ? "✓ " : "") + address.getLinkPhone() + "  "
							+ address.getVillage() + address.getDetAddress());
				}
			} else if (msg.what == ServiceApi.Fail) {
				showToast(String.valueOf(msg.obj));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = CleanScreens.page(this, "服务地址");
		ListView list = CleanScreens.list(page);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra("addressList", addresses.get(position)));
				finish();
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(CleanAddressActivity.this, ModifyAddressActivity.class).putExtra("modify", "modify")
						.putExtra("addressList", addresses.get(position)));
				// Returning true consumes the long tap, so the click listener does not also pick
				// the address.
				return true;
			}
		});
		CleanScreens.button(page, "新增地址", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CleanAddressActivity.this, ModifyAddressActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs on first start, since onResume follows onCreate.
		ServiceApi.getCleanAddressList(this, handler, ApplicationEx.instance.getUserId(this));
	}
}
