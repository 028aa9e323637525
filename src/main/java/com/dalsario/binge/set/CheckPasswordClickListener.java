/*
 * On click, hides the soft keyboard and cleans the password typed into the page's input field. An
 * empty result only shows a toast. Otherwise it shows the page's progress bar and posts the
 * password as checkpwdmatch, with the page as callback.
 */
package com.dalsario.binge.set;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

import java.util.HashMap;

class CheckPasswordClickListener implements View.OnClickListener
{
	final ChangePhoneGetPWPage page;
	CheckPasswordClickListener(ChangePhoneGetPWPage changePhoneGetPWPage) {
this.page=changePhoneGetPWPage;
	}

	@Override
	public void onClick(View arg0) {
		commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.inputField);
			String curPassword=DealUtils.getInstance().cleanString(page.inputField.getText().toString());
			if (curPassword.length()==0) {
				commonUtil.showToast(R.string.setting_nocurpassword);
			}else {
				page.addprogressbar(page.rootView, R.id.ChengPhoneGetPW_bar);
				HashMap<String, String> postData = new HashMap<String, String>();
				postData.put("password", curPassword);
				page.iWebUtil.postToServer("checkpwdmatch",postData, null, true, page);
			}
	}

}
