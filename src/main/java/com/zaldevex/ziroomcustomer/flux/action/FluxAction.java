package com.zaldevex.ziroomcustomer.flux.action;

/**
 * A result sent through the dispatcher: its type, its data and the view that asked for it (only
 * that view's store takes it).
 */
public class FluxAction {
	private final Object view;
	private final String type;
	private final Object data;

	public FluxAction(Object view, String type, Object data) {
		this.view = view;
		this.type = type;
		this.data = data;
	}

	public Object getView() {
		return view;
	}

	public String getType() {
		return type;
	}

	public Object getData() {
		return data;
	}
}
