/*
 * Length limit for EditText input that passes every call straight to InputFilter.LengthFilter, so
 * it behaves exactly like that filter.
 */
package com.dalsario.binge.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
	 * 右边界限制
	 *
	 */
	class MaxLengthFilter extends InputFilter.LengthFilter{

		public MaxLengthFilter(int max) {
			super(max);
		}
		
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			return super.filter(source, start, end, dest, dstart, dend);
		}
	}
