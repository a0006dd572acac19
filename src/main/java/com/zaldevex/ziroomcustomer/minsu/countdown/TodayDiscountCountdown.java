/*
 * A single shared instance ticks on the main thread once a second over the list given to start,
 * lowering each positive surplusTime by one and then calling the listener. It keeps ticking while
 * any house still had time before the tick.
 */
package com.zaldevex.ziroomcustomer.minsu.countdown;

import android.os.Handler;
import android.os.Looper;

import com.zaldevex.ziroomcustomer.minsu.bean.MinsuHouseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts down the seconds left of today's special prices, once a second, and tells the listener
 * (the section that shows them).
 */
public class TodayDiscountCountdown {
	private static TodayDiscountCountdown instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Holds the caller's own list, not a copy, so the callers' house beans see the lowered times.
	 */
	private List<MinsuHouseBean.DataBean.ListBean> houses = new ArrayList<MinsuHouseBean.DataBean.ListBean>();
	private Runnable listener;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// Set when any house still had time before this tick. With a largest surplusTime of 2,
			// ticks 1 and 2 run down to 0, tick 3 finds nothing, the listener runs a third time
			// and the ticking ends.
			boolean running = false;
			for (MinsuHouseBean.DataBean.ListBean house : houses) {
				if (house.surplusTime > 0) {
					house.surplusTime--;
					running = true;
				}
			}
			if (listener != null) {
				listener.run();
			}
			if (running) {
				handler.postDelayed(this, 1000);
			}
		}
	};

	public static synchronized TodayDiscountCountdown getInstance() {
		if (instance == null) {
			instance = new TodayDiscountCountdown();
		}
		return instance;
	}

	public void setListener(Runnable listener) {
		this.listener = listener;
	}

	public void start(List<MinsuHouseBean.DataBean.ListBean> list) {
		// Stopping first keeps a second start from running two ticks at once.
		stop();
		houses = list;
		handler.postDelayed(tick, 1000);
	}

	public void stop() {
		handler.removeCallbacks(tick);
	}
}
