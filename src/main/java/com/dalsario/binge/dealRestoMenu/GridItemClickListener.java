/*
 * Handles taps on a grid cell's delete target. It does nothing outside edit mode or while a
 * request is in progress. Otherwise it closes the keyboard on the focused name field. A deal
 * category then gets an alert instead of removal; any other category gets a removal confirmation
 * handled by CategoryRemoveDialogListener.
 */
package com.dalsario.binge.dealRestoMenu;
import com.dalsario.binge.api_util.RestoContentData;

import android.app.Activity;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData.menuCategory;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class GridItemClickListener implements View.OnClickListener {
	GridItemClickListener(AdminMenuGridAdapter adapter)
	{
		gridAdapter = adapter;
	}

	final AdminMenuGridAdapter gridAdapter;

	@Override
	public void onClick(View v)
	{
		if (!gridAdapter.editState || gridAdapter.inProgress)
			return;
		// Hides the keyboard and clears focus on the last focused name field before any dialog
		// opens.
		if (gridAdapter.editText != null)
		{
			commonUtil.hideOrShowKeyBoard(BellaTixApplication
					.getInstance().getContext(), false, gridAdapter.editText);
			gridAdapter.editText.clearFocus();
		}
		// The position comes from the tag getView set on the tapped view.
		int position = (Integer) v.getTag();
		RestoContentData.menuCategory myItem = gridAdapter.categories.get(position);
		if (myItem.iIsDeal == 1)
		{
			// The deal alert is built once and cached on the adapter, and later taps reshow the
			// same dialog.
			if (gridAdapter.dialog == null)
			{
				final Activity root = BellaTixApplication
						.getInstance().getRootActivity();
				gridAdapter.dialog = Util_ui
						.getInstance()
						.showAlertDialogByStyle(
								root,
								null,
								root.getString(R.string.MenuAdapter_alert1),
								root.getString(R.string.Common_OK),
								null,
								false,
								false,
								new GridDialogCallback(this));
			}
			else
			{
				gridAdapter.dialog.show();
			}
			return;
		}
		// Non-deal categories get a confirmation dialog whose listener receives the tapped
		// position.
		final Activity root = BellaTixApplication.getInstance()
				.getRootActivity();
		Util_ui.getInstance()
				.showAlertDialogByStyle(
						root,
						root.getString(R.string.MenuCategoryPage_alert2),
						root.getString(R.string.MenuCategoryPage_alert3),
						root.getString(R.string.Common_remove),
						root.getString(R.string.Common_cancel),
						true,
						false,
						new CategoryRemoveDialogListener(this, position));
	}
 }
