/*
 * Callback contract through which the deals list hands one deal out for editing.
 */
package com.dalsario.binge.dealsMenu;

import com.dalsario.binge.api_util.RestoContentData;

public interface MenuDealsAdapter$EditRoDealItemInterface {
	public abstract void editRoDealItem(RestoContentData.roDeal param);
}
