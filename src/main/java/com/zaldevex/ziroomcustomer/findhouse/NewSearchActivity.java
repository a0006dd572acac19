package com.zaldevex.ziroomcustomer.findhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.model.SearchCondition;

import java.io.Serializable;

/**
 * The keyword search: the word typed goes to the house list (extra etSearch) with the condition the
 * caller handed over (extra SearchCondition, where it is one), or back to the map when the map
 * opened it; the screen already open below takes it through onNewIntent.
 */
public class NewSearchActivity extends BaseActivity implements View.OnClickListener {
	EditText searchEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findhouse_search);
		searchEdit = (EditText) findViewById(R.id.et_search);
		findViewById(R.id.tv_search).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
			return;
		}
		// from the map (pageFlag "map") the word goes back to the map, which looks the place up
		boolean fromMap = "map".equals(getIntent().getStringExtra("pageFlag"));
		Intent intent = new Intent(this, fromMap ? NewHouseMapActivityADJ.class : NewHouseListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("etSearch", searchEdit.getText().toString().trim());
		Serializable condition = getIntent().getSerializableExtra("SearchCondition");
		intent.putExtra("searchCondition", condition instanceof SearchCondition ? condition : new SearchCondition());
		startActivity(intent);
		finish();
	}
}
