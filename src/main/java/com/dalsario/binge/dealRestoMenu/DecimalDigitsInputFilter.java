/*
 * Refuses typed input when the field's current text fails a decimal pattern that limits integer
 * and fraction digits.
 */
package com.dalsario.binge.dealRestoMenu;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter
{

    Pattern mPattern;

    public DecimalDigitsInputFilter(int digitsBeforeZero,int digitsAfterZero)
    {
        // With (5, 3), the pattern allows 4 integer digits and 2 fraction digits, so it matches
        // 1234.56.
        mPattern=Pattern.compile("[0-9]{0,"+(digitsBeforeZero-1)+"}+((\\.[0-9]{0,"+(digitsAfterZero-1)+"})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
    	// Matches dest, the text before this edit; returning "" drops the new input, and null
    	// keeps it.
    	Matcher matcher=mPattern.matcher(dest);
    	if (!matcher.matches())
    	{
    		return "";
    	}
        return null;
    }

}
