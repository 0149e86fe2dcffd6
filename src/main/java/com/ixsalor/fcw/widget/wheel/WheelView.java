package com.ixsalor.fcw.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A wheel picker: a TosGallery with the middle slot, where the selection rests, marked by two
 * lines.
 */
public class WheelView extends TosGallery {

	private final Paint paint = new Paint();

	public WheelView(Context context) {
		super(context);
		paint.setColor(0xffcccccc);
		paint.setStrokeWidth(2);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		float top = (getHeight() - itemHeight) / 2f;
		canvas.drawLine(0, top, getWidth(), top, paint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paint);
	}
}
