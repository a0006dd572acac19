/*
 * Shows a moving order as a two-page ViewPager, with the state fragment first and the detail
 * fragment second. Two tab labels and a sliding indicator image sit above it. initIndicator sizes
 * the indicator to half the screen width. onPageScrolled slides it using the page-change
 * listener's currentPage and the scroll offset, and onPageSelected updates currentPage and the tab
 * colours. Tapping a tab moves the pager; the chat button is handed to ServiceChatHelper. The
 * ButterKnife unbinder kept in onCreate is released in onDestroy.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.flux.action.FluxEvent;
import com.zaldevex.ziroomcustomer.flux.view.BaseFluxActivity;
import com.zaldevex.ziroomcustomer.newServiceList.adapter.MovingVanPagerAdapter;
import com.zaldevex.ziroomcustomer.newServiceList.helper.ServiceChatHelper;
import com.zaldevex.ziroomcustomer.newmovehouse.fragment.MovingVanNewStateFragment;
import com.zaldevex.ziroomcustomer.newmovehouse.fragment.MovingVanOrderDetailFragment;
import com.zaldevex.ziroomcustomer.util.DensityUtil;

import java.util.ArrayList;

public class MovingVanOrderActivity extends BaseFluxActivity {

	@BindView(R.id.tv_title)
	TextView			tv_title;
	@BindView(R.id.vp_detail)
	ViewPager			vp_detail;
	@BindView(R.id.tv_order_state)
	TextView			tv_order_state;
	@BindView(R.id.tv_order_detail)
	TextView			tv_order_detail;
	@BindView(R.id.indicator)
	ImageView			mIndicator;
	@BindView(R.id.tv_commit)
	TextView			tv_commit;

	private String				orderId;
	private Unbinder			unbinder;
	private MovingVanPagerAdapter	pagerAdapter;
	private ArrayList<Fragment>		fragments	= new ArrayList<>();
	/**
	 * The last selected page, set in onPageSelected; onPageScrolled compares it with the scroll
	 * position to choose a direction.
	 */
	private int	currentPage;

	/**
	 * Static, so every instance shares one value; it is recomputed in each onCreate.
	 */
	private static int indicatorWidth;

	/**
	 * moveIndicator acts only on LEFT and RIGHT; any other value leaves the margin as it is.
	 */
	enum Direction {
		LEFT,
		RIGHT,
		UNKNOW
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_general_clean_detail);

		unbinder = ButterKnife.bind(this);

		initIndicator();
		
		initPager();
	}

	/**
	 * 初始化指示器
	 */
	private void initIndicator() {
		// One tab per half screen; for example, a 1080 px wide screen gives 540.
		indicatorWidth = getResources().getDisplayMetrics().widthPixels / 2;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIndicator.getLayoutParams();
		layoutParams.width = indicatorWidth;
		//设置初始距离左边的边距
		layoutParams.leftMargin = indicatorWidth * 1;
		
		// The padding centres a 60 dp image in the indicator. At a density of 3, 60 dp is 180 px,
		// so (540 - 180) / 2 = 180 px on each side.
		int dip2px = DensityUtil.dip2px(this, 60);
		//减去60dp后两边平分
		int padding = (indicatorWidth - dip2px) / 2;
		//设置图片与边框之间的填充距离
		mIndicator.setPadding(padding, 0, padding, 0);
		mIndicator.setLayoutParams(layoutParams);
	}

	@OnClick({ R.id.iv_back,R.id.tv_commit,R.id.tv_order_state,R.id.tv_order_detail,R.id.rl_chat})
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Guards the switch against a null view.
		if (v == null) {
			return;
		}
		switch (v.getId()) {
		// 返回
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_order_state:
			// Sets the colours immediately; onPageSelected also sets them once the page change
			// happens.
			vp_detail.setCurrentItem(0);
			updateTabColors(0);
			break;
		case R.id.tv_order_detail:
			vp_detail.setCurrentItem(1);
			updateTabColors(1);
			break;
		case R.id.rl_chat:
			ServiceChatHelper.toChat(this);
			break;
	  }
	}

	/**
	 * 更新tab颜色
	 */
	private void updateTabColors(int position) {
		// Position 0 highlights the state tab and 1 the detail tab; other positions are ignored.
		if(position == 0) {//滑到第一页
			tv_order_state.setTextColor(0xffffa000);
			tv_order_detail.setTextColor(0xff444444);
		}else if(position == 1) {//第二页
			tv_order_state.setTextColor(0xff444444);
			tv_order_detail.setTextColor(0xffffa000);
		}
	}

	private void initPager() {
		orderId = getIntent().getStringExtra("orderId");
		tv_title.setText("优居厢货");

		// The order of this list decides the pages, 0 for state and 1 for detail, matching the tab
		// ids in onClick.
		fragments.add(MovingVanNewStateFragment.getInstance(orderId));
		fragments.add(MovingVanOrderDetailFragment.getInstance(orderId));

		pagerAdapter = new MovingVanPagerAdapter(getSupportFragmentManager(), fragments);

		vp_detail.setAdapter(pagerAdapter);
		// A limit of 2 keeps both fragments alive while the other page is showing.
		vp_detail.setOffscreenPageLimit(2);

		vp_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			// Position is the page on the left of the visible area, and positionOffset (0 to 1) is
			// how far the next page has scrolled in. Comparing them with currentPage tells a drag
			// forward from a drag back.
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				//滑动到第一页
				if (currentPage == 0 && position == 0) {
					// 0 - 1完成手势滑动
					moveIndicator(Direction.RIGHT,positionOffset);
					//第二页
				} else if (currentPage == 1 && position == 0) {
					// 1 - 0完成手势滑动
					moveIndicator(Direction.LEFT,positionOffset);
				} else if (currentPage == 1 && position == 1) {
					// 1 - 2完成手势滑动
					moveIndicator(Direction.RIGHT,positionOffset);
				} else if (currentPage == 2 && position == 1) {
					// 2 - 1 手势滑动
					moveIndicator(Direction.LEFT,positionOffset);
				} else if (currentPage == 2 && position == 2) {
					// 2 - 3 手势滑动
					moveIndicator(Direction.RIGHT,positionOffset);
				}
			}

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
				updateTabColors(position);
			}
		});
		// The initial item does not trigger onPageSelected, so page 0's colours are set here.
		updateTabColors(0);
	}

	/**
	 * With width 540, currentPage 0 dragged right at offset 0.5 gives 0 + 270 = 270. currentPage 1
	 * at position 0 with offset 0.25 moves left, giving 540 - 540 × 0.75 = 135.
	 */
	private void moveIndicator(Direction direction, float positionOffset) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIndicator.getLayoutParams();
		//向左滑动
		if (direction==Direction.LEFT) {
			// 当前页-1 向左平移
			layoutParams.leftMargin = (int) (indicatorWidth * currentPage - indicatorWidth * (1 - positionOffset));
			//向右滑动
		} else if (direction==Direction.RIGHT) {
			// 当前页+1 向右平移
			layoutParams.leftMargin = (int) (indicatorWidth * currentPage + indicatorWidth * positionOffset);
		}
		// Reapplying the params is needed for the changed margin to take effect in layout.
		mIndicator.setLayoutParams(layoutParams);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields once the activity is destroyed.
		unbinder.unbind();
	}
    
    /**
     * This screen reacts to no flux events.
     */
    @Override
	protected void onEventHandle(FluxEvent event) {
	}
}
