/*
 * Shows one ViewPager page per item, each made by a fresh holder, with a row of dot ImageViews
 * laid over the bottom of the frame. Auto-turning is a Runnable posted on this view, which reposts
 * itself while turning is on. setPages rebuilds the dots from the indicator ids already stored,
 * and setPageIndicator builds one dot per current item, so these two calls work in either order.
 * Turning stops when the view is detached and is not restarted on reattach.
 */
package com.zaldevex.commonlibrary.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldevex.commonlibrary.widget.convenientbanner.holder.Holder;
import com.zaldevex.commonlibrary.widget.convenientbanner.holder.HolderCreator;
import com.zaldevex.commonlibrary.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages made by a holder for each item, turning by themselves every few seconds
 * (startTurning), page dots, looping from the last page back to the first, taps reported by page.
 */
public class ConvenientBanner<T> extends FrameLayout {
	public enum PageIndicatorAlign {
		ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
	}

	private final ViewPager pager;
	private final LinearLayout dots;
	private List<T> items = new ArrayList<T>();
	private HolderCreator holderCreator;
	private int[] indicatorIds;
	private OnItemClickListener itemClickListener;
	private boolean canLoop = true;
	private long interval;
	private boolean turning;

	/**
	 * Each run moves one page forward and posts itself again. With 3 items on page 2, next is 3;
	 * if looping is on it goes to 3 % 3 = 0, and if looping is off the page stays but the run
	 * keeps reposting. With 0 or 1 items it stops reposting until startTurning is called again.
	 */
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			if (turning && items.size() > 1) {
				int next = pager.getCurrentItem() + 1;
				if (next < items.size() || canLoop) {
					pager.setCurrentItem(next % items.size(), true);
				}
				postDelayed(this, interval);
			}
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dots = new LinearLayout(context);
		LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// The margin is in raw pixels, not dp, so its visual size changes with screen density.
		dotParams.bottomMargin = 12;
		addView(dots, dotParams);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markDot(position);
			}
		});
	}

	/**
	 * Rebuilding the dots here keeps their count in step with the new items, using whatever
	 * indicator ids were set earlier.
	 */
	public ConvenientBanner setPages(HolderCreator holderCreator, List<T> items) {
		this.holderCreator = holderCreator;
		this.items = items;
		pager.setAdapter(new Pages());
		setPageIndicator(indicatorIds);
		return this;
	}

	/** The dot drawables: {unselected, selected}. */
	public ConvenientBanner setPageIndicator(int[] ids) {
		indicatorIds = ids;
		dots.removeAllViews();
		if (ids != null) {
			// Adds one dot per item and then marks the current page; when ids is null the row is
			// only emptied.
			for (int i = 0; i < items.size(); i++) {
				ImageView dot = new ImageView(getContext());
				dot.setPadding(6, 0, 6, 0);
				dots.addView(dot);
			}
			markDot(pager.getCurrentItem());
		}
		return this;
	}

	public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
		LayoutParams params = (LayoutParams) dots.getLayoutParams();
		// Any align value other than left or right, null included, centres the dots.
		params.gravity = Gravity.BOTTOM | (align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
				: align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
		dots.setLayoutParams(params);
		return this;
	}

	public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
		return this;
	}

	public ConvenientBanner setPointViewVisible(boolean visible) {
		dots.setVisibility(visible ? VISIBLE : GONE);
		return this;
	}

	public ConvenientBanner setCanLoop(boolean canLoop) {
		this.canLoop = canLoop;
		return this;
	}

	public ConvenientBanner startTurning(long interval) {
		this.interval = interval;
		// Removing the pending run first stops a second startTurning from running two turn chains
		// at once; the interval is in milliseconds.
		removeCallbacks(turn);
		turning = true;
		postDelayed(turn, interval);
		return this;
	}

	public void stopTurning() {
		turning = false;
		removeCallbacks(turn);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stopping here keeps the posted run from firing on a view that is no longer shown.
		stopTurning();
	}

	private void markDot(int position) {
		// Both the unselected and the selected drawable are needed; with fewer, the dots stay
		// blank.
		if (indicatorIds == null || indicatorIds.length < 2) {
			return;
		}
		for (int i = 0; i < dots.getChildCount(); i++) {
			((ImageView) dots.getChildAt(i)).setImageResource(indicatorIds[i == position ? 1 : 0]);
		}
	}

	private class Pages extends PagerAdapter {
		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Object instantiateItem(ViewGroup container, final int position) {
			// A new holder and view are made each time a page is instantiated; views are not
			// reused.
			Holder<T> holder = (Holder<T>) holderCreator.createHolder();
			View view = holder.createView(getContext());
			holder.UpdateUI(getContext(), position, items.get(position));
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						// The reported position is the adapter position, which is also the item's
						// index in the list.
						itemClickListener.onItemClick(position);
					}
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
