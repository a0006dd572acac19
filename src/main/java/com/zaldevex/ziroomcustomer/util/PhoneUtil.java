package com.zaldevex.ziroomcustomer.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Mobile numbers: the format check and the dialler.
 */
public class PhoneUtil {

	/** A mainland mobile number: 11 digits, starting 13 to 19. */
	public static boolean isMobile(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/** Opens the dialler with the number. */
	public static void callPhone(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
