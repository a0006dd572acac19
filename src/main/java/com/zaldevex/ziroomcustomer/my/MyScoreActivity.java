/*
 * Shows the current user's points screen, with a tab for points received and a tab for points
 * consumed. onCreate takes the user from ApplicationEx; with no user it only shows a notice,
 * otherwise initViews binds the views, sets up the two tabs and calls loadScore, which starts a
 * server request whose answer goes to the handler. Each tab click first checks the network, then
 * either requests again or rebuilds the list adapter from data already held in integral,
 * consumeScore and consumeFirstLoad. Nothing in this class assigns those three fields, so code
 * elsewhere in the package must fill them before the cached path can run.
 */
package com.zaldevex.ziroomcustomer.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.adapter.ConsumeScoreAdapter;
import com.zaldevex.ziroomcustomer.adapter.IntegralAdapter;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.model.ConsumeScore;
import com.zaldevex.ziroomcustomer.model.Contract;
import com.zaldevex.ziroomcustomer.model.Integral;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.morepage.OtherServerActivity;
import com.zaldevex.ziroomcustomer.network.RequestApi;
import com.zaldevex.ziroomcustomer.util.AvatarLoader;
import com.zaldevex.ziroomcustomer.widget.CircleImageView;

import java.util.List;

/**
 * 我的积分界面
 */
public class MyScoreActivity extends BaseActivity implements View.OnClickListener {
	private Context context;
	/**
	 * The two header radio buttons: index 0 is the record (received) tab and index 1 the used
	 * (consumed) tab; each button's tag holds its index.
	 */
	private RadioButton[] tabButtons;
	private RadioButton receiveButton, consumeButton;
	private ApplicationEx app;
	private UserInfo user;
	private TextView nameText, notifyText, consumeText;
	TextView scoreDetailText, scoreText;
	private ImageView recordIndicator, usedIndicator;
	private LinearLayout middleLayout;
	/**
	 * While true, a consume tab click asks the server for data; once false, it rebuilds the list
	 * from consumeScore, which must then be non-null.
	 */
	boolean consumeFirstLoad = true;
	private ListView listView;
	private CircleImageView avatarView;
	private Button backButton;
	private List<Contract> contracts;
	/**
	 * Received-points data shown by showIntegralList; while this or its detail list is null, the
	 * receive tab requests it again instead of showing a list.
	 */
	Integral integral;
	/**
	 * Consumed-points data; showConsumeList reads its total_num, so it must be set before that
	 * method runs.
	 */
	ConsumeScore consumeScore;
	private IntegralAdapter integralAdapter;
	private ConsumeScoreAdapter consumeAdapter;

	/**
	 * Passed to every RequestApi call in this class, so it receives all the server replies for
	 * this screen.
	 */
	private Handler handler = new ScoreResultHandler(this);

