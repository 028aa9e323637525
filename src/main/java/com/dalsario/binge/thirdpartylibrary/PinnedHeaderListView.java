/*
 * Draws a copy of the current section's header over the top of the list when the adapter is a
 * SectionedBaseAdapter and pinning is on. The view registers itself as its own scroll listener and
 * forwards each callback to the caller's listener. onScroll picks the section of the first visible
 * row, gets and measures a header view when the section changes, and computes headerOffset from
 * the next header row. dispatchDraw then draws that header, shifted by headerOffset, after the
 * list's children. setAdapter and setPinHeaders clear the cached header so it is rebuilt on the
 * next scroll.
 */
package com.dalsario.binge.thirdpartylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that, with a SectionedBaseAdapter and pinning on, keeps the header of the first
 * visible section drawn at the top; the next header pushes it up as it arrives. Other adapters
 * are shown as a plain list.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * The caller's listener; setOnScrollListener stores it here because the ListView's own slot
     * holds this view, set by each constructor.
     */
    private OnScrollListener scrollListener;
    private SectionedBaseAdapter sectionedAdapter;
    private View currentHeader;
    private int currentSection = -1;
    private float headerOffset;
    private boolean pinHeaders = true;

    public PinnedHeaderListView(Context context) {
        super(context);
        // Calls the super method directly, since the override below would only store this view as
        // the forwarded listener.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public void setPinHeaders(boolean pinHeaders) {
        this.pinHeaders = pinHeaders;
        if (!pinHeaders) {
            currentHeader = null;
        }
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        sectionedAdapter = (adapter instanceof SectionedBaseAdapter) ? (SectionedBaseAdapter) adapter : null;
        currentHeader = null;
        currentSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // No header is pinned while the adapter is empty or not sectioned, or while row 0 is on
        // screen with its top at or below the list's top, because the real first header is then
        // fully visible.
        if (sectionedAdapter == null || !pinHeaders || sectionedAdapter.getCount() == 0
                || visibleItemCount == 0 || (firstVisibleItem == 0 && getChildAt(0) != null
                        && getChildAt(0).getTop() >= 0)) {
            currentHeader = null;
            headerOffset = 0;
            invalidate();
            return;
        }
        int section = sectionedAdapter.getSectionForPosition(firstVisibleItem);
        if (currentHeader == null || section != currentSection) {
            currentHeader = sectionedAdapter.getSectionHeaderView(section,
                    section == currentSection ? currentHeader : null, this);
            currentSection = section;
            // The header is not a child of the list, so no layout pass sizes it; it is measured
            // and laid out here instead.
            measureHeader();
        }
        headerOffset = 0;
        // When the next section's header row is closer to the top than the pinned header's height,
        // the pinned header is pushed up by the overlap: with a 60 px header and the next header's
        // top at 40, headerOffset is -20.
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            if (i > firstVisibleItem && sectionedAdapter.isSectionHeader(i)) {
                View next = getChildAt(i - firstVisibleItem);
                if (next != null && next.getTop() < currentHeader.getMeasuredHeight()) {
                    headerOffset = next.getTop() - currentHeader.getMeasuredHeight();
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    private void measureHeader() {
        if (currentHeader == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams lp = currentHeader.getLayoutParams();
        int heightSpec = (lp != null && lp.height > 0)
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        currentHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        currentHeader.layout(0, 0, currentHeader.getMeasuredWidth(), currentHeader.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentHeader != null && pinHeaders && sectionedAdapter != null) {
            int saved = canvas.save();
            canvas.translate(getPaddingLeft(), headerOffset);
            canvas.clipRect(0, 0, getWidth(), currentHeader.getMeasuredHeight());
            currentHeader.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }
}
