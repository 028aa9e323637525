/*
 * Dialog callback for the deal-category alert: the positive button dismisses the dialog, and the
 * negative button does nothing.
 */
package com.dalsario.binge.dealRestoMenu;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class GridDialogCallback implements MyDialogInterface {
	GridDialogCallback(GridItemClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	final GridItemClickListener clickListener;

	@Override
	public void positiveIntent(DialogInterface dialog)
	{
		dialog.dismiss();
	}

	@Override
	public void negativeIntent(DialogInterface dialog)
	{
	}
 }
