/*
 * Drives the registration screen under Robolectric against the stub backend and checks the
 * results. Each test types a phone, asks for an SMS code (which first raises an image-code
 * challenge), types the code and a password, and commits. The checks cover the login state, the
 * password stored by the account stub and the toasts. setUp starts the backend and resets the
 * account routes before every test, and open builds a fresh activity each time.
 */
package com.zaldevex.ziroomcustomer.activity;

import static com.zaldevex.ziroomcustomer.activity.EntryActivityTest.click;
import static com.zaldevex.ziroomcustomer.activity.EntryActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.text.InputType;
import com.zaldevex.ziroomcustomer.R;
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
public class RegisterActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// The reset runs before each test so the wrong-code test's null-password check does not
		// depend on what the registration test stored for the same number.
		AccountRoutes.reset();
	}

	private RegisterActivity open() {
		// setup() takes the activity through create, start, resume and visible, so its views are
		// laid out and clickable.
		return Robolectric.buildActivity(RegisterActivity.class,
				new Intent(ApplicationEx.instance, RegisterActivity.class)).setup().get();
	}

	@Test
	public void registersWithImageCodeSmsCodeAndPassword() throws Exception {
		final RegisterActivity activity = open();
		type(activity, R.id.register_phone, "13700003333");
		click(activity, R.id.btn_register_verification);
		// The helper answers the image-code challenge only once the activity holds a session id,
		// which the SMS request produces.
		FindPswActivityTest.answerImageCode(() -> activity.sessionId != null);
		// The code is read back from the account stub for this number, so it matches whatever the
		// stub issued.
		type(activity, R.id.register_verification, AccountRoutes.smsCode("13700003333"));
		type(activity, R.id.register_register_psw, "pass2024");
		click(activity, R.id.register_commit);
		// Login state and the stored password are set only when the register reply is handled, so
		// the asserts must wait for it.
		Backend.awaitReplies();

		assertTrue(ApplicationEx.instance.isLoginState());
		assertEquals("13700003333", ApplicationEx.instance.getUserInfo().getMobile());
		assertEquals("pass2024", AccountRoutes.password("13700003333"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refusesWrongInputAndAWrongCode() {
		RegisterActivity activity = open();
		// Each row holds the phone, the SMS code, the password and the expected toast. The rows
		// break one rule each, in order: a ten-digit phone, an empty code, an empty password, a
		// four-character password outside 6 to 16, and an all-digit password refused as too
		// simple.
		String[][] cases = { { "1370000333", "1", "pass2024", "请填写正确的手机号码" }, { "13700003333", "", "pass2024", "请填写验证码" },
				{ "13700003333", "1", "", "请填写密码" }, { "13700003333", "1", "pass", "密码应在6-16位" },
				{ "13700003333", "1", "876543", "密码过于简单" } };
		for (String[] c : cases) {
			type(activity, R.id.register_phone, c[0]);
			type(activity, R.id.register_verification, c[1]);
			type(activity, R.id.register_register_psw, c[2]);
			click(activity, R.id.register_commit);
			// No wait comes before this assert; the expected toast comes from the screen's checks
			// on the typed fields.
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// The fields still hold the last row's valid phone and the code "1". Replacing only the
		// password lets the commit pass the local checks and reach the stub with a code that no
		// SMS request in this test produced.
		type(activity, R.id.register_register_psw, "pass2024");
		click(activity, R.id.register_commit);
		Backend.awaitReplies();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(null, AccountRoutes.password("13700003333"));
	}

	@Test
	public void theEyeButtonShowsThePasswordOnTheFirstTap() {
		RegisterActivity activity = open();
		// The first tap switches to visible text and the second masks it again.
		click(activity, R.id.btn_register_psw);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, activity.passwordEdit.getInputType());
		click(activity, R.id.btn_register_psw);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, activity.passwordEdit.getInputType());
	}
}
