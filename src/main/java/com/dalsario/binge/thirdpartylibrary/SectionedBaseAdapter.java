/*
 * Flattens sections into one list for a ListView: every section contributes a header row followed
 * by getCountForSection items. The final BaseAdapter methods turn a list position into a section
 * and an index inside it, then call the abstract per-section methods. Headers and items are
 * reported as two view types, so their views are recycled separately. Each lookup walks the
 * sections from the start, so its cost grows with the section count.
 */
package com.dalsario.binge.thirdpartylibrary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter made of sections: each section is one header row followed by its item rows.
 * List positions are mapped to (section, position in section), where a header has position -1.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // The +1 is the header row; sections with 2 and 3 items give a count of 7.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionForPosition(position);
        return getItem(section, getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        int section = getSectionForPosition(position);
        return getItemId(section, getPositionInSectionForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    /**
     * Section of a list position; past the end, the last section.
     */
    public final int getSectionForPosition(int position) {
        // With item counts 2 and 3, positions 0 to 2 fall in section 0 and positions 3 to 6 in
        // section 1. With no sections the result is 0.
        int start = 0;
        int sections = getSectionCount();
        for (int i = 0; i < sections; i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                return i;
            }
            start = end;
        }
        return Math.max(0, sections - 1);
    }

    /**
     * Position of a list row inside its section; -1 for the section header.
     */
    public final int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                // The header sits at start, so it maps to -1; with counts 2 and 3, position 4
                // gives 4 - 3 - 1 = 0. A position past the end also returns -1, like a header.
                return position - start - 1;
            }
            start = end;
        }
        return -1;
    }

    public final boolean isSectionHeader(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // A header is exactly the first position of a section; once start has passed the
            // position, the position lies inside an earlier section.
            if (position == start) {
                return true;
            } else if (position < start) {
                return false;
            }
            start += getCountForSection(i) + 1;
        }
        return false;
    }
}
