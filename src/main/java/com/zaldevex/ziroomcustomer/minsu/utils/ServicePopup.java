/*
 * Builds a dialog once, titled with the customer-service string. It lists a single item, the
 * call-service text with the service phone number, plus a cancel button. Choosing the item opens
 * the dialer with that number filled in.
 */
package com.zaldevex.ziroomcustomer.minsu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zaldevex.ziroomcustomer.R;

/** The minsu customer-service choice: call the service line, or cancel. */
public class ServicePopup {
	private final Activity activity;
	private AlertDialog dialog;

	public ServicePopup(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Repeated calls keep the first dialog. init must run before showPop, which only shows the
	 * stored dialog.
	 */
	public void init() {
		if (dialog != null) {
			return;
		}
		final String phone = activity.getString(R.string.minsu_service_phone);
		dialog = new AlertDialog.Builder(activity).setTitle(R.string.minsu_customer_service)
				.setItems(new String[]{activity.getString(R.string.minsu_call_service, phone)},
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface d, int which) {
								activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
							}
						})
				.setNegativeButton(R.string.minsu_cancel, null).create();
	}

	public void showPop() {
		dialog.show();
	}
}
