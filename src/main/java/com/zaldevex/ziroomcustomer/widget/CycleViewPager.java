package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A photo carousel (a fragment of the detail screens): swipes through the photos, round again
 * from the last when cycling, turns by itself every few seconds when wheeling, and tells its
 * listeners of taps and of the photo shown. When cycling, the pager has a lead page (the last
 * photo) and a trail page (the first), so a tap reports the pager position (photo index + 1);
 * the position listener and setCurrentItem take the photo index.
 */
public class CycleViewPager extends Fragment {
	private static final long WHEEL_MILLIS = 4000;
	private ViewPager pager;
	private final List<String> urls = new ArrayList<String>();
	private boolean cycle;
	private boolean wheel;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
	private ImageCycleListener imageListener;
	private PosChangeListener posListener;
	private final Handler handler = new Handler();
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			if (wheel && urls.size() > 1 && pager != null) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
				handler.postDelayed(this, WHEEL_MILLIS);
			}
		}
	};

	/** Told of a tap on a photo (its pager position) */
	public interface ImageCycleListener {
		void onImageClick(int position, View imageView);
	}

	/** Told of the position of the photo shown. */
	public interface PosChangeListener {
		void onPosChange(int position);
	}

	/** The tap listener under the name the whole-flat screen gives it. */
	public interface OnImageClickListener extends ImageCycleListener {
	}

	/** The position listener under the name the whole-flat screen gives it. */
	public interface OnPosChangeListener extends PosChangeListener {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pager = new ViewPager(inflater.getContext());
		pager.setId(View.generateViewId());
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (posListener != null) {
					posListener.onPosChange(photo(position));
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				int current = pager.getCurrentItem();
				if (state == ViewPager.SCROLL_STATE_IDLE && cycling() && (current == 0 || current == urls.size() + 1)) {
					// the lead and trail pages show the last and first photos: go round to those
					pager.setCurrentItem(current == 0 ? urls.size() : 1, false);
				}
			}
		});
		return pager;
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public boolean isCycle() {
		return cycle;
	}

	private boolean cycling() {
		return cycle && !urls.isEmpty();
	}

	/** The photo index of a pager position. */
	private int photo(int position) {
		return cycling() ? (position + urls.size() - 1) % urls.size() : position;
	}

	/** This carousel shows no page number: there is none to show or hide. */
	public void setIsPageNumVisible(boolean visible) {
	}

	/** How the photos fit their place (Fresco's scale type, as the ImageView one of the same name). */
	public void setScaleType(ScalingUtils.ScaleType type) {
		try {
			scaleType = ImageView.ScaleType.valueOf(type.toString().toUpperCase(Locale.US));
		} catch (IllegalArgumentException e) {
			scaleType = ImageView.ScaleType.CENTER_CROP;
		}
	}

	public void setPosChangeListener(PosChangeListener listener) {
		posListener = listener;
	}

	/** Shows these photos (by address). */
	public void setData(Context context, List<String> imageUrls, ImageCycleListener listener) {
		urls.clear();
		urls.addAll(imageUrls);
		imageListener = listener;
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return cycling() ? urls.size() + 2 : urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				final ImageView image = new ImageView(container.getContext());
				image.setScaleType(scaleType);
				ImageLoader.getInstance().displayImage(urls.get(photo(position)), image);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (imageListener != null) {
							imageListener.onImageClick(position, image);
						}
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setCurrentItem(cycling() ? 1 : 0, false);
	}

	/** Turns the photos by itself (or stops). */
	public void setWheel(boolean wheel) {
		this.wheel = wheel;
		handler.removeCallbacks(turn);
		if (wheel) {
			handler.postDelayed(turn, WHEEL_MILLIS);
		}
	}

	public void setCurrentItem(int position) {
		pager.setCurrentItem(cycling() ? position + 1 : position);
	}

	@Override
	public void onDestroyView() {
		handler.removeCallbacks(turn);
		super.onDestroyView();
	}
}
