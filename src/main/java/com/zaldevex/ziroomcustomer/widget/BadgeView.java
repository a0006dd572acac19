package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A red dot on a target view, telling of something new. The target is wrapped in a FrameLayout
 * that also holds the dot; the dot is hidden until show().
 */
public class BadgeView extends View {
	/** Dot in the top right corner of the target. */
	public static final int POSITION_TOP_RIGHT = 1;
	/** Dot in the top left corner of the target. */
	public static final int POSITION_TOP_LEFT = 2;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int radius;
	private final int position;

	/**
	 * @param target   the view the dot sits on
	 * @param radius   the dot's radius in pixels
	 * @param position the corner: POSITION_TOP_RIGHT or POSITION_TOP_LEFT
	 */
	public BadgeView(Context context, View target, int radius, int position) {
		super(context);
		this.radius = radius;
		this.position = position;
		paint.setColor(Color.RED);
		setVisibility(View.GONE);
		if (target != null) {
			attach(context, target);
		}
	}

	private void attach(Context context, View target) {
		ViewParent parent = target.getParent();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(radius * 2, radius * 2,
				Gravity.TOP | (position == POSITION_TOP_LEFT ? Gravity.LEFT : Gravity.RIGHT));
		if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);
			ViewGroup.LayoutParams targetParams = target.getLayoutParams();
			group.removeView(target);
			FrameLayout frame = new FrameLayout(context);
			frame.setId(View.NO_ID);
			group.addView(frame, index, targetParams);
			frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			frame.addView(this, lp);
		} else {
			setLayoutParams(lp);
		}
	}

	public void setBadgeMargin(int horizontal, int vertical) {
		if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
			lp.setMargins(horizontal, vertical, horizontal, vertical);
			setLayoutParams(lp);
		}
	}

	public void setBadgeBackgroundColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
	}
}
