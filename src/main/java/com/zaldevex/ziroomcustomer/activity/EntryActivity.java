/*
 * Runs a combined login and sign-up screen. One bottom button either logs in with mobile and
 * password or registers with mobile and an SMS code, depending on which title tab is selected.
 * onCreate binds the views before wiring listeners and prefilling the mobile, because both steps
 * use the view fields. Each action checks the network and the input, then passes the request and
 * the shared handler to HotSearchWordService and shows a progress indicator. SmsCountDownTimer
 * disables the get-code button while it runs and re-enables it at the end.
 */
package com.zaldevex.ziroomcustomer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.findhouse.SearchBottomButton;
import com.zaldevex.ziroomcustomer.model.Contract;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newchat.ChatConnector;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.util.GuideStateUtils;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;
import com.zaldevex.ziroomcustomer.util.StringUtils;

import java.util.List;

public class EntryActivity extends BaseActivity implements View.OnClickListener {
	List<Contract> contracts;
	private EditText mobileEdit, pswEdit;
	Class activityClass;
	private SearchBottomButton bottomButton;
	private TextView loginTitle; // 登录时的标题
	private TextView registerTitle; //注册时的标题
	String name;// intent中name键的值
	private String mobile, psw;
	private ImageView loginLine;
	private ImageView registerLine;
	ApplicationEx app;
	private boolean isRegisterMode; // 是否注册新用户时为true(登录页面默认false)
	private LinearLayout registerPswLayout;
	SmsCountDownTimer countDownTimer;
	private TextView getCodeButton; // 获取验证码
	private TextView registerPswView; // 注册时获取验证码时的验证码
	UserInfo userInfo;
	Handler handler = new EntryHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_login);
		initViews();
		bindClicks();
		initApp();
		fillLoginName();
	}

	@Override
	protected void onDestroy() {
		// The timer is created in initViews, so this relies on onCreate having got that far.
		// Cancelling stops onTick from touching the button after the screen is gone.
		countDownTimer.cancel();
		super.onDestroy();
	}
	
	private void initApp() {
		app = (ApplicationEx) getApplication();
	}
	

	private void bindClicks() {
		bottomButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		loginTitle.setOnClickListener(this);
		registerTitle.setOnClickListener(this);
		findViewById(R.id.iv_login_back).setOnClickListener(this);
		findViewById(R.id.tv_forgetpsw).setOnClickListener(this);
	}
	
	private void initViews() {
		mobileEdit = (EditText) findViewById(R.id.et_login_mobilenum);
		pswEdit = (EditText) findViewById(R.id.et_login_psw);
		bottomButton = (SearchBottomButton) findViewById(R.id.ll_login_bottom);
		loginTitle = (TextView) findViewById(R.id.tv_login_title);
		registerTitle = (TextView) findViewById(R.id.tv_register_title);
		loginLine = (ImageView) findViewById(R.id.iv_login_line);
		registerLine = (ImageView) findViewById(R.id.iv_register_line);
		registerPswLayout = (LinearLayout) findViewById(R.id.ll_register_psw);
		getCodeButton = (TextView) findViewById(R.id.tv_register_auto);
		registerPswView = (TextView) findViewById(R.id.et_register_psw);
		// Both extras come from the launching intent and are null if the caller did not supply
		// them.
		activityClass = (Class) getIntent().getSerializableExtra(
				"activity_class");
		name = getIntent().getStringExtra("name");
		// isRegisterMode is still false here, so the screen always opens in login mode.
		updateModeUi();

		// 120 * 1000 = 120,000 ms with a tick every 1,000 ms, so the button counts down from about
		// 120秒 to 0秒 before showing the retry text.
		countDownTimer = new SmsCountDownTimer(120 * 1000, 1000);
	}
	
	/**
	 * Switches the tab colours, the underlines and the fields together. Register mode hides the
	 * password box and shows the SMS code row, and login mode does the reverse. The bottom button
	 * label follows the mode.
	 */
	private void updateModeUi() {
		if (isRegisterMode) {
			registerTitle.setTextColor(getResources().getColor(R.color.orange));
			loginTitle.setTextColor(getResources().getColor(R.color.text_gray));
			registerLine.setVisibility(View.VISIBLE);
			loginLine.setVisibility(View.INVISIBLE);
			pswEdit.setVisibility(View.GONE);
			registerPswLayout.setVisibility(View.VISIBLE);

			bottomButton.setContent("注册");
		} else {
			loginTitle.setTextColor(getResources().getColor(R.color.orange));
			registerTitle.setTextColor(getResources().getColor(R.color.text_gray));
			registerLine.setVisibility(View.INVISIBLE);
			loginLine.setVisibility(View.VISIBLE);
			pswEdit.setVisibility(View.VISIBLE);
			registerPswLayout.setVisibility(View.GONE);
			bottomButton.setContent("登录");
		}
	}
	
	private void fillLoginName() {
		// The mobile from GuideStateUtils.getUser is filled in only when StringUtils.notNull
		// accepts it; otherwise the box stays empty.
		UserInfo userInfo = GuideStateUtils.getUser(this);
		String mobile = userInfo.getLogin_name_mobile();
		if (StringUtils.notNull(mobile)) {
			mobileEdit.setText(mobile);
		}
	}

	public void back(View v) {
		// Returns result code 1 with the same intent that started this screen.
		setResult(1, getIntent());
		finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_login_back: //登录界面退出
			back(v);
			break;
		case R.id.tv_login_title: //点击登录切换界面处理
			// Tapping the tab that is already active does nothing, so the UI is redrawn only on a
			// real mode change.
			if (isRegisterMode) {
				isRegisterMode = false;
				updateModeUi();
			}
			break;
		case R.id.tv_register_title://点击注册切换界面处理
			if (!isRegisterMode){
				isRegisterMode = true;
				updateModeUi();
			}
			break;
		case R.id.tv_register_auto: //点击注册界面获取验证码
			requestRegisterCode();
			break;
		case R.id.ll_login_bottom: //点击最下面的登录或注册
			hideKeyboard();
			if (isRegisterMode) { 
				doRegister();
			}else {
				login();
			}
			break;
		case R.id.tv_forgetpsw://点击忘记密码的方法
			startActivity(new Intent(this, FindPswActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 校验手机号和验证码后提交注册请求
	 */
	private void doRegister() {
		if (!checkNet(getApplicationContext())) {
			Toast.makeText(this, "网络请求失败，请检查您的网络设置",
					Toast.LENGTH_LONG).show();
		} else {
			// Unlike the login path, the mobile and the code are trimmed here, so surrounding
			// spaces don't fail the checks.
			String mobile = mobileEdit.getText().toString().trim();
			String code = registerPswView.getText().toString().trim();

			if (StringUtils.isNull(mobile) || !PhoneUtil.isMobile(mobile)) {
				Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
			} else if(StringUtils.isNull(code)) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				HotSearchWordService.registerByCode(handler, mobile,
						code);
				showProgress("");

			}
		}
	}

	private void requestRegisterCode() {
		if (!checkNet(getApplicationContext())) {
			Toast.makeText(this, "网络请求失败，请检查您的网络设置",
					Toast.LENGTH_LONG).show();
		} else {
			mobile = mobileEdit.getText().toString();
			if (StringUtils.isNull(mobile) || !PhoneUtil.isMobile(mobile)) {
				Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
			} else {
				// post only queues the runnable on the handler's looper, and the code request is
				// sent straight after in this same call.
				handler.post(new RegisterCodeRunnable(this));
				HotSearchWordService.getRegisterCode(handler, mobile);
			}
		}
	}

	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeButton.setText("重新验证");
			getCodeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 65,400 ms left shows as 65秒. The button is disabled
			// on every tick, so it can't be tapped mid-countdown.
			getCodeButton.setClickable(false);
			getCodeButton.setText(millisUntilFinished / 1000 + "秒");
		}

	}


	// 登陆方法
	public void login() {
		// checkLoginValue also stores the entered mobile and password in the mobile and psw
		// fields. The request below reads those fields, so the check must run first.
		boolean islogined = checkLoginValue();
		if (islogined) {
			HotSearchWordService.newlogin(this, handler, mobile, psw);
			showProgress("正在登录");
		}

	}

	/**
	 * 检查网络连接、手机号和密码的值
	 * 
	 * @return 校验是否通过
	 */
	public boolean checkLoginValue() {
		if (!checkNet(getApplicationContext())) {
			Toast.makeText(this, "网络请求失败，请检查您的网络设置",
					Toast.LENGTH_LONG).show();
			return false;
		}
		mobile = mobileEdit.getText().toString();
		psw = pswEdit.getText().toString();
		// Checks stop at the first failure, each with its own toast: network, then mobile format,
		// then an empty password, then length (the toast gives 6–16). True is returned only when
		// all of them pass.
		if (StringUtils.isNull(mobile) || !PhoneUtil.isMobile(mobile)) {
			Toast.makeText(getApplicationContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
		} else {
			if (StringUtils.isNull(psw)) {
				Toast.makeText(getApplicationContext(), "请输入密码！", Toast.LENGTH_SHORT).show();
			} else {
				if (!StringUtils.pswLength(psw)) {
					Toast.makeText(getApplicationContext(), "密码应在6-16位", Toast.LENGTH_SHORT)
							.show();
				} else {
					return true;
				}
			}
		}
		return false;
	}


	// 隐藏input_method的方法
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) bottomButton
				.getContext().getSystemService(INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED. The bottom
		// button supplies the window token.
		imm.hideSoftInputFromWindow(bottomButton.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	final void registerChat() {
		ChatConnector.register(this);
	}
}
