/*
 * Callbacks from AdminMenuGridAdapter for name-field focus changes and redraw requests.
 */
package com.dalsario.binge.dealRestoMenu;

public interface AdminMenuGridAdapter$MenuCategoryInterface
{
	public void getFocusEdit(int position);
	
	public void mynotify();
	
	public void removeFocus();
}
