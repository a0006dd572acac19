/*
 * Resets the backend replacement and its clean routes, then sets the app's user and login flag.
 * Tests call start before building an activity, and idle to run work queued on the main looper.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import stub.backend.Backend;
import stub.backend.CleanRoutes;

/** Starts the backend replacement fresh and logs the seed's user 10001 in or out. */
class CleanTestSupport {

	static void start(boolean loggedIn) throws Exception {
		Backend.start();
		CleanRoutes.reset();
		UserInfo user = null;
		if (loggedIn) {
			user = new UserInfo();
			user.setUid("10001");
			user.setPhone("13800001111");
			user.setLogin_name_mobile("13800001111");
			user.setLoginName("13800001111");
		}
		// Logged out, the user is set to null as well as the login flag.
		ApplicationEx.instance.setUser(user);
		ApplicationEx.instance.setLoginState(loggedIn);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
