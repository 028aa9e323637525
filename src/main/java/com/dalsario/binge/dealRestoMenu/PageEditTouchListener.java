/*
 * On any touch of the watched view, commits and unfocuses the grid's active name field through
 * removeFocusEdit.
 */
package com.dalsario.binge.dealRestoMenu;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class PageEditTouchListener implements View.OnTouchListener {
	final AdminMenuCategoriePage page;

	PageEditTouchListener(AdminMenuCategoriePage page)
	{
		this.page = page;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (page.gridAdapter != null)
		{
			page.gridAdapter.removeFocusEdit();
		}
		// Returns false, so the touch still reaches normal handling.
		return false;
	}
   }
