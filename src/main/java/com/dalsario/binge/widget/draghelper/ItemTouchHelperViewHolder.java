/*
 * Lets a row react when a drag or swipe on it starts and ends.
 */
package com.dalsario.binge.widget.draghelper;

public interface ItemTouchHelperViewHolder {

    public void onItemSelected();

    public void onItemClear();
}
