/*
 * Keeps the type page's chosen-type text and title in sync each time the picker's selection
 * changes.
 */
package com.dalsario.binge.deal;

import java.util.ArrayList;

class RestoTypeCallback implements TypePickerAdapter.RestoTypeInterface {

	final RestoTypePage page;

	RestoTypeCallback(RestoTypePage pageIn){
		page = pageIn;
	}

	@Override
	public void addNewType(ArrayList<String> array) {

		String strLog = array.toString();

		// ArrayList.toString yields "[a, b]", so trimming the brackets gives "a, b"; this joins
		// with a comma and space, unlike the adapter's plain comma.
		page.chosenType = strLog.substring(1, strLog.length()-1);

		page.titleText.setText(page.chosenType);
	}

	@Override
	public void removeNewType(ArrayList<String> array) {

		if(array.size() > 0){
			String strLog = array.toString();
			page.chosenType = strLog.substring(1, strLog.length()-1);

		}
		else{
			// An empty selection sets the type to null instead of the empty string that "[]" would
			// leave.
			page.chosenType = null;
		}

		page.titleText.setText(page.chosenType);
	}

}
