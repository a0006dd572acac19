package com.zaldevex.commonlibrary.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldevex.commonlibrary.widget.convenientbanner.holder.Holder;
import com.zaldevex.commonlibrary.widget.convenientbanner.holder.HolderCreator;
import com.zaldevex.commonlibrary.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages of pictures in a pager, a row of indicator points over its bottom, turning to the
 * next page on a timer (back to the first after the last when it may loop).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ConvenientBanner extends RelativeLayout {
	public enum PageIndicatorAlign {
		ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
	}

	private final ViewPager viewPager;
	private final LinearLayout pointView;
	private final List<ImageView> points = new ArrayList<ImageView>();
	private List datas = new ArrayList();
	private HolderCreator creator;
	private int[] pointRes;
	private OnItemClickListener onItemClickListener;
	private boolean canLoop = true;
	private boolean turning;
	private long turningTime;

	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			int count = datas.size();
			if (!turning || count < 2) {
				return;
			}
			int next = viewPager.getCurrentItem() + 1;
			if (next >= count) {
				if (!canLoop) {
					return;
				}
				next = 0;
			}
			viewPager.setCurrentItem(next);
			postDelayed(this, turningTime);
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pointView = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		lp.addRule(CENTER_HORIZONTAL);
		lp.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
		addView(pointView, lp);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectPoint(position);
			}
		});
	}

	public ConvenientBanner setPages(HolderCreator holderCreator, List pages) {
		creator = holderCreator;
		datas = pages;
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return datas.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				Holder holder = (Holder) creator.createHolder();
				View view = holder.createView(getContext());
				holder.UpdateUI(getContext(), position, datas.get(position));
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemClickListener != null) {
							onItemClickListener.onItemClick(position);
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
		});
		if (pointRes != null) {
			setPageIndicator(pointRes);
		}
		return this;
	}

	/** The pictures of a point: [0] not selected, [1] selected. */
	public ConvenientBanner setPageIndicator(int[] res) {
		pointRes = res;
		pointView.removeAllViews();
		points.clear();
		int gap = (int) (4 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < datas.size(); i++) {
			ImageView point = new ImageView(getContext());
			point.setPadding(gap, 0, gap, 0);
			points.add(point);
			pointView.addView(point);
		}
		selectPoint(viewPager.getCurrentItem());
		return this;
	}

	public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
		LayoutParams lp = (LayoutParams) pointView.getLayoutParams();
		lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
		lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
		lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
		pointView.setLayoutParams(lp);
		return this;
	}

	private void selectPoint(int position) {
		for (int i = 0; i < points.size(); i++) {
			points.get(i).setImageResource(pointRes[i == position ? 1 : 0]);
		}
	}

	public ConvenientBanner startTurning(long time) {
		stopTurning();
		turning = true;
		turningTime = time;
		postDelayed(turn, time);
		return this;
	}

	public void stopTurning() {
		turning = false;
		removeCallbacks(turn);
	}

	public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
		return this;
	}

	public ConvenientBanner setPointViewVisible(boolean visible) {
		pointView.setVisibility(visible ? VISIBLE : GONE);
		return this;
	}

	/** Whether the banner turns from the last page back to the first. */
	public ConvenientBanner setCanLoop(boolean canLoop) {
		this.canLoop = canLoop;
		return this;
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopTurning();
		super.onDetachedFromWindow();
	}
}
