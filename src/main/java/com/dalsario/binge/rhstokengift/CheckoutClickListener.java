/*
 * Validates the mailing form of TokenShoppingConsume when its submit button is clicked, and asks
 * for confirmation only if every field passes. Each field is cleaned with DealUtils and checked in
 * the order name, mobile, email, address. The first failure shows its own toast and stops. The
 * cleaned values go to the confirm dialog through CheckoutConfirmDialogListener.
 */
package com.dalsario.binge.rhstokengift;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;

class CheckoutClickListener implements View.OnClickListener {
	final TokenShoppingConsume consume;
	
	CheckoutClickListener(TokenShoppingConsume consumeObj){
		this.consume = consumeObj;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_button:
			commonUtil.hideOrShowKeyBoard(consume.getContext(), false, consume.rootView) ;
			String name = DealUtils.getInstance().cleanTrimAddremoveEmojiStr(consume.nameEdit.getText().toString());
			if(name == null || name.length() == 0){
				commonUtil.showToast(consume.getString(R.string.mailing_info_name));
				return;
			}
			String mobile = DealUtils.getInstance().cleanTrimAddremoveEmojiStr(consume.phoneEdit.getText().toString());
			// Mobile needs at least six characters after cleaning; a five-character entry such as
			// 12345 is rejected.
			if(mobile == null || mobile.length() <= 5){
				commonUtil.showToast(consume.getString(R.string.mailing_info_mobile));
				return;
			}
			String email = DealUtils.getInstance().cleanTrimAddremoveEmojiStr(consume.emailEdit.getText().toString());
			// Email must be non-empty and also pass DealUtils.isEmailAddress.
			if(email == null || email.length() == 0 || !DealUtils.getInstance().isEmailAddress(email)){
				commonUtil.showToast(consume.getString(R.string.mailing_info_email));
				return;
			}
			String address = DealUtils.getInstance().cleanTrimAddremoveEmojiStr(consume.addressEdit.getText().toString());
			if(address == null || address.length() == 0){
				commonUtil.showToast(consume.getString(R.string.mailing_info_address));
				return;
			}
			
			// Nothing is sent here. The request starts only if the user confirms, in
			// CheckoutConfirmDialogListener.positiveIntent.
			Util_ui.getInstance().showAlertDialogByStyle(consume.getActivity(), null, consume.getString(R.string.send_request_to_watch),
					consume.getString(R.string.ok),consume.getString(R.string.cancel),true,false,new CheckoutConfirmDialogListener(this,name,email,mobile,address));
			
			break;
		default:
			break;
		}
	}
}
