/*
 * Walks a user through resetting a forgotten password. Each step is a layout revealed in turn with
 * a matching step image: mobile number, last four ID digits, SMS code, then the new password.
 * Requests go through HotSearchWordService with the shared FindPswHandler, and onUserInfoLoaded
 * decides whether the ID step is needed. The ID, code and new-password steps read the userInfo
 * field (its certificate list, mobile and uid), so it has to be set before those buttons are used.
 * Asking for an SMS code first opens an image captcha dialog whose bitmap loads on a separate
 * thread.
 */
package com.zaldevex.ziroomcustomer.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.model.CertNum;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;
import com.zaldevex.ziroomcustomer.util.StringUtils;

import java.util.List;

/**
 * App忘记密码页面
 */
public class FindPswActivity extends BaseActivity implements View.OnClickListener {
	private EditText mobileEdit, certEdit, authCodeEdit, newPswEdit,confirmPswEdit;
	private Button userNextButton, fourNextButton, receiveAuthButton, authButton, confirmButton, successButton;
	UserInfo userInfo;
	AuthCountDownTimer countDownTimer;
	private ImageView backButton;
	LinearLayout userLayout, authLayout, newPswLayout, successLayout;
	private LinearLayout fourLayout;
	Handler handler = new FindPswHandler(this);
	String captchaText, signCode;
	ImageView signImage;
	/**
	 * Cleared each time the captcha dialog opens, just before getYanzhengmaBitmap starts a new
	 * load.
	 */
	Bitmap signBitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_psw);
		initViews();

	}

	@Override
	protected void onDestroy() {
		// The timer is built in initViews, so this cancel relies on onCreate having run. It stops
		// ticks from updating receiveAuthButton after the page closes.
		countDownTimer.cancel();
		super.onDestroy();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_findPsw_back);
		userLayout = (LinearLayout) findViewById(R.id.ll_find_psw_user);// 验证页面
		fourLayout = (LinearLayout) findViewById(R.id.ll_find_psw_four);// 身份页面
		authLayout = (LinearLayout) findViewById(R.id.ll_findPsw_auth);// 验证手机
		newPswLayout = (LinearLayout) findViewById(R.id.ll_findPsw_newPsw);// 新密码
		successLayout = (LinearLayout) findViewById(R.id.ll_findPsw_sucess);// 成功

		// The mobile step is made visible here. The ID and code layouts are turned on later by
		// onUserInfoLoaded and verifyCertNum.
		userLayout.setVisibility(View.VISIBLE);
		mobileEdit = (EditText) findViewById(R.id.et_findPsw_user);// 手机号码
		certEdit = (EditText) findViewById(R.id.et_findPsw_four);// 证件号
		authCodeEdit = (EditText) findViewById(R.id.et_findPsw_auth);// 验证码
		newPswEdit = (EditText) findViewById(R.id.et_findPsw_newPsw);
		confirmPswEdit = (EditText) findViewById(R.id.et_findPsw_confirmPsw);
		userNextButton = (Button) findViewById(R.id.btn_findPsw_user);
		fourNextButton = (Button) findViewById(R.id.btn_four_next);
		receiveAuthButton = (Button) findViewById(R.id.btn_findPsw_receive_auth);
		authButton = (Button) findViewById(R.id.btn_findPsw_auth);
		confirmButton = (Button) findViewById(R.id.btn_findPsw_confirm);
		successButton = (Button) findViewById(R.id.btn_findPsw_sucess);
		stepOne = (ImageView) findViewById(R.id.one_find);
		stepTwo = (ImageView) findViewById(R.id.two_find);
		stepThree = (ImageView) findViewById(R.id.three_find);
		stepFour = (ImageView) findViewById(R.id.four_find);

		userNextButton.setOnClickListener(this);
		fourNextButton.setOnClickListener(this);
		receiveAuthButton.setOnClickListener(this);
		authButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		successButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// A 120 s countdown with 1 s ticks: the receive-code button reads from about 120秒 down to
		// 0秒, then offers a retry.
		countDownTimer = new AuthCountDownTimer(120 * 1000, 1000);
		// Step one is marked at once. Step two is marked in onUserInfoLoaded, and step three when
		// the code step opens.
		stepOne.setImageResource(R.drawable.one);
	}
	private ImageView stepOne, stepTwo, stepThree;
	ImageView stepFour;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_findPsw_user: // 点击了确认方法
			submitIdentity();
			break;
		case R.id.btn_findPsw_receive_auth:// 接收验证码按钮的方法
			requestSignCode();
			break;
		case R.id.btn_findPsw_auth:// 点击重新设置密码
			verifyAuthCode();
			break;
		case R.id.btn_findPsw_confirm:// 确认按钮
			submitNewPsw();
			break;
		// The finish button on the success page and the back arrow both just close the activity;
		// back does not return to an earlier step.
		case R.id.btn_findPsw_sucess:// 修改成功后关闭页面
		case R.id.iv_findPsw_back: //返回上一步
			finish();
			break;
			
		case R.id.btn_four_next:// 验证证件号码方法
			verifyCertNum();
			break;
		default:
			break;
		}
	}

	private void submitNewPsw() {
		// Validation stops at the first failing rule: network, both boxes filled, length (6–16 per
		// the toast), not too simple by any of the four StringUtils checks, and both entries
		// equal.
		String newPsw = newPswEdit.getText().toString();
		String confirmPsw = confirmPswEdit.getText().toString();
		if (!checkNet(getApplicationContext())) {
			Toast.makeText(this, "网络请求失败，请检查您的网络设置",
					Toast.LENGTH_LONG).show();
		} else {
			if (StringUtils.isNull(newPsw) || StringUtils.isNull(confirmPsw)) {
				Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
			} else if (!StringUtils.pswLength(newPsw)) {
				Toast.makeText(getApplicationContext(), "密码应在6-16位", Toast.LENGTH_SHORT).show();
			} else if (StringUtils.equalStr(newPsw)
					|| StringUtils.isOrderNumeric(newPsw)
					|| StringUtils.isOrderNumeric_(newPsw)
					|| StringUtils.isSimplePsw(newPsw)) {
				Toast.makeText(getApplicationContext(), "密码过于简单", Toast.LENGTH_SHORT).show();
			} else if (!newPsw.equals(confirmPsw)) {
				Toast.makeText(this, "新密码两次输入不一致，请重新输入", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Sends the reset for userInfo's uid, so userInfo must be set by now or this
				// throws a NullPointerException.
				HotSearchWordService.resetPassword(this, handler,
						userInfo.getUid(), newPsw);
				showProgress("");
			}
		}
	}

	private void verifyAuthCode() {
		String authCode = authCodeEdit.getText().toString();
		if (!checkNet(getApplicationContext())) {
			Toast.makeText(this, "网络请求失败，请检查您的网络设置",
					Toast.LENGTH_LONG).show();
		} else {
			if (StringUtils.isNull(authCode)) {
				Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
			} else {
				// The code is checked against userInfo's mobile, not against whatever is left in
				// the mobile box.
				HotSearchWordService.checkAuthCode(this, handler,
						userInfo.getMobile(), authCode);
			}
		}

	}

	private void requestSignCode() {
		// The runnable is only queued on the handler; the captcha dialog opens straight after, in
		// the same call.
		handler.post(new ReceiveAuthRunnable(this));
		onSign();
	}

	public void onSign() {// 图片验证码对话框

		AlertDialog.Builder signBuilder = new AlertDialog.Builder(this);

		LayoutInflater inflater = LayoutInflater.from(this);

		View signView = inflater.inflate(R.layout.sign, null);

		signImage = (ImageView) signView.findViewById(R.id.iv_sign);
		signBitmap = null;
		// Loading starts before the dialog is shown, and the image arrives later from the thread
		// started in getYanzhengmaBitmap.
		getYanzhengmaBitmap();
		signImage.setOnClickListener(new SignImageClickListener(this));

		final EditText signText = (EditText) signView.findViewById(R.id.tv_sign);

		signBuilder

				.setTitle("请输入图片中得字符")

				// 设置自定义布局
				.setView(signView)

				// 设置确定按钮
				.setPositiveButton("确定", new SignConfirmListener(this, signText))

				// 设置取消按钮
				.setNegativeButton("取消", new SignCancelListener(this))
				.show();
	}

	// 在后台线程加载验证码图片
	public void getYanzhengmaBitmap() {
		// Each call starts a new thread; nothing here stops or waits for earlier ones.
		new Thread(new SignBitmapRunnable(this)).start();
	}

	private void verifyCertNum() {
		String cert = certEdit.getText().toString();
		// Exactly four characters are required before any comparison is made.
		if (cert.length() != 4) {
			Toast.makeText(this, "请输入正确的证件号后四位", Toast.LENGTH_LONG)
					.show();
		} else {
			// With no user info, the tap is ignored without a message.
			if (userInfo != null) {
				List<CertNum> list = userInfo.getCert_num();
				String certNum = list.get(0).getCert_num();
				// Only the first certificate is compared. For a number ending in 5678,
				// substring(length - 4, length) gives "5678". The list must be non-empty and the
				// number at least four characters long.
				String certFour = certNum.substring(certNum.length()-4,certNum.length());
				if (cert.equals(certFour)) {// 正确
					fourLayout.setVisibility(View.GONE);
					stepThree.setImageResource(R.drawable.three);
					authLayout.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(this, "证件号后四位错误，请重新输入", Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	}

	private void submitIdentity() {
		if (!checkNet(getApplicationContext())) {
			Toast.makeText(this, "网络请求失败，请检查您的网络设置",
					Toast.LENGTH_LONG).show();
		} else {
			String phone = mobileEdit.getText().toString();
			if (StringUtils.isNull(phone) || !PhoneUtil.isMobile(phone)) {
				Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
			} else {
			HotSearchWordService.checkIdentity(this, handler,mobileEdit.getText().toString());
			showProgress("");
			}
		}
	}

	class AuthCountDownTimer extends CountDownTimer {

		public AuthCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			receiveAuthButton.setText("重新验证");
			receiveAuthButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			receiveAuthButton.setClickable(false);
			receiveAuthButton.setText(millisUntilFinished / 1000 + "秒");
		}

	}

	protected void onUserInfoLoaded(UserInfo userInfo) {
		// An is_customer_sign of 1 sends the user to the ID step. Any other value skips that step
		// and goes straight to the SMS code step, marking step three.
		int is_customer_sign = userInfo.getIs_customer_sign();
		stepTwo.setImageResource(R.drawable.two);
		if (is_customer_sign == 1) {
			fourLayout.setVisibility(View.VISIBLE);
		} else {
			authLayout.setVisibility(View.VISIBLE);
			stepThree.setImageResource(R.drawable.three);
		}
	}
}
