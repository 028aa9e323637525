/*
 * Receives drag moves and swipe dismissals as adapter positions, for the adapter to apply.
 */
package com.dalsario.binge.widget.draghelper;

public interface ItemTouchHelperAdapter {

    public void onItemDismiss(int position);

    public void onItemMove(int fromPosition, int toPosition);
}
