package com.dalsario.binge.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters a-z of a text field as capitals; the text itself (getText()) stays as typed.
 * Each letter is replaced one for one, so cursor positions are unchanged.
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {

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
