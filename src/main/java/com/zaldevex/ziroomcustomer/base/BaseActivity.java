package com.zaldevex.ziroomcustomer.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the app's screens: network check, progress dialog and toasts.
 */
public class BaseActivity extends FragmentActivity {
	private ProgressDialog progress;

	public boolean checkNet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void showProgress(String message) {
		if (isFinishing()) {
			return;
		}
		if (progress == null) {
			progress = new ProgressDialog(this);
			progress.setCancelable(true);
		}
		progress.setMessage(message);
		progress.show();
	}

	public void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/** The screens here have no message icon in their title bar: nothing to hide. */
	public void hideMessageIcon() {
	}

	/** The name the screen is counted under in the statistics. */
	protected String getPageName() {
		return getClass().getSimpleName();
	}
}
