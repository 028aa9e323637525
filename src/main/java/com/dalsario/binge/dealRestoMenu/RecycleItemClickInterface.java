/*
 * Callback for item taps with an option string, and for date picks.
 */
package com.dalsario.binge.dealRestoMenu;

public interface RecycleItemClickInterface<T>
{
	public Object onItemClick(T t, int pos, String option);
	
	public void dateclick(long time,String searchWord);
}
