/*
 * Confirm-dialog callbacks for checkout. Cancel dismisses the dialog. OK disables the submit
 * button, shows a progress bar and posts the validated contact fields plus the cart's gift ids as
 * "checkoutcodegift". The TokenShoppingConsume passed to postToServer receives the response.
 */
package com.dalsario.binge.rhstokengift;

import android.content.DialogInterface;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.MyDialogInterface;

import java.util.HashMap;

class CheckoutConfirmDialogListener implements MyDialogInterface {
	final CheckoutClickListener parentListener;
	private final String userName;
	private final String email;
	private final String mobile;
	private final String address;

	CheckoutConfirmDialogListener(CheckoutClickListener listener,String name,String eamil,String mobile,String address){
		parentListener = listener;
		userName = name;
		this.email = eamil;
		this.mobile = mobile;
		this.address = address;
	}
	
	@Override
	public void negativeIntent(DialogInterface dialog) {
		dialog.dismiss();
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {
		// Disabling the button before posting keeps another tap from starting a second request
		// while this one runs.
		parentListener.consume.submitButton.setClickable(false);
		parentListener.consume.addprogressbar(parentListener.consume.rootView, R.id.code_send_progress_bar);
		HashMap<String, String> paraments = new HashMap<String, String>();
		paraments.put("userName", userName);
		paraments.put("email", email);
		paraments.put("mobile", mobile);
		paraments.put("address", address);
		// An empty or blank gift id list sends nothing and shows the server-error toast instead.
		if(parentListener.consume.giftIdList.trim().length() == 0){
			commonUtil.showToast(parentListener.consume.getString(R.string.server_error));
		}else{
		paraments.put("giftIds", parentListener.consume.giftIdList);
		parentListener.consume.iWebUtil.postToServer("checkoutcodegift", paraments, null, true, parentListener.consume);
		}
	}

}
