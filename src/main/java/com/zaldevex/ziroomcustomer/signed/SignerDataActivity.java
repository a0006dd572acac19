package com.zaldevex.ziroomcustomer.signed;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * The signer's data for signing a house (detail), or for a group (group): names what is signed.
 */
public class SignerDataActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		com.zaldevex.ziroomcustomer.model.HouseDetail detail = (com.zaldevex.ziroomcustomer.model.HouseDetail) getIntent().getSerializableExtra("detail");
		text.setText(detail == null ? "组团签约" : "签约 " + detail.getHouse_name());
		setContentView(text);
	}
}
