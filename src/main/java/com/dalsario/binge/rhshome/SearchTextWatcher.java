package com.dalsario.binge.rhshome;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the home search box only while the box holds text.
 */
class SearchTextWatcher implements TextWatcher {

	final RHS_HomePage page;

	SearchTextWatcher(RHS_HomePage page) {
		this.page = page;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (editable.length() > 0) {
			page.clearButton.setVisibility(View.VISIBLE);
		} else {
			page.clearButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
