/*
 * Caps the comment text at max characters by delegating to the platform LengthFilter, which keeps
 * only as many inserted characters as still fit.
 */
package com.dalsario.binge.widget;

import android.text.InputFilter;
import android.text.Spanned;

class EdittextFragmentLengthFilter extends InputFilter.LengthFilter {

    final EdittextFragment fragment;

    EdittextFragmentLengthFilter(EdittextFragment fragment, int max) {
        super(max);
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
