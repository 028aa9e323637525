/*
 * Opens the menu page for a tapped category, passing the category's id and name.
 */
package com.dalsario.binge.dealRestoMenu;
import com.dalsario.binge.api_util.RestoContentData;

import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.RestoContentData.menuCategory;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final AdminMenuCategoriePage page;

	CategoryItemClickListener(AdminMenuCategoriePage page)
	{
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// While page.editing is set, taps do not open the category.
		if (page.editing)
		{
			return;
		}
		RestoContentData.menuCategory item = (RestoContentData.menuCategory) parent
				.getItemAtPosition(position);
		RestoMenu_Main restoMainPage = RestoMenu_Main.getInstance(page.toolbar.getRoot(),
				Integer.valueOf(item.iId),
				item.iName);
		BellaTixApplication.getInstance().getRootActivity()
				.pushNewContentFragment(true, restoMainPage);
	}
 }
