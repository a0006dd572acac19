/*
 * Signs the user in with a phone number and an SMS code. Tapping the code link checks the number,
 * starts a two-minute resend countdown and requests a code. Tapping login sends the phone and the
 * code to either a register call or a login call. Both replies come back through the shared
 * handler. It either shows the server message or, on a successful login, stores the user, marks
 * the session as logged in, broadcasts the login and closes the screen. submitLogin sends the
 * phone saved by the last requestVerifyCode call, so a code has to be requested first in the same
 * session.
 */
package com.zaldevex.ziroomcustomer.newServiceList.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.commonlibrary.login.LoginHelper;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.model.Contract;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.network.ResponseResult;
import com.zaldevex.ziroomcustomer.util.EventTracker;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;
import com.zaldevex.ziroomcustomer.util.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceNewLoginActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    EditText phoneInput ;
    private TextView getCodeText;
    private EditText codeInput;
    private Button loginButton;
    private TextView accountLoginText;
    private ImageView closeIcon ;
	private String verifyCode;
	String phone;
	protected boolean isRegister = false;
	 private LinearLayout closeLayout ;
	 List<Contract> contracts ;
	 UserInfo userInfo;
	 
	 /**
	  * Built once in initViews. It flips the code link between the disabled seconds display and
	  * the clickable retry text.
	  */
	 ResendCodeTimer countDownTimer ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_new_login);
		context = this ;
		initViews();
	}
	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.et_service_new_phone);
		getCodeText = (TextView) findViewById(R.id.tv_get_code);
		codeInput = (EditText) findViewById(R.id.et_service_new_code);
        loginButton = (Button) findViewById(R.id.btn_new_login);
        accountLoginText = (TextView) findViewById(R.id.tv_account_login);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        closeLayout = (LinearLayout) findViewById(R.id.close);
        
        closeLayout.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        accountLoginText.setOnClickListener(this);
        phoneInput.setOnClickListener(this);
        codeInput.setOnClickListener(this);
        showKeyboard() ;
        
        // Runs 120000 ms in total with a tick every 1000 ms, so the link counts down from about
        // 119秒 and becomes clickable again after two minutes.
        countDownTimer = new ResendCodeTimer(120000, 1000 , getCodeText);    
	}
	@Override
	public void onClick(View v) {
		// The two input-field cases only record tracking events and do not change focus or text.
		switch (v.getId()) {
		 case R.id.et_service_new_phone:
			EventTracker.onEvent(context, "smslogin_phonenumberinput");
			break;
		 case R.id.et_service_new_code:
			 EventTracker.onEvent(context, "smslogin_codeinput");
			 break;
		 case R.id.tv_get_code:
			 requestVerifyCode() ; 
			 break;
		 case R.id.btn_new_login :
			 submitLogin() ;
			 break;
		 case R.id.tv_account_login :
			 toPassportLogin();
			 break;
		 case R.id.close:
        	 EventTracker.onEvent(context, "smslogin_back");
        	 this.finish();
			break;
	}
		
	}
	 
	 /**
	  * Opens EntryActivity and finishes this screen, so pressing back from the entry screen does
	  * not return here.
	  */
	 private void toPassportLogin(){
		 Intent passportLoginInent = new Intent(context , EntryActivity.class) ;
		 startActivity(passportLoginInent);
		 this.finish();
		 EventTracker.onEvent(context, "smslogin_passportlogin");
	 }
	
	 /**
	  * An empty code stops with a toast. The phone sent is the value stored by requestVerifyCode,
	  * not the field's current text. isRegister chooses the register call over the login call, and
	  * the progress shown here is closed by the handler when either reply arrives.
	  */
	 private void submitLogin(){
		  verifyCode = codeInput.getText().toString() ;

         if(StringUtils.isNull(verifyCode)){
        	 showToast("请填写验证码!");
        	 return ;
         }
         
		 	if(isRegister){
		 		HotSearchWordService.registerByCode(handler, phone, verifyCode);
		      }else{
		   	    HotSearchWordService.loginByCode(handler, phone, verifyCode);
		     }
		 	showProgress("");
		 	EventTracker.onEvent(context, "smslogin_login");
	 }
	 
	 /**
		 * 请求验证码
		 */
		private void requestVerifyCode() {
			phone = phoneInput.getText().toString();

			// An empty number, or one PhoneUtil rejects, returns before the countdown starts or
			// any request is sent.
			if (StringUtils.isNull(phone) || !PhoneUtil.isMobile(phone)) {
				showToast("请输入正确的手机号！");
				return;
			}else{
				 // The countdown start is posted to the handler's thread to run after this click
				 // returns. The code request below is sent straight away and does not wait for it.
				 handler.post(new Runnable() {  
					  
		                @Override  
		                public void run() {  
		                    countDownTimer.start();
		                }  
		            }); 
				HotSearchWordService.getRegisterCode(handler, phone);
				EventTracker.onEvent(context, "smslogin_getcode");
			}

		}

		/**
		 * Receives the HotSearchWordService replies. errCode 1 means success for both message
		 * types, and each branch closes the progress dialog first.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				ResponseResult result = null;
				switch (msg.what) {
				case HotSearchWordService.MSGWHAT_VALIDATION_REGISTER:
					closeProgress();
					result = (ResponseResult) msg.obj;
					if (result != null) {
						// Any errCode other than 1 shows the server text plainly. On success the
						// same text is shown with part of it coloured.
						if (result.getErrCode() != 1) {
							showToast(result.getCodeMessage());
						} else {
							SpannableString s = new SpannableString(result.getCodeMessage());
							// Colours from offset 14 up to but not including the last character.
							// For a 20-character message that is offsets 14–18. Messages of 15
							// characters or fewer are shown without colour.
							if (s.length() > 15) {
								s.setSpan(new ForegroundColorSpan(Color.RED), 14, s.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
							showToast(s);
							
						}
					}
					break;
				case HotSearchWordService.MSGWHAT_LOGIN:
					closeProgress();
					result = (ResponseResult) msg.obj;
					if (result != null) {
						if(result.getErrCode() != 1){
							showToast(result.getCodeMessage());
						}else{
							// The user and the login flag are stored before the broadcast, so
							// receivers can read them when it arrives.
							ApplicationEx.instance.setUser((UserInfo) result.getData());
							ApplicationEx.instance.setLoginState(true);
							LoginHelper.sendLoginBroadcast(context);
							ServiceNewLoginActivity.this.finish();
						}

					}
					break;
				default:
					break;
				}
			};
		};

		@Override
		protected void onDestroy() {
			// Cancelling stops further ticks from writing to the code link after the screen is
			// destroyed.
			countDownTimer.cancel();
			super.onDestroy();
		}

		/**
		 * Focuses the phone field, then requests the soft keyboard 300 ms later from a
		 * java.util.Timer thread, after the window has had time to attach.
		 */
		private void showKeyboard() {
			
			phoneInput.requestFocus() ;
			
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					InputMethodManager imm = (InputMethodManager) phoneInput
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.showSoftInput(phoneInput, 0);
					}
				}

			}, 300);
		}
		
		
		/**
		 * Each tick disables the link and shows the whole seconds left. Finishing re-enables it
		 * with the retry text.
		 */
		class ResendCodeTimer extends CountDownTimer {
			TextView countdownText ;
			public ResendCodeTimer(long millisInFuture, long countDownInterval , TextView countdownText) {
				super(millisInFuture, countDownInterval);
				this.countdownText = countdownText ;
			}

			@Override
			public void onFinish() {
				countdownText.setText("重新验证");
				countdownText.setClickable(true);
			}

			@Override
			public void onTick(long millisUntilFinished) {
				countdownText.setClickable(false);
				// Integer division drops the remainder: 45600 ms left shows 45秒.
				countdownText.setText(millisUntilFinished / 1000 + "秒");
			}
			
		}
		
}
