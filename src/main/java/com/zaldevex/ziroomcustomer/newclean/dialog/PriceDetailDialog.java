package com.zaldevex.ziroomcustomer.newclean.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The price of the order in detail: service price, coupon and the total.
 */
public class PriceDetailDialog {
	private final AlertDialog dialog;

	public PriceDetailDialog(Context context, int servicePrice, int couponPrice, int totalPrice) {
		dialog = new AlertDialog.Builder(context).setTitle("价格明细")
				.setMessage("服务费  " + servicePrice + "元\n优惠券  -" + couponPrice + "元\n合计  " + totalPrice + "元")
				.setPositiveButton("确定", null).create();
	}

	public void show() {
		dialog.show();
	}
}
