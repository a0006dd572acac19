package com.zaldevex.ziroomcustomer.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevex.ziroomcustomer.util.EventTracker;

import java.util.Map;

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

	/** A progress dialog the user cannot cancel; it closes itself after timeoutMillis. */
	public void showProgressNoCancel(String message, long timeoutMillis) {
		showProgress(message);
		if (progress == null) {
			return;
		}
		progress.setCancelable(false);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dismissProgress();
				progress.setCancelable(true);
			}
		}, timeoutMillis);
	}

	public void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	public void closeProgress() {
		dismissProgress();
	}

	/** The tag the screen is reported under in page statistics. */
	protected String getPageTag() {
		return getPageName();
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/** A toast of styled text (spans kept). */
	public void showToast(CharSequence message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/** Shows the layout with only the message in it (the screen's "nothing to show" state). */
	public void showEmpty(LinearLayout layout, String message) {
		layout.removeAllViews();
		TextView text = new TextView(this);
		text.setText(message);
		layout.addView(text);
		layout.setVisibility(View.VISIBLE);
	}

	/** The screens here have no message icon in their title bar: nothing to hide. */
	public void hideMessageIcon() {
	}

	/** The name the screen is counted under in the statistics. */
	protected String getPageName() {
		return getClass().getSimpleName();
	}

	/** Shows a toast the screen made itself. */
	public void showMyToast(Toast toast) {
		toast.show();
	}

	/** Counts an event of this screen with its attributes. */
	public void trackEvent(String eventId, Map<String, String> attributes) {
		EventTracker.onEvent(this, eventId, attributes);
	}

	/** The parameters counted with the page name. */
	protected String getPageParams() {
		return "";
	}
}
