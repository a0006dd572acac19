/*
 * A titled section that lays out one card per item in a vertical strip and reports taps to one
 * listener. The constructor inflates the shared section layout and wires the head, so a tap on the
 * title or subtitle calls the listener's onClick. showCards rebuilds the strip and gives each card
 * its index, which comes back through onItemClick. setData is the full-width entry; a subclass can
 * call showCards with its own width. The listener is kept in a field that the head and every card
 * read at tap time, so setting it before or after the data works the same.
 */
package com.zaldevex.ziroomcustomer.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.home.bean.ContentBean;
import com.zaldevex.ziroomcustomer.util.UrlUtil;

import java.util.List;

/**
 * A titled section of the rent home page: its title and subtitle (a tap on them is the section's
 * "more"), then one card per item, each card telling its position to the listener.
 */
public class HomeRecyclerView extends LinearLayout {
	private final TextView titleView;
	private final TextView subTitleView;
	private final LinearLayout itemsLayout;
	/**
	 * Typed with the subclass's interface, so one listener serves both the head tap and the card
	 * taps; it stays null until set, and the taps do nothing then.
	 */
	private HomeCListCtrlView.OnListClickListener listener;

	public HomeRecyclerView(Context context) {
		this(context, null);
	}

	public HomeRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Attaching to this puts the inflated title, subtitle and item strip inside the section,
		// so the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.view_home_section, this, true);
		titleView = (TextView) findViewById(R.id.tv_section_title);
		subTitleView = (TextView) findViewById(R.id.tv_section_subtitle);
		itemsLayout = (LinearLayout) findViewById(R.id.ll_section_items);
		findViewById(R.id.ll_section_head).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick();
				}
			}
		});
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setSubTitle(String subTitle) {
		subTitleView.setText(subTitle);
	}

	/**
	 * An overload, not an override: it takes the list listener, so passing a plain
	 * View.OnClickListener still reaches View's own setter.
	 */
	public void setOnClickListener(HomeCListCtrlView.OnListClickListener listener) {
		this.listener = listener;
	}

	/** Shows the items as cards; type tells the section (0 houses, 2 community, 4 themes, 5 services). */
	public void setData(Context context, List<ContentBean> list, int type) {
		showCards(context, list, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	void showCards(Context context, List<ContentBean> list, int cardWidth) {
		// Clearing first means each call replaces the cards rather than adding to them; an empty
		// list leaves only the head.
		itemsLayout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			ContentBean item = list.get(i);
			View card = LayoutInflater.from(context).inflate(R.layout.item_home_room, itemsLayout, false);
			// Inflating with the strip as parent gives the card layout params to change;
			// MATCH_PARENT from setData makes every card fill the row.
			card.getLayoutParams().width = cardWidth;
			((SimpleDraweeView) card.findViewById(R.id.sdv_room)).setController(FrescoUtils.frescoController(UrlUtil.makeUrl(item.getPic())));
			((TextView) card.findViewById(R.id.tv_room_title)).setText(item.getTitle());
			((TextView) card.findViewById(R.id.tv_room_subtitle)).setText(item.getSubtitle());
			// Copied into a final local so each card's click handler keeps its own index; cards 0,
			// 1, 2 report 0, 1, 2.
			final int position = i;
			card.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick(position);
					}
				}
			});
			itemsLayout.addView(card);
		}
	}
}
