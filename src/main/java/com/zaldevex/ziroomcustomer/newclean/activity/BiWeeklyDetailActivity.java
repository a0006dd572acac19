/*
 * Hosts BiweeklyOrderStateOldFragment in a generated container and requests the state steps of the
 * orderId extra for the current user. When ServiceApi's reply reaches the handler, the list is
 * stored in mStateData and the registered OnHasDataListener, if there is one, is called; a
 * listener can then read the list through getmStateData.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.ServiceApi;
import com.zaldevex.ziroomcustomer.newclean.bean.BiweeklyOrderState;
import com.zaldevex.ziroomcustomer.newclean.fragment.BiweeklyOrderStateOldFragment;

import java.util.List;

/**
 * A biweekly cleaning order (extra "orderId"): its state steps, shown by
 * BiweeklyOrderStateOldFragment, which is told once they have loaded.
 */
public class BiWeeklyDetailActivity extends BaseActivity {
	private OnHasDataListener onHasDataListener;
	/**
	 * Null until the reply arrives, so anything that reads it before onHasData must handle null.
	 */
	private List<BiweeklyOrderState> mStateData;

	/** Told when the order's state has loaded. */
	public interface OnHasDataListener {
		void onHasData();
	}

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ServiceApi.BiweeklyState) {
				mStateData = (List<BiweeklyOrderState>) msg.obj;
				if (onHasDataListener != null) {
					onHasDataListener.onHasData();
				}
			} else if (msg.what == ServiceApi.Fail) {
				showToast(String.valueOf(msg.obj));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = CleanScreens.page(this, "订单状态");
		FrameLayout container = new FrameLayout(this);
		// The transaction needs the container to have an id, and a view built in code has none
		// until one is set.
		container.setId(View.generateViewId());
		page.addView(container);
		// After recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			// commitNow attaches the fragment at once, before the request below is sent.
			getSupportFragmentManager().beginTransaction().add(container.getId(), new BiweeklyOrderStateOldFragment()).commitNow();
		}
		ServiceApi.getBiweeklyState(this, handler, ApplicationEx.instance.getUserId(this), getIntent().getStringExtra("orderId"));
	}

	public void setOnHasDataClickListener(OnHasDataListener listener) {
		onHasDataListener = listener;
	}

	public List<BiweeklyOrderState> getmStateData() {
		return mStateData;
	}
}
