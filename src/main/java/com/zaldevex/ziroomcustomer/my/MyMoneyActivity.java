/*
 * Shows the user's points and rent cards and links to their detail screens. onCreate finds the
 * views and binds clicks. Only when a current user exists does it show progress and ask
 * HotSearchWordService for the points and the rent cards with the Handler. With no network it
 * shows a toast instead.
 */
package com.zaldevex.ziroomcustomer.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.model.Integral;
import com.zaldevex.ziroomcustomer.model.RentCard;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;

/**
 * 我的积分与租房卡
 * 
 */
public class MyMoneyActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private LinearLayout rentLayout;
	private RelativeLayout recordLayout;
	private LinearLayout scoreLayout;
	TextView priceView;
	private ApplicationEx app;
	private UserInfo user;
	TextView scoreView;
	TextView rentView;
	private Intent intent;
	RentCard rentCard;
	Integral integral;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_money);
		context = this;
		// The user is read once here; a null user means no data is requested.
		app = (ApplicationEx) getApplication();
		user = app.getCurrentUser();
		initView();
		// Views must be found before clicks are bound, or bindClicks would act on nulls.
		bindClicks();
		loadIfLoggedIn();
	}

	private void loadIfLoggedIn() {
		if (user != null) {
            requestData();
		}
	}

	/*
	 * onPause是activity从前台到后台时进行回收的地方 onResume是activity从后台到前台时做一些初始化工作的地方
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 
	 * 同时请求多个数据
	 **/
	private void requestData() {
		// checkNet comes from the base activity; when offline, nothing is requested and no
		// progress is shown.
		if (!checkNet(getApplicationContext())) {
			Toast.makeText(this, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
		}else{
					showProgress("");
			HotSearchWordService.getIntegral(this, handler,user.getUid());
			// Both requests share the handler and are sent one after the other without waiting.
			HotSearchWordService.getRentCards(this, handler, user.getUid(), 1,20,0);
		}
	}

	/**
	 * 
	 * 按钮绑定事件
	 **/
	private void bindClicks() {
		backButton.setOnClickListener(this);
		recordLayout.setOnClickListener(this);
		scoreLayout.setOnClickListener(this);
		rentLayout.setOnClickListener(this);
	}

	/**
	 * 
	 * 初始化控件
	 **/
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		scoreView = (TextView) findViewById(R.id.money_score);
		rentView = (TextView) findViewById(R.id.money_rent);
		priceView = (TextView) findViewById(R.id.money_price);
		rentLayout = (LinearLayout) findViewById(R.id.money_ll_rent);
		recordLayout = (RelativeLayout) findViewById(R.id.money_rl_record);
		scoreLayout = (LinearLayout) findViewById(R.id.money_ll_score);
	}

	/**
	 * Field initializers run at construction, before onCreate, so the handler is ready when
	 * requestData uses it.
	 */
	private Handler handler=new MoneyHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();//close
			break;
		case R.id.money_ll_score:
			intent = new Intent(context, MyScoreActivity.class);
			startActivity(intent);
			break;
		case R.id.money_ll_rent:
			intent = new Intent(context, MyCardActivity.class);
			startActivity(intent);
			break;
		// The record row opens the same score screen as the score row.
		case R.id.money_rl_record:
			intent = new Intent(context, MyScoreActivity.class);
			startActivity(intent);
			break;

		}

	}

}
