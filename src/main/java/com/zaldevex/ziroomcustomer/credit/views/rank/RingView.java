package com.zaldevex.ziroomcustomer.credit.views.rank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A ring of the rank dial: a grey circle with a coloured arc, inset by a share of its size, so a
 * turn of the ring can be seen.
 */
class RingView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF box = new RectF();
	private final float inset;
	private final int arcColor;

	RingView(Context context, float inset, int arcColor) {
		super(context);
		this.inset = inset;
		this.arcColor = arcColor;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		float pad = size * inset + paint.getStrokeWidth();
		box.set((getWidth() - size) / 2 + pad, (getHeight() - size) / 2 + pad,
				(getWidth() + size) / 2 - pad, (getHeight() + size) / 2 - pad);
		paint.setColor(Color.parseColor("#EEEEEE"));
		canvas.drawOval(box, paint);
		paint.setColor(arcColor);
		canvas.drawArc(box, -90, 90, false, paint);
	}
}
