/*
 * Walks the forgot-password screen through its steps against the stub backend and checks that each
 * step refuses wrong input. The flow goes from the mobile number to the last four characters of
 * the ID number, then the SMS step behind an image code dialog, then the new password. The success
 * layout must show and the stub must store the new password. It reuses the type and click helpers
 * from the login screen test, and its own helper answers the image code dialog.
 */
package com.zaldevex.ziroomcustomer.activity;

import static com.zaldevex.ziroomcustomer.activity.EntryActivityTest.click;
import static com.zaldevex.ziroomcustomer.activity.EntryActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.AccountRoutes;
import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FindPswActivityTest {

	/**
	 * Each test starts from the stub's seeded accounts, so the stored password checked at the end
	 * is the seeded one.
	 */
	@Before
	public void setUp() throws Exception {
		Backend.start();
		AccountRoutes.reset();
	}

	/** Types the image code handed out into the open image code dialog and confirms it. */
	static void answerImageCode(java.util.function.BooleanSupplier shown) throws Exception {
		// Polls up to 200 rounds of 10 ms, waiting for backend replies each round, until the
		// condition holds. It goes on with the latest dialog whether or not the condition ever
		// held.
		for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
			Thread.sleep(10);
			Backend.awaitReplies();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.tv_sign)).setText(AccountRoutes.imageCode());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.awaitReplies();
	}

	@Test
	public void resetsThePasswordStepByStep() throws Exception {
		// as the login screen's "forgot password" starts it
		final FindPswActivity activity = Robolectric
				.buildActivity(FindPswActivity.class, new Intent(ApplicationEx.instance, FindPswActivity.class)).setup()
				.get();
		type(activity, R.id.et_findPsw_user, "13800001111");
		click(activity, R.id.btn_findPsw_user);
		Backend.awaitReplies();
		// "1234" is compared against the account's ID number; a match moves the screen to the SMS
		// layout checked next.
		type(activity, R.id.et_findPsw_four, "1234");
		click(activity, R.id.btn_four_next);
		assertEquals(View.VISIBLE, activity.authLayout.getVisibility());

		click(activity, R.id.btn_findPsw_receive_auth);
		// The condition waits for signCode to be set on the activity, which marks that the image
		// code dialog has its code.
		answerImageCode(() -> activity.signCode != null);
		type(activity, R.id.et_findPsw_auth, AccountRoutes.smsCode("13800001111"));
		click(activity, R.id.btn_findPsw_auth);
		Backend.awaitReplies();
		type(activity, R.id.et_findPsw_newPsw, "newpass88");
		type(activity, R.id.et_findPsw_confirmPsw, "newpass88");
		click(activity, R.id.btn_findPsw_confirm);
		Backend.awaitReplies();

		assertEquals(View.VISIBLE, activity.successLayout.getVisibility());
		// Reads the stub's stored password, proving the reset reached the backend and not only the
		// screen.
		assertEquals("newpass88", AccountRoutes.password("13800001111"));
	}

	@Test
	public void refusesWrongInput() {
		FindPswActivity activity = Robolectric
				.buildActivity(FindPswActivity.class, new Intent(ApplicationEx.instance, FindPswActivity.class)).setup()
				.get();
		// A number starting with 2 fails the local mobile check, so a toast comes without any
		// request.
		type(activity, R.id.et_findPsw_user, "23800001111");
		click(activity, R.id.btn_findPsw_user);
		assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.et_findPsw_user, "13800001111");
		click(activity, R.id.btn_findPsw_user);
		Backend.awaitReplies();
		type(activity, R.id.et_findPsw_four, "9999");
		click(activity, R.id.btn_four_next);
		assertEquals("证件号后四位错误，请重新输入", ShadowToast.getTextOfLatestToast());

		// Setting the mobile on userInfo directly skips the SMS step, which is enough for the
		// local password checks below.
		activity.userInfo.setMobile("13800001111");
		// Each row holds the new password, the confirmation and the expected toast: empty, too
		// short, all digits, one repeated letter, and a mismatch.
		String[][] cases = { { "", "", "请填写密码" }, { "abc", "abc", "密码应在6-16位" }, { "123456", "123456", "密码过于简单" },
				{ "aaaaaaa", "aaaaaaa", "密码过于简单" }, { "abc12345", "abc12346", "新密码两次输入不一致，请重新输入" } };
		for (String[] c : cases) {
			type(activity, R.id.et_findPsw_newPsw, c[0]);
			type(activity, R.id.et_findPsw_confirmPsw, c[1]);
			click(activity, R.id.btn_findPsw_confirm);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// without a checked SMS code the backend keeps the password
		type(activity, R.id.et_findPsw_newPsw, "abc12345x");
		type(activity, R.id.et_findPsw_confirmPsw, "abc12345x");
		click(activity, R.id.btn_findPsw_confirm);
		Backend.awaitReplies();
		assertEquals("请先验证手机号", ShadowToast.getTextOfLatestToast());
		assertTrue("abc12345".equals(AccountRoutes.password("13800001111")));
	}
}
