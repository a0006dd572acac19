package com.zaldevex.ziroomcustomer.newmovehouse;

import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import stub.backend.Backend;
import stub.backend.ServiceRoutes;

/** Starts the backend replacement with the seed's orders and logs the seed's user 10001 in. */
public class MoveTestSupport {

	public static void start() throws Exception {
		Backend.start();
		ServiceRoutes.reset();
		UserInfo user = new UserInfo();
		user.setUid("10001");
		ApplicationEx.instance.setUser(user);
		ApplicationEx.instance.setLoginState(true);
	}
}
