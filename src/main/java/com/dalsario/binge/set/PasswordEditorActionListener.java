/*
 * Submits the password on the keyboard's Go action, as CheckPasswordClickListener does on click.
 * It cleans the text with cleanAddremoveEmojiStr instead and shows a different toast when nothing
 * remains.
 */
package com.dalsario.binge.set;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

import java.util.HashMap;

class PasswordEditorActionListener implements TextView.OnEditorActionListener
{
	final ChangePhoneGetPWPage page;
	PasswordEditorActionListener(ChangePhoneGetPWPage changePhoneGetPWPage) {
this.page=changePhoneGetPWPage;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId==EditorInfo.IME_ACTION_GO) {
			commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.inputField);
			String curPassword=DealUtils.getInstance().cleanAddremoveEmojiStr(page.inputField.getText().toString());
			if (curPassword.length()==0) {
				commonUtil.showToast(R.string.setting_inputPW);
			}else {
				page.addprogressbar(page.rootView, R.id.ChengPhoneGetPW_bar);
				HashMap<String, String> postData = new HashMap<String, String>();
				postData.put("password", curPassword);
				page.iWebUtil.postToServer("checkpwdmatch",postData, null, true, page);
			}
		}
		// Returning false for every action leaves it unhandled, so the editor's default behaviour
		// still runs.
		return false;
	}

}
