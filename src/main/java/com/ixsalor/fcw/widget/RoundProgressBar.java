/*
 * Draws a grey full ring, an orange arc over it for the progress share, and the value with its
 * unit centred inside, all sized from the view's shorter side. setProgress clamps its value into
 * 0..max and posts a redraw.
 */
package com.ixsalor.fcw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top by progress / max, with the progress and its unit text
 * (such as "%" or "points") in the middle.
 */
public class RoundProgressBar extends View {

	private static final int COLOR = 0xffff8a00;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int max = 100;
	private int progress;
	private String unitText = "";

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	public synchronized void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	public void setUnitText(String unitText) {
		this.unitText = unitText;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		float ring = size / 15;
		// The stroke is centred on the path, so the radius is pulled in to keep the stroke inside
		// the view: a size of 150 gives a ring of 10 and a radius of 65.
		float radius = size / 2 - ring;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ring);
		paint.setColor(0xffdddddd);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(COLOR);
		// A start of -90 degrees is the top, and the sweep is 360 * progress / max, so 25 of 100
		// gives 90 degrees.
		canvas.drawArc(oval, -90, 360f * getProgress() / max, false, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(size / 5);
		// Moving the baseline by half of ascent plus descent centres the glyphs vertically on cy.
		canvas.drawText(getProgress() + unitText, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
	}
}
