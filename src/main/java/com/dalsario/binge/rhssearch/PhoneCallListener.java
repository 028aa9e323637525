/*
 * Receives phone-number taps from the result adapter and shows a confirm or cancel dialog with the
 * number as its message; a CallConfirmListener then places the call if the user confirms.
 */
package com.dalsario.binge.rhssearch;

import android.widget.LinearLayout;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class PhoneCallListener implements RHSearchListtypeAdapter$postInterface {
	final RHS_HomeSearchPage page;

	PhoneCallListener(RHS_HomeSearchPage page) {
		this.page = page;
	}

	/**
	 * The dialog window is sized to 250/320 of the page's screen width; the multiplication comes
	 * first, so a 720-pixel screen gives 180000 / 320 = 562 pixels, with the fraction dropped.
	 */
	@Override
	public void callPhoneNumber(String phoneNubmer) {
		// 确定拨打电话
		Util_ui.getInstance()
				.showAlertDialogByStyle(
						page.getActivity(),
						null,
						phoneNubmer,
						page.getString(R.string.confirm),
						page.getString(R.string.cancel),
						true,
						false,
						new CallConfirmListener(this, phoneNubmer)).getWindow().setLayout(page.screen_w * 250 / 320,
						 LinearLayout.LayoutParams.WRAP_CONTENT);

        
	}
}
