package com.zaldevex.ziroomcustomer.newclean.model;

/**
 * The count of unread service orders.
 */
public class UnreadCount {
	private int total;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
