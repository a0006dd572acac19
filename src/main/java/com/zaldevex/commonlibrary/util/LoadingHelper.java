package com.zaldevex.commonlibrary.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaldevex.ziroomcustomer.R;

/**
 * WeChat pay for the pay screens: initWXAPI registers the app with WeChat, doStartWXPay sends the
 * pay request that the backend prepared. The result reaches the screens as the broadcast
 * PAY_RESULT_ACTION with the int extra "code" (0 paid, else not paid); a request that does not
 * reach WeChat is reported at once as not paid.
 */
public class LoadingHelper {
	public static final String PAY_RESULT_ACTION = "com.zaldevex.ziroomcustomer.activity_1";
	/** The "code" of a payment that was not done. */
	public static final int NOT_PAID = -1;

	private IWXAPI api;
	private String appId;

	public void initWXAPI(Context context) {
		appId = context.getString(R.string.wx_app_id);
		api = WXAPIFactory.createWXAPI(context, appId, false);
		api.registerApp(appId);
	}

	public void doStartWXPay(Context context, String transId, String merorderId, String timestamp,
			String wechatPackage, String sign, String partnerId) {
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = partnerId;
		req.prepayId = transId;
		req.nonceStr = merorderId;
		req.timeStamp = timestamp;
		req.packageValue = wechatPackage;
		req.sign = sign;
		if (api == null || !api.sendReq(req)) {
			context.sendBroadcast(new Intent(PAY_RESULT_ACTION).putExtra("code", NOT_PAID));
		}
	}
}
