/*
 * Handles the gift dialog's two buttons. One dismisses it; the other checks the balance and hands
 * the item to the cart callback.
 */
package com.dalsario.binge.rhstokengift;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class GiftItemDialogClickListener implements View.OnClickListener {
	final GiftItemDialog dialog;
	
	GiftItemDialogClickListener(GiftItemDialog dialogObj){
		this.dialog = dialogObj;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gift_dg_no:
			dialog.dismiss();
			break;
		case R.id.gift_dg_ob:
			// Without a toolbarConfig the confirm button does nothing.
			if(dialog.toolbarConfig == null){
				break;
			}
			// restToken is the balance left after taking the gift. For example, position 30 and
			// iGiftIndex 50 give -20, which shows the token-shortage toast and keeps the dialog
			// open.
			int restToken = dialog.position - dialog.item.iGiftIndex ;
			if (restToken < 0 ) {
				commonUtil.showToast(dialog.context.getString(R.string.token_lack));
				break;
			}
			dialog.dismiss();
			if(dialog.tokenGiftCartInterface != null){
				dialog.tokenGiftCartInterface.changeAllToken(dialog.item,restToken);
			}
			break;
		default:
			break;
		}
	}

}
