/*
 * Tests the SMS-code login screen. setUp starts the Backend, resets the account routes and builds
 * a fresh ServiceNewLoginActivity for every test. type and click act on that one activity, and
 * click idles the main looper so toasts and posted work are in place before ShadowToast is read.
 * The code to type is read back from AccountRoutes.smsCode, so the send request must be awaited
 * first.
 */
package com.zaldevex.ziroomcustomer.newServiceList.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.AccountRoutes;
import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ServiceNewLoginActivityTest {
	/**
	 * Rebuilt in every setUp, so no test sees text typed by another.
	 */
	private ServiceNewLoginActivity activity;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		AccountRoutes.reset();
		// as the cleaning screens start it
		activity = Robolectric.buildActivity(ServiceNewLoginActivity.class,
				new Intent(ApplicationEx.instance, ServiceNewLoginActivity.class)).setup().get();
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void logsInWithTheSmsCodeAndAsksForTheContractReminder() {
		// Setting the flag to 0 first means the later assertion of 1 can only pass if this login
		// set it.
		ApplicationEx.signedDialogFlag = 0;
		type(R.id.et_service_new_phone, "13800001111");
		click(R.id.tv_get_code);
		Backend.awaitReplies();
		assertEquals("验证码已成功发送至您的手机：13800001111。", ShadowToast.getTextOfLatestToast());
		// The code exists only after the send request has been answered, which is why the wait
		// above comes before this line.
		type(R.id.et_service_new_code, AccountRoutes.smsCode("13800001111"));
		click(R.id.btn_new_login);
		Backend.awaitReplies();

		assertTrue(ApplicationEx.instance.isLoginState());
		assertEquals("10001", ApplicationEx.instance.getUserInfo().getUid());
		assertEquals(1, ApplicationEx.signedDialogFlag);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void accountLoginOpensEntry() {
		// The account-login link starts EntryActivity and finishes this screen, with no Backend
		// request to wait for.
		click(R.id.tv_account_login);
		assertEquals(EntryActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void checksInputAndRefusesAWrongCode() {
		// A 5-digit phone number fails the check before any request is sent, so no wait is needed
		// for its toast. Logging in with the code field empty then stops at the missing-code
		// toast.
		type(R.id.et_service_new_phone, "12345");
		click(R.id.tv_get_code);
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		click(R.id.btn_new_login);
		assertEquals("请填写验证码!", ShadowToast.getTextOfLatestToast());
		type(R.id.et_service_new_phone, "13900002222");
		click(R.id.tv_get_code);
		Backend.awaitReplies();
		// Picks a code that must differ from the one sent: 000000, or 111111 if 000000 was the
		// code sent.
		type(R.id.et_service_new_code, "000000".equals(AccountRoutes.smsCode("13900002222")) ? "111111" : "000000");
		click(R.id.btn_new_login);
		Backend.awaitReplies();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(ApplicationEx.instance.isLoginState());
	}
}
