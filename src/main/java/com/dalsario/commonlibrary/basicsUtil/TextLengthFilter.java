package com.dalsario.commonlibrary.basicsUtil;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * A length filter that hands every call straight to InputFilter.LengthFilter, so text beyond max
 * characters is cut off.
 */
class TextLengthFilter extends InputFilter.LengthFilter {
    TextLengthFilter(int max) {
        super(max);
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
