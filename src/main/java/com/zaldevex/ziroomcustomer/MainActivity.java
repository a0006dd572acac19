package com.zaldevex.ziroomcustomer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.minsu.home.MinsuHomeFragment;
import com.zaldevex.ziroomcustomer.home.HomePageFragment;
import com.zaldevex.ziroomcustomer.home.HomePageFragmentRentYoujia;
import com.zaldevex.ziroomcustomer.home.HomePageFragmentRentZz;
import com.zaldevex.ziroomcustomer.my.MyZaldeVexFragment;
import com.zaldevex.ziroomcustomer.newServiceList.fragment.HomeServicePageFragment;
import com.zaldevex.ziroomcustomer.square.LifeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher and the main host: the screens come back "home" to it. Its home tab is a pager of
 * the home pages; the life and "my" tabs show their fragments.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	/** The width in pixels of a card of the rent home page's community section (HomeCListCtrlView). */
	public int communityParam;

	private final List<Fragment> homePages = new ArrayList<Fragment>();
	private Fragment lifeFragment;
	private Fragment myFragment;
	private ViewPager homePager;
	private View contentView;
	private TextView[] tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		homePager = (ViewPager) findViewById(R.id.vp_main_home);
		contentView = findViewById(R.id.fl_main_content);
		tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_home),
				(TextView) findViewById(R.id.tv_tab_life), (TextView) findViewById(R.id.tv_tab_my)};
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		communityParam = getResources().getDisplayMetrics().widthPixels * 2 / 3;
		// home pages, in order
		homePages.add(new HomePageFragmentRentYoujia());
		homePages.add(new HomePageFragmentRentZz());
		homePages.add(MinsuHomeFragment.getInstance());
		homePages.add(new HomeServicePageFragment());

		// life tab
		lifeFragment = new LifeFragment();

		// my tab
		myFragment = new MyZaldeVexFragment();

		homePager.setOffscreenPageLimit(3);
		homePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return homePages.get(position);
			}

			@Override
			public int getCount() {
				return homePages.size();
			}
		});
		homePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			private int current;

			@Override
			public void onPageSelected(int position) {
				for (Fragment page : homePages) {
					((HomePageFragment) page).changeTab(position, current);
				}
				current = position;
			}
		});
		showTab(R.id.tv_tab_home);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		showTab(R.id.tv_tab_home);
	}

	@Override
	public void onClick(View v) {
		showTab(v.getId());
	}

	/** Opens the menu of the user's own pages: the "my" tab. */
	public void openMenu() {
		showTab(R.id.tv_tab_my);
	}

	/** Shows the tab of that index: 0 home, 1 life, 2 my. */
	public void switchCurrentFragment(int index) {
		showTab(tabs[index].getId());
	}

	/** Shows the home pager, or the life or "my" fragment, and marks the chosen tab. */
	public void showTab(int tabId) {
		for (TextView tab : tabs) {
			tab.setTextColor(getResources().getColor(tab.getId() == tabId ? R.color.orange : R.color.text_gray));
		}
		Fragment fragment = tabId == R.id.tv_tab_life ? lifeFragment : tabId == R.id.tv_tab_my ? myFragment : null;
		homePager.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
		contentView.setVisibility(fragment == null ? View.GONE : View.VISIBLE);
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, fragment).commitAllowingStateLoss();
		}
	}
}
