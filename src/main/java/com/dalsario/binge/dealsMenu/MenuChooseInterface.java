/*
 * Declares four callbacks, each taking a dish and a category id; the count pair also carries a
 * count. The menu adapters hold one and pass it on to their child adapters and listeners.
 */
package com.dalsario.binge.dealsMenu;

import com.dalsario.binge.api_util.RestoContentData;

public interface MenuChooseInterface {
	public void addRoMenuCount(RestoContentData.menuDetailItem menu, int categoryId, int count);

	public void removeRoMenuCount(RestoContentData.menuDetailItem menu, int categoryId, int count);

	public void addRoCategoryMenu(RestoContentData.menuDetailItem menu, int categoryId);

	public void removeRoCategoryMenu(RestoContentData.menuDetailItem menu, int categoryId);
}
