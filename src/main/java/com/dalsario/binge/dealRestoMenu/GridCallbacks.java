/*
 * Implements the grid adapter's callbacks for the category page. When a name field gains focus, it
 * enlarges the content container and schedules page.delayedTask. When focus is released, it hides
 * the container and moves focus to emptyText.
 */
package com.dalsario.binge.dealRestoMenu;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.dalsario.binge.util.Util_ui;

class GridCallbacks implements AdminMenuGridAdapter$MenuCategoryInterface {
	final AdminMenuCategoriePage page;

	GridCallbacks(AdminMenuCategoriePage page)
	{
		this.page = page;
	}

	@Override
	public void getFocusEdit(int position)
	{
		// Treats the grid as two cells per row: position 5 is row 2, so statusbarBottom is 2 ×
		// headerHeight + gridPaddingTop.
		int line = (int) (position / 2);
		page.statusbarBottom = line * page.headerHeight + page.gridPaddingTop;
		int listHeight = page.contentHeight + page.statusbarBottom;

		Util_ui.getInstance().modifyViewWidthHeight(page.contentContainer,
		ViewGroup.LayoutParams.MATCH_PARENT, listHeight);
		page.contentContainer.setVisibility(View.VISIBLE);
		// The handler is created on first focus and reused after that.
		if (page.handler == null)
		{
			page.handler = new Handler();
		}
		page.handler.postDelayed(page.delayedTask, 5);
	}

	@Override
	public void mynotify()
	{
		if (page.gridAdapter != null)
		{
			page.gridAdapter.notifyDataSetChanged();
		}
	}

	/*************************************************************************************
	 * 取消gridview的输入框的焦点
	 *************************************************************************************/
	@Override
	public void removeFocus()
	{
		page.contentContainer.setVisibility(View.GONE);
		page.emptyText.requestFocus();
		page.emptyText.requestFocusFromTouch();
	}
  }
