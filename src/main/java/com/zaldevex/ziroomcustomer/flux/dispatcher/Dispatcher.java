package com.zaldevex.ziroomcustomer.flux.dispatcher;

import android.os.Handler;
import android.os.Looper;

import com.zaldevex.ziroomcustomer.flux.action.FluxAction;
import com.zaldevex.ziroomcustomer.flux.store.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each action to the registered stores, on the main thread and after the sending call has
 * returned. A store takes only the actions of its own view.
 */
public class Dispatcher {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private final List<Store> stores = new ArrayList<Store>();

	public void register(Store store) {
		if (!stores.contains(store)) {
			stores.add(store);
		}
	}

	public void unregister(Store store) {
		stores.remove(store);
	}

	public void dispatch(final FluxAction action) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				for (Store store : new ArrayList<Store>(stores)) {
					store.onDispatch(action);
				}
			}
		});
	}
}
