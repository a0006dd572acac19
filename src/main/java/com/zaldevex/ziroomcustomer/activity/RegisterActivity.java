/*
 * Registration screen that checks a phone number, an SMS verification code and a password, then
 * sends them to the server through NetworkRequest with responses going to handler. Asking for an
 * SMS code first goes through an image captcha dialog: onSign fetches the captcha on a background
 * thread, and checkPhoneAndFetchCode later validates the phone and sends it with imageCode and
 * sessionId. A 120-second SmsCountDownTimer shows the remaining seconds on the code button and
 * keeps it unclickable while it runs; onDestroy cancels it. submitRegister runs every local check
 * before asking the server to verify the code.
 */
package com.zaldevex.ziroomcustomer.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.NetworkRequest;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;
import com.zaldevex.ziroomcustomer.util.StringUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private Button verificationButton;
	EditText phoneEdit;
	EditText verificationEdit;
	EditText passwordEdit;
	private ImageButton pswToggleButton;
	private Button commitButton;
	/**
	 * Two flags track the same toggle: passwordHidden picks the toggle icon and passwordVisible
	 * picks the input type. Each toggle click flips both, so they always hold opposite values.
	 */
	private boolean passwordVisible = false;
	private boolean passwordHidden = true;
	SmsCountDownTimer downTimer;
	ImageView signImage;
	String phone;
	String verificationCode;
	String password;

	ImageView phoneGayIcon;
	ImageView phoneOrangeIcon;
	ImageView verOrangeIcon;
	ImageView verGayIcon;
	ImageView pswOrangeIcon;
	ImageView pswGayIcon;

	private ImageLoadingListener imageLoadingListener = new ImageFadeListener();
	/**
	 * Fades an image in over 500 ms the first time its URI finishes loading; later loads of the
	 * same URI appear without the animation.
	 */
	private static class ImageFadeListener extends SimpleImageLoadingListener {

		/**
		 * Static, so every instance shares it, and synchronized for access from several threads.
		 * It only grows, keeping each distinct URI for the life of the process.
		 */
		static final List<String> loadedUris = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !loadedUris.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUris.add(imageUri);
				}
			}
		}
	}

	/**
	 * Captcha state: onSign clears captchaBitmap before each fetch, and checkPhoneAndFetchCode
	 * sends imageCode and sessionId along with the phone.
	 */
	Bitmap captchaBitmap;
	String imageCode;
	String sessionId;
	ImageView phoneClearIcon;
	Handler handler = new RegisterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from touching the code button after the activity is
		// destroyed.
		if (downTimer != null) {
			downTimer.cancel();
		}
		super.onDestroy();
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.register_phone);
		verificationEdit = (EditText) findViewById(R.id.register_verification);
		passwordEdit = (EditText) findViewById(R.id.register_register_psw);
		verificationButton = (Button) findViewById(R.id.btn_register_verification);
		pswToggleButton = (ImageButton) findViewById(R.id.btn_register_psw);
		commitButton = (Button) findViewById(R.id.register_commit);
		phoneClearIcon = (ImageView) findViewById(R.id.iv_et_phone);

		verificationButton.setOnClickListener(this);
		pswToggleButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		findViewById(R.id.iv_repair_back).setOnClickListener(this);
		findViewById(R.id.btn_backLogin).setOnClickListener(this);
		phoneClearIcon.setOnClickListener(this);

		phoneGayIcon = (ImageView) findViewById(R.id.iv_phone_gay);
		phoneOrangeIcon = (ImageView) findViewById(R.id.iv_phone_orange);
		verOrangeIcon = (ImageView) findViewById(R.id.iv_ver_orange);
		verGayIcon = (ImageView) findViewById(R.id.iv_ver_gay);
		pswOrangeIcon = (ImageView) findViewById(R.id.iv_psw_orange);
		pswGayIcon = (ImageView) findViewById(R.id.iv_psw_gay);
		// 120000 ms in total with 1000 ms ticks gives a 120-second countdown. Constructing the
		// timer does not start it.
		downTimer = new SmsCountDownTimer(120000, 1000);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
		verificationEdit.setOnFocusChangeListener(new VerificationFocusListener(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_backLogin:
		case R.id.iv_repair_back:
			finish();
			break;
		case R.id.iv_et_phone:
			phoneEdit.setText("");
			break;
		case R.id.btn_register_verification:
			onSign();
			break;
		case R.id.btn_register_psw:
			// The icon is chosen from the state before the flip: while passwordHidden is true the
			// button gets hide_tu, then passwordHidden becomes false.
			pswToggleButton
					.setBackgroundResource(passwordHidden ? R.drawable.hide_tu
							: R.drawable.show_tu);
			passwordHidden = !passwordHidden;
			togglePasswordVisibility();
			break;
		case R.id.register_commit:
			submitRegister();
			break;
		default:
			break;
		}
	}

	protected void submitRegister() {
		if (!checkNet(getApplicationContext())) {
			Toast.makeText(this, "网络请求失败，请检查您的网络设置",
					Toast.LENGTH_LONG).show();
		} else {
			// All three inputs are trimmed, so leading and trailing spaces never count toward the
			// checks below.
			phone = phoneEdit.getText().toString().trim();
			verificationCode = verificationEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			// The checks run in order and only the first failure is shown: phone format, code
			// present, password present, length range, then the simple-password tests.
			if (StringUtils.isNull(phone) || !PhoneUtil.isMobile(phone)) {
				Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
			} else if (StringUtils.isNull(verificationCode)) {
				Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
			} else if (StringUtils.isNull(password)) {
				Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
			} else if (!StringUtils.pswLength(password)) {
				Toast.makeText(getApplicationContext(), "密码应在6-16位",
						Toast.LENGTH_SHORT).show();
			} else if (StringUtils.equalStr(password) || StringUtils.isOrderNumeric(password)
					|| StringUtils.isOrderNumeric_(password) || StringUtils.isSimplePsw(password)) {
				Toast.makeText(getApplicationContext(), "密码过于简单",
						Toast.LENGTH_SHORT).show();
			} else {
				// The server is asked to check the code only after every local check passes; its
				// response goes to handler.
				NetworkRequest.checkAuthCode(this, handler, phone, verificationCode);
				showProgress("");
			}
		}
	}

	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			verificationButton.setText("重新验证");
			verificationButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			verificationButton.setClickable(false);
			// Clickability is turned off on every tick, and integer division drops the fraction,
			// e.g. 119600 ms left shows 119秒.
			verificationButton.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * A visible password goes back to masked input, otherwise plain text is shown. The cursor is
	 * then put back at the end, because changing the input type can move it.
	 */
	protected void togglePasswordVisibility() {
		if (passwordVisible) {
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		passwordVisible = !passwordVisible;
		Selection.setSelection(passwordEdit.getText(), passwordEdit.getText()
				.length());
	}

	public void onSign() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.sign, null);

		signImage = (ImageView) view.findViewById(R.id.iv_sign);
		// The previous captcha bitmap is cleared before a new fetch starts.
		captchaBitmap = null;
		getYanzhengmaBitmap();
		// Tapping the captcha image is handled by SignImageClickListener, and the confirm button's
		// listener receives the sign field that holds the typed characters.
		signImage.setOnClickListener(new SignImageClickListener(this));

		final EditText sign = (EditText) view.findViewById(R.id.tv_sign);
		builder.setTitle("请输入图片中得字符").setView(view)
				.setPositiveButton("确定", new SignConfirmListener(this, sign))
				.setNegativeButton("取消", new SignCancelListener(this)).show();
	}

	public void getYanzhengmaBitmap() {
		// Starts a new thread on every call, so each captcha fetch runs off the UI thread.
		new Thread(new CaptchaFetchRunnable(this)).start();
	}

	final void checkPhoneAndFetchCode() {
		if (!checkNet(getApplicationContext())) {
			Toast.makeText(this, "网络请求失败，请检查您的网络设置",
					Toast.LENGTH_LONG).show();
		} else {
			// Unlike submitRegister, this phone text is not trimmed before the checks.
			phone = phoneEdit.getText().toString();
			if (StringUtils.isNull(phone) || !PhoneUtil.isMobile(phone)) {
				Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
			} else {
				// IdentifyCodeRunnable is queued on handler before the network call is made.
				// imageCode and sessionId must already hold the values from the captcha step.
				handler.post(new IdentifyCodeRunnable(this));
				NetworkRequest.hasMobileAndIdentifyCode(this, handler, phone, imageCode,
						sessionId);
			}
		}
	}
}
