/*
 * Signs a user in by driving EntryActivity: it sets the two credential fields, taps the login
 * button, runs the main looper's queued work, and then waits for the Backend replies. When it
 * returns, the app is in the signed-in state the later screens read.
 */
package com.zaldevex.ziroomcustomer.my;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;

import org.robolectric.Robolectric;

import stub.backend.Backend;

/** Logs a seed user in through the login screen and the account backend. */
public class MyLogin {

	public static void as(String mobile, String password) {
		EntryActivity a = Robolectric.buildActivity(EntryActivity.class,
				new Intent(ApplicationEx.instance, EntryActivity.class)).setup().get();
		((EditText) a.findViewById(R.id.et_login_mobilenum)).setText(mobile);
		((EditText) a.findViewById(R.id.et_login_psw)).setText(password);
		a.findViewById(R.id.ll_login_bottom).performClick();
		// The idle runs whatever the click posted, so the login request has been sent before the
		// wait for replies begins.
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();
	}
}
