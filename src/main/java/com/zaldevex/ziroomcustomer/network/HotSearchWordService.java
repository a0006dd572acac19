package com.zaldevex.ziroomcustomer.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jaltero.baselibrary.network.HttpClient;
import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backend calls answered on a Handler: each reply is posted as a Message whose what is the
 * call's MSGWHAT_ code and whose obj is a {@link ResponseResult}.
 */
public class HotSearchWordService {
	/** The SMS code was sent (or refused). */
	public static final int MSGWHAT_VALIDATION_REGISTER = 0x7001;
	/** Login by password, login by SMS code or register by SMS code; data is the UserInfo. */
	public static final int MSGWHAT_LOGIN = 0x7002;
	/** The account of a mobile number; data is the UserInfo. */
	public static final int MSGWHAT_CHECK_IDENTITY = 0x7003;
	/** The SMS code was checked. */
	public static final int MSGWHAT_CHECK_AUTHCODE = 0x7004;
	/** The password was reset. */
	public static final int MSGWHAT_RESET_PASSWORD = 0x7005;

	public static void getRegisterCode(Handler handler, String mobile) {
		send("POST", "passport/sms/send", params("mobile", mobile), handler, MSGWHAT_VALIDATION_REGISTER, null);
	}

	public static void registerByCode(Handler handler, String mobile, String code) {
		send("POST", "passport/register/code", params("mobile", mobile, "code", code), handler, MSGWHAT_LOGIN,
				UserInfo.class);
	}

	public static void loginByCode(Handler handler, String mobile, String code) {
		send("POST", "passport/login/code", params("mobile", mobile, "code", code), handler, MSGWHAT_LOGIN,
				UserInfo.class);
	}

	public static void newlogin(Context context, Handler handler, String mobile, String psw) {
		send("POST", "passport/login", params("mobile", mobile, "password", psw), handler, MSGWHAT_LOGIN,
				UserInfo.class);
	}

	public static void checkIdentity(Context context, Handler handler, String mobile) {
		send("POST", "passport/identity", params("mobile", mobile), handler, MSGWHAT_CHECK_IDENTITY, UserInfo.class);
	}

	public static void checkAuthCode(Context context, Handler handler, String mobile, String code) {
		send("POST", "passport/sms/check", params("mobile", mobile, "code", code), handler, MSGWHAT_CHECK_AUTHCODE,
				null);
	}

	public static void resetPassword(Context context, Handler handler, String uid, String psw) {
		send("POST", "passport/password/reset", params("uid", uid, "password", psw), handler,
				MSGWHAT_RESET_PASSWORD, null);
	}

	/** Builds request parameters from name, value pairs. */
	public static Map<String, String> params(String... nameValues) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			map.put(nameValues[i], nameValues[i + 1]);
		}
		return map;
	}

	/**
	 * Sends a request to the backend path and posts the reply to the handler as a Message with
	 * this what and a ResponseResult (data parsed as dataClass) as obj.
	 */
	public static void send(String method, String path, Map<String, String> params, final Handler handler,
			final int what, final Class<?> dataClass) {
		HttpClient.request(method, AppConfig.getBaseUrl() + path, params, new HttpClient.RawCallback() {
			@Override
			public void onResponse(int code, String body) {
				ResponseResult result = code >= 200 && code < 300 ? ResponseResult.parse(body, dataClass)
						: ResponseResult.failure("网络请求失败，请检查您的网络设置");
				deliver(handler, what, result);
			}

			@Override
			public void onFailure(Throwable e) {
				deliver(handler, what, ResponseResult.failure("网络请求失败，请检查您的网络设置"));
			}
		});
	}

	private static void deliver(Handler handler, int what, ResponseResult result) {
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, what, result));
		}
	}
}
