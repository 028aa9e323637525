/*
 * Confirms removal of one category from the admin grid: on accept it appends the category id to
 * the adapter's deletedIds, drops the category from the adapter's list and asks the host interface
 * to refresh.
 */
package com.dalsario.binge.dealRestoMenu;

import android.content.DialogInterface;

import com.dalsario.binge.util.MyDialogInterface;

class CategoryRemoveDialogListener implements MyDialogInterface {
	private final int categoryIndex;
	final GridItemClickListener host;

	CategoryRemoveDialogListener(final GridItemClickListener host, final int categoryIndex) {
		this.host = host;
		this.categoryIndex = categoryIndex;
	}

	@Override
	public void negativeIntent(final DialogInterface di) {
		di.dismiss();
	}

	@Override
	public void positiveIntent(final DialogInterface di) {
		// Removed category ids are collected as a comma-separated list
		if (host.gridAdapter.deletedIds.trim().length() == 0) {
			host.gridAdapter.deletedIds = host.gridAdapter.categories.get(
					categoryIndex).iId
					+ "";
		} else {
			// For deletedIds "4" and removed id 9 this yields "4,9"; a blank or whitespace-only
			// value is replaced by the id alone.
			host.gridAdapter.deletedIds = host.gridAdapter.deletedIds + ","
					+ host.gridAdapter.categories.get(categoryIndex).iId + "";
		}
		// The id is read before removal because categoryIndex points at a different category
		// afterwards; the index is fixed at construction, so it must still be valid when the
		// dialog is accepted.
		host.gridAdapter.categories.remove(categoryIndex);
		if (host.gridAdapter.myInterface != null) {
			host.gridAdapter.myInterface.mynotify();
		}
	}
}
