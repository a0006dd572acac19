package com.zaldevex.ziroomcustomer.credit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zaldevex.ziroomcustomer.credit.bean.GraphsData;

import java.util.ArrayList;
import java.util.List;

/**
 * The score history as a broken line, one point a month with its month below. Real data is drawn
 * in blue, sample data in grey; with animate the line grows from left to right.
 */
public class CreditChartView extends View {
	private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<GraphsData> data = new ArrayList<GraphsData>();
	private float progress = 1f;

	public CreditChartView(Context context) {
		this(context, null);
	}

	public CreditChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		line.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		text.setTextSize(11 * getResources().getDisplayMetrics().density);
		text.setColor(Color.parseColor("#999999"));
		text.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * @param list    the points; null draws an empty chart
	 * @param animate let the line grow in
	 * @param real    true for the user's own data, false for sample data
	 */
	public void setRankData(List<GraphsData> list, boolean animate, boolean real) {
		data = list == null ? new ArrayList<GraphsData>() : list;
		line.setColor(Color.parseColor(real ? "#46B2FE" : "#DDDDDD"));
		if (animate) {
			android.animation.ValueAnimator a = android.animation.ValueAnimator.ofFloat(0f, 1f);
			a.setDuration(850);
			a.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(android.animation.ValueAnimator animation) {
					progress = (Float) animation.getAnimatedValue();
					invalidate();
				}
			});
			a.start();
		} else {
			progress = 1f;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = data.size();
		if (n == 0) {
			return;
		}
		float max = 1;
		for (GraphsData d : data) {
			max = Math.max(max, score(d));
		}
		float bottom = getHeight() - text.getTextSize() * 2;
		float step = getWidth() / (float) n;
		float px = 0, py = 0;
		int shown = Math.max(1, Math.round(n * progress));
		for (int i = 0; i < shown; i++) {
			float x = step * i + step / 2;
			float y = bottom - (bottom * 0.9f) * score(data.get(i)) / max;
			if (i > 0) {
				canvas.drawLine(px, py, x, y, line);
			}
			canvas.drawCircle(x, y, line.getStrokeWidth(), line);
			canvas.drawText(String.valueOf(data.get(i).getDate()), x, getHeight() - text.getTextSize() / 2, text);
			px = x;
			py = y;
		}
	}

	private static float score(GraphsData d) {
		try {
			return Float.parseFloat(d.getScore());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
