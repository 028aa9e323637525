/*
 * Plain holder for a menu entry's id and text, tied to the category page that created it.
 */
package com.dalsario.binge.dealRestoMenu;

public class AdminMenuCategoriePage$adminmenu {
	public long iId;
	public String icontent;

	final AdminMenuCategoriePage page;
	public AdminMenuCategoriePage$adminmenu(AdminMenuCategoriePage owner) {
		this.page = owner;
	}
}
