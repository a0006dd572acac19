/*
 * Builds a row of equal-width text tabs, one per pager page, and keeps tabs and pages in step both
 * ways. A tab tap selects the tab and moves the pager, and a TabPageChangeListener added to the
 * pager selects the tab of each page reached. select is the only path that changes the selected
 * index; it recolours the tabs and tells the listener of an unselect, a select or a reselect.
 * setupWithViewPager builds no tabs until the pager has its adapter, and it must be called again
 * if the page count changes.
 */
package com.zaldevex.ziroomcustomer.home.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A row of tabs, one per page of a pager (titled by the pager's page titles). */
public class CustomTabLayout extends LinearLayout {

	public interface OnTabSelectedListener {
		void onTabSelected(Tab tab);

		void onTabUnselected(Tab tab);

		void onTabReselected(Tab tab);
	}

	/** A tab: its text view and its page. */
	public class Tab {
		final TextView view;
		final int position;

		Tab(TextView view, int position) {
			this.view = view;
			this.position = position;
		}

		public Tab setText(CharSequence text) {
			view.setText(text);
			return this;
		}

		public int getPosition() {
			return position;
		}
	}

	/** Keeps the selected tab on the pager's page. */
	public static class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		private final CustomTabLayout tabLayout;

		public TabPageChangeListener(CustomTabLayout tabLayout) {
			this.tabLayout = tabLayout;
		}

		@Override
		public void onPageSelected(int position) {
			tabLayout.select(position);
		}
	}

	private final List<Tab> tabs = new ArrayList<Tab>();
	private OnTabSelectedListener listener;
	/**
	 * -1 means no tab is selected; getTabAt turns it into null.
	 */
	private int selected = -1;
	/**
	 * Opaque ARGB greys used until setTabTextColors replaces them.
	 */
	private int normalColor = 0xFF999999;
	private int selectedColor = 0xFF444444;

	public CustomTabLayout(Context context) {
		super(context);
	}

	public CustomTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getSelectedTabPosition() {
		return selected;
	}

	/**
	 * Out-of-range indexes, -1 included, give null instead of throwing.
	 */
	public Tab getTabAt(int index) {
		return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}

	public void setTabTextColors(int normalColor, int selectedColor) {
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
		// Repaints at once, so existing tabs take the new colours.
		paint();
	}

	/** One tab per page of the pager; a tap on a tab shows its page. */
	public void setupWithViewPager(final ViewPager pager) {
		// Starts from scratch, so a second call does not double the tabs.
		removeAllViews();
		tabs.clear();
		PagerAdapter adapter = pager.getAdapter();
		// With no adapter the loop runs zero times and the row stays empty.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			TextView view = new TextView(getContext());
			view.setGravity(Gravity.CENTER);
			view.setText(adapter.getPageTitle(i));
			final int position = i;
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selecting here updates the tabs even when no TabPageChangeListener is
					// attached to the pager.
					select(position);
					pager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 shares the row equally: four pages give each tab a quarter of
			// the width.
			addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
			tabs.add(new Tab(view, i));
		}
		// Reset so that the select below always paints and reports the pager's current page as a
		// new selection, not a reselect.
		selected = -1;
		select(pager.getCurrentItem());
	}

	void select(int position) {
		Tab tab = getTabAt(position);
		if (tab == null) {
			return;
		}
		// Selecting the current tab again only reports a reselect; the colours and the index stay
		// as they are.
		if (position == selected) {
			if (listener != null) {
				listener.onTabReselected(tab);
			}
			return;
		}
		// Read before selected changes, so the listener learns which tab lost the selection; old
		// is null on the first selection.
		Tab old = getTabAt(selected);
		selected = position;
		paint();
		if (listener != null) {
			if (old != null) {
				listener.onTabUnselected(old);
			}
			listener.onTabSelected(tab);
		}
	}

	private void paint() {
		for (Tab tab : tabs) {
			// With selected at 2, tab 2 takes selectedColor and every other tab takes normalColor;
			// with -1, all tabs take normalColor.
			tab.view.setTextColor(tab.position == selected ? selectedColor : normalColor);
		}
	}
}
