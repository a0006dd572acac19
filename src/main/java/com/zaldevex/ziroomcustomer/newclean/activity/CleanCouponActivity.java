/*
 * Requests, once in onCreate, the current user's coupons that match the four extras. The reply
 * replaces the coupons list and appends one row per coupon, so row positions match list indices. A
 * tap returns the coupon at that position and closes the screen.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.ServiceApi;
import com.zaldevex.ziroomcustomer.newclean.model.CleanCoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons that fit the order (extras serviceInfoId, addressId, serviceItemCode,
 * startTime); the one tapped is handed back as "couponItem".
 */
public class CleanCouponActivity extends BaseActivity {
	/**
	 * Starts empty and is replaced by the reply's list.
	 */
	private List<CleanCoupon> coupons = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ServiceApi.CouponList) {
				coupons = (List<CleanCoupon>) msg.obj;
				// Rows are appended without clearing first, so a second reply would add its rows
				// after the first set.
				for (CleanCoupon coupon : coupons) {
					// The int cast cuts off the fraction, so a promoPrice of 12.9 shows as 优惠12元.
					adapter.add("优惠" + (int) coupon.getPromoPrice() + "元");
				}
			} else if (msg.what == ServiceApi.Fail) {
				showToast(String.valueOf(msg.obj));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = CleanScreens.list(CleanScreens.page(this, "优惠券"));
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra("couponItem", coupons.get(position)));
				finish();
			}
		});
		Intent in = getIntent();
		ServiceApi.getCleanCoupons(this, handler, ApplicationEx.instance.getUserId(this), in.getStringExtra("serviceInfoId"),
				in.getStringExtra("addressId"), in.getStringExtra("serviceItemCode"), in.getStringExtra("startTime"));
	}
}
