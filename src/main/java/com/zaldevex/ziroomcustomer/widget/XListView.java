package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.util.DensityUtil;

/**
 * A ListView with pull-to-refresh and load-more: a header that a downward pull past its height at
 * the top releases into onRefresh, and a footer that asks for the next page (onLoadMore) when the
 * list comes to rest at its end or the footer is tapped. Each stays off until enabled; stopRefresh and
 * stopLoadMore end a running one.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** What the list asks of its screen. */
	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** The same listener under the name some screens use. */
	public interface IXListViewListener extends XListViewListener {
	}

	private XListViewListener listener;
	private OnScrollListener userScrollListener;
	private TextView header;
	private TextView footer;
	private boolean pullRefresh;
	private boolean pullLoad;
	private boolean refreshing;
	private boolean loading;
	private float downY = -1;
	private String refreshTime = "";

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		int pad = DensityUtil.dip2px(context, 12);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(pad, pad, pad, pad);
		header.setVisibility(View.GONE);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(pad, pad, pad, pad);
		footer.setText("查看更多");
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (getHeaderViewsCount() == 0) {
			addHeaderView(header, null, false);
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(XListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
		if (!enable) {
			header.setVisibility(View.GONE);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
		if (enable) {
			footer.setText("查看更多");
		}
	}

	public void stopRefresh() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		loading = false;
		if (pullLoad) {
			footer.setText("查看更多");
		}
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
	}

	/** Asks the screen for the next page, unless one is being loaded or load-more is off. */
	void startLoadMore() {
		if (pullLoad && !loading && listener != null) {
			loading = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (pullRefresh && !refreshing && getFirstVisiblePosition() == 0 && downY >= 0 && ev.getRawY() - downY > 0) {
				header.setVisibility(View.VISIBLE);
				header.setText(ev.getRawY() - downY > DensityUtil.dip2px(getContext(), 60) ? "松开刷新" : "下拉刷新 " + refreshTime);
			}
			break;
		default:
			if (pullRefresh && !refreshing && downY >= 0 && ev.getRawY() - downY > DensityUtil.dip2px(getContext(), 60)
					&& getFirstVisiblePosition() == 0) {
				refreshing = true;
				header.setText("正在刷新...");
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				header.setVisibility(View.GONE);
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** The screen's own scroll listener runs beside the list's. */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		userScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// a scroll that comes to rest at the list's end asks for the next page
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
