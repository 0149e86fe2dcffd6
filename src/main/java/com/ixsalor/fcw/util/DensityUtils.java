package com.ixsalor.fcw.util;

import android.content.Context;

/**
 * Unit conversions for the screen density.
 */
public class DensityUtils {

	/** Converts dp to whole pixels, rounded to the nearest pixel. */
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
