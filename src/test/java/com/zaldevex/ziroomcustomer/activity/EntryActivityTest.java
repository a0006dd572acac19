/*
 * Drives the login screen through its login, register and forgot-password paths against the stub
 * backend. The package-level open, type and click helpers are shared with the other screen tests.
 * Every test starts the backend and resets the stub accounts, and after each tap that reaches the
 * backend it waits for replies before asserting. The tests check the app's login state, the user
 * it stores, whether the screen finishes, which screen opens next and the latest toast.
 */
package com.zaldevex.ziroomcustomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.signed.PayBalanceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.AccountRoutes;
import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

	/**
	 * Resetting the accounts before each test keeps registrations and password changes from one
	 * test out of the next.
	 */
	@Before
	public void setUp() throws Exception {
		Backend.start();
		AccountRoutes.reset();
	}

	/**
	 * setup() takes the activity through create, start and resume, so its views are ready for
	 * typing and clicks.
	 */
	static EntryActivity open(Intent intent) {
		return Robolectric.buildActivity(EntryActivity.class, intent).setup().get();
	}

	/**
	 * Sets the text directly, with no key events; any text watchers still see the change.
	 */
	static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Idling the main looper after the click runs the work it posted (toasts, started activities,
	 * dialogs) before the caller asserts.
	 */
	static void click(android.app.Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void logsInWithPasswordGoesOnAndFillsTheNameNextTime() {
		// as the my tab starts it: the screen wanted after the login comes along
		Intent intent = new Intent(ApplicationEx.instance, EntryActivity.class);
		// The extra names the screen to open once login succeeds; the test checks it is the next
		// activity started.
		intent.putExtra("activity_class", PayBalanceActivity.class);
		EntryActivity activity = open(intent);
		type(activity, R.id.et_login_mobilenum, "13800001111");
		type(activity, R.id.et_login_psw, "abc12345");
		click(activity, R.id.ll_login_bottom);
		Backend.awaitReplies();

		assertTrue(ApplicationEx.instance.isLoginState());
		assertEquals("10001", ApplicationEx.instance.getUserInfo().getUid());
		assertTrue(activity.isFinishing());
		assertEquals(PayBalanceActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// A fresh login screen shows the mobile number of the last successful login.
		EntryActivity again = open(new Intent(ApplicationEx.instance, EntryActivity.class));
		assertEquals("13800001111", ((EditText) again.findViewById(R.id.et_login_mobilenum)).getText().toString());
	}

	@Test
	public void registersWithTheSmsCode() {
		EntryActivity activity = open(new Intent(ApplicationEx.instance, EntryActivity.class));
		// Tapping the register title switches the form to registration, and the code is then typed
		// into the register field.
		click(activity, R.id.tv_register_title);
		type(activity, R.id.et_login_mobilenum, "13612345678");
		click(activity, R.id.tv_register_auto);
		Backend.awaitReplies();
		// smsCode returns the code the stub backend issued for that number after the send-code
		// tap.
		type(activity, R.id.et_register_psw, AccountRoutes.smsCode("13612345678"));
		click(activity, R.id.ll_login_bottom);
		Backend.awaitReplies();

		assertTrue(ApplicationEx.instance.isLoginState());
		assertEquals("13612345678", ApplicationEx.instance.getUserInfo().getMobile());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void forgotPasswordOpensFindPsw() {
		EntryActivity activity = open(new Intent(ApplicationEx.instance, EntryActivity.class));
		click(activity, R.id.tv_forgetpsw);
		assertEquals(FindPswActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void checksInputAndRefusesAWrongPassword() {
		EntryActivity activity = open(new Intent(ApplicationEx.instance, EntryActivity.class));
		// Each row holds a mobile number, a password and the expected toast: an empty or 10-digit
		// number fails the number check, and a 5-character password fails the 6 to 16 length rule.
		String[][] cases = { { "", "abc12345", "请输入正确的手机号！" }, { "1380000111", "abc12345", "请输入正确的手机号！" },
				{ "13800001111", "", "请输入密码！" }, { "13800001111", "abc12", "密码应在6-16位" } };
		for (String[] c : cases) {
			type(activity, R.id.et_login_mobilenum, c[0]);
			type(activity, R.id.et_login_psw, c[1]);
			// No wait for replies here, since these checks end in a toast before any request.
			click(activity, R.id.ll_login_bottom);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// The mobile field still holds the valid number from the last row, so only the wrong
		// password reaches the backend.
		type(activity, R.id.et_login_psw, "abc12399");
		click(activity, R.id.ll_login_bottom);
		Backend.awaitReplies();
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(ApplicationEx.instance.isLoginState());
		assertFalse(activity.isFinishing());
	}
}
