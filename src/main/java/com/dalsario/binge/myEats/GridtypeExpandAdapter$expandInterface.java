/*
 * Two callbacks the grid expand adapter keeps as its expandListener.
 */
package com.dalsario.binge.myEats;

public interface GridtypeExpandAdapter$expandInterface {

	public void dataChanged(int index, boolean ishow);

	public void viewpagerposition(int index);
}
