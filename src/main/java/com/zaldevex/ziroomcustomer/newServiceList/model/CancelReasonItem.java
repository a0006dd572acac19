package com.zaldevex.ziroomcustomer.newServiceList.model;

/**
 * A cancel reason in the cancel list, and whether it is chosen.
 */
public class CancelReasonItem {
	private boolean select;
	private String reason;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
