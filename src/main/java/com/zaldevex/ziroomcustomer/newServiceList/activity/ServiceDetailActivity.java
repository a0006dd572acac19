/*
 * Sets up a detail screen in a fixed order. initView binds the title, the bottom button and the
 * back arrow, and a subclass's override adds its pages to the fragment list. Only then does
 * onCreate hand that list to the pager. It also wires the two tab labels to pages 0 and 1.
 */
package com.zaldevex.ziroomcustomer.newServiceList.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a service order's detail screen: a title, the order's state and detail pages in a pager
 * under two tabs, and a bottom button. A subclass fills {@link #fragments} in initView.
 */
public class ServiceDetailActivity extends BaseActivity {
	protected TextView tvTitle;
	protected TextView tvBottomBtn;
	protected final List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_detail);
		// This must run before the adapter is made. getCount and the offscreen limit read the
		// fragment list, so a list filled later gives an empty pager.
		initView();
		final ViewPager pager = (ViewPager) findViewById(R.id.vp_service_detail);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		});
		// With the limit equal to the page count (2 for the two tabs), every page stays alive
		// while switching, so no page is rebuilt.
		pager.setOffscreenPageLimit(fragments.size());
		// The array order sets the page each tab opens: the state tab opens page 0 and the detail
		// tab opens page 1.
		final TextView[] tabs = {(TextView) findViewById(R.id.tv_tab_state), (TextView) findViewById(R.id.tv_tab_detail)};
		for (int i = 0; i < tabs.length; i++) {
			// The listener gets a final copy of the loop index, so each tab keeps its own page
			// number.
			final int page = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(page);
				}
			});
		}
	}

	/**
	 * An override that skips super leaves tvTitle and tvBottomBtn null and leaves the back arrow
	 * doing nothing.
	 */
	protected void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvBottomBtn = (TextView) findViewById(R.id.tv_bottom_btn);
		findViewById(R.id.btn_left_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
