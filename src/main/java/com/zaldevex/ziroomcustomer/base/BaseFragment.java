package com.zaldevex.ziroomcustomer.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevex.ziroomcustomer.util.EventTracker;

/**
 * Base of the app's fragments: network check, toasts and the empty state.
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

	/** Closes the progress that a request of this page showed on its screen. */
	public void dismissProgress() {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).dismissProgress();
		}
	}

	/** Shows the layout with only the message in it (the page's "nothing to show" state). */
	public void showEmpty(LinearLayout layout, String message) {
		layout.removeAllViews();
		TextView text = new TextView(layout.getContext());
		text.setText(message);
		layout.addView(text);
		layout.setVisibility(View.VISIBLE);
	}

	/** Takes the "nothing to show" state away again. */
	public void closeEmpty(LinearLayout layout) {
		layout.removeAllViews();
		layout.setVisibility(View.GONE);
	}

	public void trackEvent(Context context, String eventId) {
		EventTracker.onEvent(context, eventId);
	}
}
