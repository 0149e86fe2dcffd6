/*
 * Maps a touch's height to one of 27 equal slots, stores it in chosen, and redraws so onDraw
 * colours that slot blue; lifting or cancelling resets chosen to -1 and hides the TextView.
 */
package com.ixsalor.fcw.widget.indexlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z (and "#") letter bar beside an index list. Touching or sliding over a letter tells the
 * listener and shows the letter in the given TextView until the finger lifts.
 */
public class SideBar extends View {

	/** Told of each letter the finger moves onto. */
	public interface OnLetterChangedListener {
		void onLetterChanged(String letter);
	}

	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnLetterChangedListener listener;
	private TextView textView;
	/**
	 * Index into LETTERS of the highlighted letter, or -1 for none; set by touch and read by
	 * onDraw.
	 */
	private int chosen = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float slot = (float) getHeight() / LETTERS.length;
		paint.setTextAlign(Paint.Align.CENTER);
		// Letters fill 80% of a slot, capped at 12 sp.
		paint.setTextSize(Math.min(slot * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? 0xff3399ff : 0xff666666);
			// Shifting by half of ascent plus descent centres each glyph vertically in its slot.
			canvas.drawText(LETTERS[i], getWidth() / 2f, slot * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (textView != null) {
				textView.setVisibility(INVISIBLE);
			}
			invalidate();
			return true;
		}
		// For example, y 250 in a 540-high view gives 250/540*27 = 12.5, which truncates to 12,
		// "M".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		// Fires only when the slot changes, not on every move; indexes outside 0-26, from a finger
		// beyond the bar, are skipped.
		if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (listener != null) {
				listener.onLetterChanged(LETTERS[index]);
			}
			if (textView != null) {
				textView.setText(LETTERS[index]);
				textView.setVisibility(VISIBLE);
			}
			invalidate();
		}
		// Consuming the down event keeps the move and up events coming to this view.
		return true;
	}
}
