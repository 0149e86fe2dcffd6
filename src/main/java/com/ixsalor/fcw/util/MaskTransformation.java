package com.ixsalor.fcw.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters as capitals, as plate, frame and engine numbers are written. The text
 * itself is left as typed.
 */
public class MaskTransformation extends ReplacementTransformationMethod {

	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