	/**
	 * The getApplication() result must be an ApplicationEx or the cast throws. When user is null,
	 * initViews never runs and none of its view fields are bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_score2);
		context = this;
		app = (ApplicationEx) getApplication();
		user = app.getUserInfo();
		contracts = app.getContracts();
		// The back listener is attached before the user check so that a logged-out user can still
		// leave the screen.
		findViewById(R.id.btn_score_back).setOnClickListener(this);
		if (user != null) {
			initViews();
		} else {
			// Logged out: the points area is hidden and the tv_scroe_notify text is shown instead.
			findViewById(R.id.ll_score_middle).setVisibility(View.INVISIBLE);
			findViewById(R.id.tv_scroe_notify).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Only reached when user is non-null, which loadScore and onClick rely on when they call
	 * user.getUid().
	 */
	private void initViews() {
		scoreText = (TextView) findViewById(R.id.tv_my_score);
		scoreDetailText = (TextView) findViewById(R.id.tv_my_score_detail);
		listView = (ListView) findViewById(R.id.lv_my_score_address);
		avatarView = (CircleImageView) findViewById(R.id.iv_my_score_user);
		nameText = (TextView) findViewById(R.id.tv_my_score_name);
		consumeText = (TextView) findViewById(R.id.tv_consume);
		notifyText = (TextView) findViewById(R.id.tv_scroe_notify);
		middleLayout = (LinearLayout) findViewById(R.id.ll_score_middle);
		receiveButton = (RadioButton) findViewById(R.id.btn_score_receive);
		recordIndicator = (ImageView) findViewById(R.id.header_img_record);
		consumeButton = (RadioButton) findViewById(R.id.btn_score_consume);
		usedIndicator = (ImageView) findViewById(R.id.header_img_used);
		// initTabs colours recordIndicator, so that view must already be found (as on the line
		// above) before this call, or it throws a NullPointerException.
		initTabs();
		receiveButton.setOnClickListener(this);
		consumeButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.btn_score_back);
		backButton.setOnClickListener(this);
		findViewById(R.id.iv_score_help).setOnClickListener(this);
		loadScore();
	}

	/**
	 * Takes the first child of each header RelativeLayout as a RadioButton, clears both, gives
	 * each a ScoreTabClickListener, then leaves tab 0 checked with yellow text and a yellow
	 * indicator.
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
			// The index tag lets one listener class tell which of the two tabs was tapped.
			tabButtons[i].setTag(i);
			tabButtons[i].setChecked(false);
			tabButtons[i].setOnClickListener(new ScoreTabClickListener(this));
		}
		tabButtons[0].setChecked(true);
		tabButtons[0].setTextColor(getResources().getColor(R.color.action_bar_yellow));
		recordIndicator.setBackgroundColor(getResources().getColor(R.color.action_bar_yellow));
	}

	/**
	 * Checks the receive tab with yellow text and a yellow indicator, and sets the consume tab to
	 * grey text with a white indicator; showConsumeTab is the mirror image.
	 */
	final void showReceiveTab() {
		receiveButton.setChecked(true);
		consumeButton.setChecked(false);
		receiveButton.setTextColor(getResources().getColor(R.color.action_bar_yellow));
		consumeButton.setTextColor(getResources().getColor(R.color.search_text_4));
		recordIndicator.setBackgroundColor(getResources().getColor(R.color.action_bar_yellow));
		usedIndicator.setBackgroundColor(getResources().getColor(R.color.white));
	}

	final void showConsumeTab() {
		receiveButton.setChecked(false);
		consumeButton.setChecked(true);
		receiveButton.setTextColor(getResources().getColor(R.color.search_text_4));
		consumeButton.setTextColor(getResources().getColor(R.color.action_bar_yellow));
		recordIndicator.setBackgroundColor(getResources().getColor(R.color.white));
		usedIndicator.setBackgroundColor(getResources().getColor(R.color.action_bar_yellow));
	}

	/**
	 * With no network, the score texts are hidden and a toast is shown, with no request. Otherwise
	 * the points request is sent, a progress message is shown, and the avatar and name are filled
	 * in right away without waiting for the reply.
	 */
	private void loadScore() {
		if (!checkNet(getApplicationContext())) {
			scoreText.setVisibility(View.INVISIBLE);
			scoreDetailText.setVisibility(View.INVISIBLE);
			Toast.makeText(this, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
		} else {
			RequestApi.getIntegral(this, handler, user.getUid());
			showProgress("正在查询");
			new AvatarLoader().setImage(user.getHead_img(), avatarView);
			nameText.setText(user.getUser_name());
		}
	}

	/**
	 * Builds a new IntegralAdapter from the current integral on every call, with dividers and the
	 * scrollbar turned off.
	 */
	final void showIntegralList() {
		integralAdapter = new IntegralAdapter(this, integral);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(integralAdapter);
	}

	/**
	 * Replaces whatever adapter the shared listView held with a new one built from consumeScore.
	 */
	final void showConsumeList() {
		consumeAdapter = new ConsumeScoreAdapter(this, consumeScore);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(consumeAdapter);
		// equals is called on total_num, so a null total throws. A total of exactly "0" reveals
		// the empty hint; the receive tab hides it again.
		if (consumeScore.getTotal_num().equals("0")) {
			consumeText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_score_receive:
			if (!checkNet(getApplicationContext())) {
				scoreText.setVisibility(View.INVISIBLE);
				scoreDetailText.setVisibility(View.INVISIBLE);
				Toast.makeText(this, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
			} else {
				// The consume hint belongs only to the consume list, so it is hidden before the
				// received points are shown.
				consumeText.setVisibility(View.GONE);
				showReceiveTab();
				// A fresh request is sent only when no usable data is held. Unlike the consume
				// branch, no progress message is shown here.
				if (integral == null || integral.getIntegral_detail() == null) {
					RequestApi.getIntegral(this, handler, user.getUid());
				} else {
					showIntegralList();
				}
			}
			break;
		case R.id.btn_score_consume:
			if (!checkNet(getApplicationContext())) {
				scoreText.setVisibility(View.INVISIBLE);
				scoreDetailText.setVisibility(View.INVISIBLE);
				Toast.makeText(this, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
			} else {
				showConsumeTab();
				// The first consume tap fetches from the server and shows an empty progress
				// message; later taps reuse consumeScore.
				if (consumeFirstLoad) {
					RequestApi.getConsumeIntegral(this, handler, user.getUid());
					showProgress("");
				} else {
					showConsumeList();
				}
			}
			break;
		case R.id.btn_score_back:
			// Hands the launching intent back to the caller with result code 1 before closing.
			setResult(1, getIntent());
			finish();
			break;
		case R.id.iv_score_help:
			// The help icon opens OtherServerActivity with a fixed title extra.
			intent = new Intent(this, OtherServerActivity.class);
			intent.putExtra("title", "自如客积分");
			startActivity(intent);
			break;
		}
	}

}
