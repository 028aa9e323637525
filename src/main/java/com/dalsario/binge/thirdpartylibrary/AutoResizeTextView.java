/*
 * Fits one line of text into the view's width by measuring it with a copied Paint, starting from
 * the construction-time text size and stepping down 1 px at a time. The fitting runs on every
 * measure pass, and setMinTextSize changes the floor and asks for a new layout.
 */
package com.dalsario.binge.thirdpartylibrary;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size, down to a minimum, until one line of text fits its width.
 */
public class AutoResizeTextView extends TextView {

    private float minTextSize = 8;
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from the layout attributes is the ceiling; later setTextSize calls, including
        // the ones onMeasure makes, never change it.
        maxTextSize = getTextSize();
    }

    public void setMinTextSize(int minTextSize) {
        setMinTextSize((float) minTextSize);
    }

    public void setMinTextSize(float minTextSize) {
        // The minimum is given in sp and stored in px, while the default 8 is used as px directly.
        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize,
                getResources().getDisplayMetrics());
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0 || getText() == null) {
            return;
        }
        String text = getText().toString();
        // A copy, so trial sizes do not change the view's own paint.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // E.g. starting at 40 px, text that first fits at 34 px stops there; the loop ends at the
        // first size not above minTextSize even if the text still overflows.
        while (size > minTextSize && paint.measureText(text) > width) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Only a changed size triggers setTextSize and a second measure, so the height is measured
        // at the new size.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
