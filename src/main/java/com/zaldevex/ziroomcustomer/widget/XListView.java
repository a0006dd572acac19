package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with pull to refresh (drag down past the top) and load more (a tap on the footer row),
 * reported to its XListViewListener.
 */
public class XListView extends ListView {
	/** How far, in pixels, the list must be dragged down at its top to refresh. */
	private static final int PULL_DISTANCE = 120;

	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private XListViewListener listener;
	private final TextView header;
	private final TextView footer;
	private boolean pullRefresh = true;
	private boolean pullLoad;
	private boolean refreshing;
	private boolean loadingMore;
	private String refreshTime;
	private float downY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = row(context);
		footer = row(context);
		footer.setText("加载更多");
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
	}

	private static TextView row(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 24, 0, 24);
		return view;
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		loadingMore = false;
		footer.setText("加载更多");
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	public void stopLoadMore() {
		loadingMore = false;
		footer.setText("加载更多");
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
	}

	private void startLoadMore() {
		if (pullLoad && !loadingMore && !refreshing && listener != null) {
			loadingMore = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	private void startRefresh() {
		if (pullRefresh && !refreshing && listener != null) {
			refreshing = true;
			header.setText(refreshTime == null ? "正在刷新..." : "正在刷新... 上次更新: " + refreshTime);
			header.setVisibility(VISIBLE);
			listener.onRefresh();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getY() - downY > PULL_DISTANCE) {
					startRefresh();
				}
				downY = -1;
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}
}
