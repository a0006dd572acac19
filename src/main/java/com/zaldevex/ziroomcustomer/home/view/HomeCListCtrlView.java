package com.zaldevex.ziroomcustomer.home.view;

/**
 * The home pages' lists of content cards; screens are told of taps through its listener.
 */
public class HomeCListCtrlView {

	/** Told of a tap on the card at a position, or on the list's own header. */
	public interface OnListClickListener {
		void onItemClick(int position);

		void onClick();
	}
}
