package com.zaldevex.ziroomcustomer.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.zaldevex.ziroomcustomer.util.EventTracker;

/**
 * Base of the app's fragments: network check and toasts.
 */
public class BaseFragment extends Fragment {

	public boolean checkNet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void showToast(String message) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

	/** A page's scroll container reports its scroll position here; pages that follow it override this. */
	public void onScroll(int x, int y) {
	}

	public void trackEvent(Context context, String eventId) {
		EventTracker.onEvent(context, eventId);
	}
}
