/*
 * Keeps the adapter's category names in step with the row name fields: gaining focus records the
 * field as the adapter's current editor and reports its row, and losing focus writes the typed
 * text back into that row's category, but only while categories is non-empty.
 */
package com.dalsario.binge.dealRestoMenu;

import android.view.View;
import android.widget.EditText;

class AdminMenuFocusChangeListener implements View.OnFocusChangeListener {
	final AdminMenuGridAdapter adapter;
	
	AdminMenuFocusChangeListener(final AdminMenuGridAdapter adapter) {
		this.adapter = adapter;
	}

	public void onFocusChange(final View view, final boolean focus) {
		if (focus) {
			adapter.editText = (EditText) view;
			if (adapter.myInterface != null) {
				final int position = (Integer) adapter.editText.getTag();
				adapter.myInterface.getFocusEdit(position);
			}
		} else {
			if (adapter.categories.size() > 0) {
				final EditText editText = (EditText) view;
				editText.clearFocus();
				// The row index comes from the view tag, so each name field must carry its Integer
				// position before it can lose focus.
				final int position = (Integer) editText.getTag();
				adapter.categories.get(position).iName = editText.getText()
						.toString();
			}
		}
	}
}
