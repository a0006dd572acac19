package com.zaldevex.ziroomcustomer.flux.dispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each action to the stores registered on it. Every view has its own dispatcher, so a
 * result reaches only the stores of the view that asked for it.
 */
public class Dispatcher {

	/** A store takes in the actions dispatched on the dispatcher it is registered with. */
	public interface Store {
		void onAction(String type, Object data);
	}

	private final List<Object> stores = new ArrayList<Object>();

	public void register(Object store) {
		if (!stores.contains(store)) {
			stores.add(store);
		}
	}

	public void unregister(Object store) {
		stores.remove(store);
	}

	public void dispatch(String type, Object data) {
		for (Object store : new ArrayList<Object>(stores)) {
			if (store instanceof Store) {
				((Store) store).onAction(type, data);
			}
		}
	}
}
