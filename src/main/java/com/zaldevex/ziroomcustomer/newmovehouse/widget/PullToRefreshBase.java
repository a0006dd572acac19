package com.zaldevex.ziroomcustomer.newmovehouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A view that wraps a scrolling view (the children given in XML go into it); pulling down when it
 * is at its top starts a refresh: the listener is told and the view stays refreshing until
 * onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> listener;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshableView = createRefreshableView(context, attrs);
		super.addView(refreshableView, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the wrapped view is scrolled to its top, so a pull down may start a refresh. */
	protected abstract boolean isReadyForPullStart();

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup && child != refreshableView) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing
				&& (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && isReadyForPullStart()
				&& event.getY() - downY > 3 * ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			refreshing = true;
			if (listener != null) {
				listener.onRefresh(this);
			}
			return true;
		}
		return false;
	}
}
