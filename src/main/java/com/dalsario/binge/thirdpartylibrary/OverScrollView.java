/*
 * Scroll view that caps vertical overscroll at 100 dp and forwards each scroll change to one
 * optional listener. Each constructor saves the context before computing the cap, because the
 * computation reads that field.
 */
package com.dalsario.binge.thirdpartylibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;


public class OverScrollView extends ScrollView {
    private Context context;
    public interface ScrollViewListener{
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private ScrollViewListener scrollViewListener = null;

    /**
     * The limit in pixels, set once at construction; later density changes are not picked up.
     */
    private int maxOverScrollDistance;

    public OverScrollView(Context context){
        super(context);
        this.context = context;
        initMaxOverScrollDistance();
    }

    public OverScrollView(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context = context;
        initMaxOverScrollDistance();

    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        this.context = context;
        initMaxOverScrollDistance();

    }

    /**
     * Converts 100 dp to pixels. At density 2.0 this gives 200; at 1.5 it gives 150.
     */
    private void initMaxOverScrollDistance() {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final float density = metrics.density;
        maxOverScrollDistance = (int) (100 * density);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the listener sees the state after the scroll is applied.
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollViewListener != null){
            scrollViewListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                   int maxOverScrollY, boolean isTouchEvent) {
        // Only the vertical limit is replaced; the horizontal limit passed in is forwarded
        // unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollDistance,
                isTouchEvent);
    }

    /**
     * Holds one listener, which a new call replaces. Passing null stops the forwarding.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener){
        this.scrollViewListener = scrollViewListener;
    }

}
