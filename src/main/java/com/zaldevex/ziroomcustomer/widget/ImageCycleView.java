/*
 * A FrameLayout holding a full-size ViewPager whose pages are ImageViews loaded by Universal Image
 * Loader from the addresses given to setImageResources. Each call replaces the list and the
 * adapter. A tap reports the page's list position and its view, and the IndexChangeListener hears
 * each newly selected position. Positions run from 0 to size-1, with no wrap-around.
 */
package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of photos the user swipes through; a tap on a photo and the change of the shown photo are
 * told to the listeners.
 */
public class ImageCycleView extends FrameLayout {
	private final ViewPager pager;
	private final List<String> urls = new ArrayList<String>();
	private ImageCycleListener cycleListener;
	private IndexChangeListener indexListener;

	/** Told of a tap on a photo. */
	public interface ImageCycleListener {
		void onImageClick(int position, View imageView);
	}

	/** Told when another photo is shown. */
	public interface IndexChangeListener {
		void onIndexChange(int position);
	}

	public ImageCycleView(Context context) {
		this(context, null);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		// A view id lets the pager's state be saved and restored with the rest of the view
		// hierarchy.
		pager.setId(View.generateViewId());
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (indexListener != null) {
					indexListener.onIndexChange(position);
				}
			}
		});
	}

	/** Shows these photos (by address) from the first one. */
	public void setImageResources(ArrayList<String> imageUrls, ImageCycleListener listener) {
		urls.clear();
		// A null list shows no pages instead of failing.
		if (imageUrls != null) {
			urls.addAll(imageUrls);
		}
		cycleListener = listener;
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// The adapter reads the shared urls field, not a copy. If urls changes without a
				// new adapter being set, the pager's count falls out of step with what the adapter
				// reports.
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its own ImageView, so a page matches only the view it
				// created.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				final ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// position is captured per page, so each tap reports that page's own index in
				// urls.
				ImageLoader.getInstance().displayImage(urls.get(position), image);
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cycleListener != null) {
							cycleListener.onImageClick(position, image);
						}
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages that leave the pager's offscreen range are removed here and built again if
				// shown later.
				container.removeView((View) object);
			}
		});
	}

	public void setIndexChangeListener(IndexChangeListener listener) {
		indexListener = listener;
	}

	/** Shows the photo at this position. */
	public void setCurrentItem(int position) {
		// ViewPager clamps a position outside the list to the first or last page.
		pager.setCurrentItem(position);
	}
}
