/*
 * Editor action handler for the mailing fields. On the Done action it hides the soft keyboard and
 * consumes the event; other actions return false so default handling runs.
 */
package com.dalsario.binge.rhstokengift;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalsario.binge.api_util.commonUtil;

class HideKeyboardEditorListener implements TextView.OnEditorActionListener {
	final TokenShoppingConsume consume;
	
	HideKeyboardEditorListener(TokenShoppingConsume consumeObj){
		this.consume = consumeObj;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			commonUtil.hideOrShowKeyBoard(consume.getContext(),false,v) ;
			return true;
		}
		return false;
	
	}

}
