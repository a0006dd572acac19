package com.zaldevex.ziroomcustomer.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * A short-rent house opened from a detail screen's recommendations: names the house.
 */
public class HousingDetailAppointmentActivity extends BaseActivity {

	/** Opens the house (by id, code and type). */
	public static void comeHousingDetailAppointmentActivity(Context context, String houseId, String houseCode,
			int houseType, boolean fromPay) {
		Intent intent = new Intent(context, HousingDetailAppointmentActivity.class);
		intent.putExtra("house_id", houseId);
		intent.putExtra("house_code", houseCode);
		intent.putExtra("house_type", houseType);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("短租房源 " + getIntent().getStringExtra("house_code"));
		setContentView(text);
	}
}
