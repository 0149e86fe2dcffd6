package com.ixsalor.fcw.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text item of a wheel; the wheel's listeners find items by this type.
 */
public class WheelTextView extends TextView {

	public WheelTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
