package com.zaldevex.ziroomcustomer.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zaldevex.ziroomcustomer.home.bean.ContentBean;

import java.util.List;

/**
 * The home pages' lists of content cards; screens are told of taps through its listener. As a
 * view it is the community section, whose cards are as wide as the host says.
 */
public class HomeCListCtrlView extends HomeRecyclerView {

	/** Told of a tap on the card at a position, or on the list's own header. */
	public interface OnListClickListener {
		void onItemClick(int position);

		void onClick();
	}

	public HomeCListCtrlView(Context context) {
		super(context);
	}

	public HomeCListCtrlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the community cards, each cardWidth pixels wide (MainActivity.communityParam). */
	public void setData(Context context, List<ContentBean> list, int cardWidth, int type) {
		showCards(context, list, cardWidth);
	}
}
