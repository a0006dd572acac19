/*
 * Shows a points screen made of a ViewPager of ScoreFragmentAdapter pages under two header radio
 * tabs. onCreate inflates my_score, then initView wires the pager, its page-change listener and
 * the tab views, and bindListeners attaches the back button. showRecordTab and showUsedTab are
 * package-visible and not called inside this class. They recolour the tabs and their indicators,
 * while onClick handles only the back button.
 */
package com.zaldevex.ziroomcustomer.my;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

public class MyScoreActivity1 extends BaseActivity implements View.OnClickListener {
	ViewPager viewPager;
	private RadioButton receiveButton, usedButton;
	private ImageView  recordIndicator, usedIndicator;
	private Button backButton;	
	private RadioButton[] tabButtons;

	/**
	 * Created when the object is built, holding this activity, and attached to the pager in
	 * initView.
	 */
	private ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);
	private Handler handler = new ScoreHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_score);
		// initView must run first because bindListeners uses backButton, which initView assigns.
		initView();
		bindListeners();
	}


	private void bindListeners() {
		backButton.setOnClickListener(this);
	}

	public void initView() {
		// The pages come from the support FragmentManager, so the fragments live in this
		// activity's support fragment stack.
		ScoreFragmentAdapter scoreAdapter=new ScoreFragmentAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.vPager);
		viewPager.setAdapter(scoreAdapter);
		viewPager.setOnPageChangeListener(pageListener);
		backButton = (Button) findViewById(R.id.back);		
		receiveButton = (RadioButton) findViewById(R.id.scorce_record);
		recordIndicator = (ImageView) findViewById(R.id.header_img_record);
		usedButton = (RadioButton) findViewById(R.id.scorce_used);
		usedIndicator = (ImageView) findViewById(R.id.header_img_used);
		// initTabs colours recordIndicator, which must be found just above before this call.
		initTabs();
	}

	/**
	 * Tab 0 (record) and tab 1 (used) are the first children of their header layouts. Each is
	 * tagged with its index and given a TabClickListener1, and tab 0 starts checked and yellow.
	 */
	private void initTabs() {
		RelativeLayout tabRecord = (RelativeLayout) findViewById(R.id.header_ll_record);
		RelativeLayout tabUsed = (RelativeLayout) findViewById(R.id.header_ll_used);
		tabButtons = new RadioButton[2];
		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				tabButtons[i] = (RadioButton) tabRecord.getChildAt(0);
			} else {
				tabButtons[i] = (RadioButton) tabUsed.getChildAt(0);
			}
			tabButtons[i].setTag(i);
			tabButtons[i].setChecked(false);
			tabButtons[i].setOnClickListener(new TabClickListener1(this));
		}
		tabButtons[0].setChecked(true);
		tabButtons[0].setTextColor(getResources().getColor(R.color.action_bar_yellow));
		recordIndicator.setBackgroundColor(getResources().getColor(R.color.action_bar_yellow));
	}


	/**
	 * Yellow text and indicator for the record tab, grey text and a white indicator for the used
	 * tab; showUsedTab does the reverse.
	 */
	final void showRecordTab() {
		receiveButton.setChecked(true);
		usedButton.setChecked(false);
		receiveButton.setTextColor(getResources().getColor(R.color.action_bar_yellow));
		usedButton.setTextColor(getResources().getColor(R.color.search_text_4));
		recordIndicator.setBackgroundColor(getResources().getColor(R.color.action_bar_yellow));
		usedIndicator.setBackgroundColor(getResources().getColor(R.color.white));
	}

	final void showUsedTab() {
		receiveButton.setChecked(false);
		usedButton.setChecked(true);
		receiveButton.setTextColor(getResources().getColor(R.color.search_text_4));
		usedButton.setTextColor(getResources().getColor(R.color.action_bar_yellow));
		recordIndicator.setBackgroundColor(getResources().getColor(R.color.white));
		usedIndicator.setBackgroundColor(getResources().getColor(R.color.action_bar_yellow));
	}

	/**
	 * Only the back button has an action; any other view id falls through to default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
}
