package com.ixsalor.fcw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame laid over the picture: a mOutputX x mOutputY window in its middle, framed in
 * white, with the rest dimmed. The screen cuts the picture out under that window.
 */
public class ClipView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mOutputX = 300;
	private int mOutputY = 300;

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmOutputX(int outputX) {
		mOutputX = outputX;
		invalidate();
	}

	public void setmOutputY(int outputY) {
		mOutputY = outputY;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int left = (width - mOutputX) / 2;
		int top = (height - mOutputY) / 2;
		int right = left + mOutputX;
		int bottom = top + mOutputY;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xaa000000);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, bottom, width, height, paint);
		canvas.drawRect(0, top, left, bottom, paint);
		canvas.drawRect(right, top, width, bottom, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(Color.WHITE);
		canvas.drawRect(left, top, right, bottom, paint);
	}
}
