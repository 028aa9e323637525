/*
 * Collects the edited profile from the settings page and attaches a new avatar or background image
 * when one was picked. It posts everything as postupdateprofileinformation, with the page as
 * callback. The right toolbar button is made unclickable after posting, which blocks repeat saves
 * until EnableRightButtonRunnable restores it.
 */
package com.dalsario.binge.set;
import com.dalsario.binge.api_util.webUtil;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.fileDataObject;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

class SaveProfileClickListener implements View.OnClickListener
{
	final setting_main settingPage;
	SaveProfileClickListener(setting_main setting_main) {
this.settingPage=setting_main;
	}

	@Override
	public void onClick(View arg0) 
	{
		//隱藏鍵盤
		commonUtil.hideOrShowKeyBoard(settingPage.getActivity(), false, settingPage.rootView);
        // The birthday is the three date fields joined by hyphens; for example "1990", "5" and
        // "12" give "1990-5-12".
        String birthday = settingPage.yearText.getText() + "-"
                + settingPage.monthText.getText() + "-"
                + settingPage.dayText.getText();
		
		// If that text equals todayDateStr, the birthday stored in the login info is sent instead
		// of the picker value.
		if (birthday.equalsIgnoreCase(settingPage.todayDateStr)) {
			birthday = settingPage.loginInfo.iUserLoginInfo.birthday;
		}
		LogUtils.d(settingPage.logTag,"____birthday=="+birthday);
		String location = DealUtils.getInstance().removeEmojiStr(settingPage.locationText.getText().toString());
		location= DealUtils.getInstance().cleanTrimString(location);
		// Unlike location, the profile text has emoji removed but is not trimmed.
		String profile = settingPage.statusEdit.getText().toString();
		profile= DealUtils.getInstance().removeEmojiStr(profile);
		ArrayList<webUtil.fileDataObject> dataPathArray = new ArrayList<webUtil.fileDataObject>();
		
		
		// The avatar file, part name myPicture1, is attached only when avatarChanged is 1 and
		// avatarUrl is set, and its analytics event fires only in that case. The background event
		// fires even without a URL.
		if (settingPage.avatarChanged == 1) 
		{
			LogUtils.d(settingPage.logTag,"____picPath==null");
			if (settingPage.avatarUrl!= null) {
				commonUtil.MobclickAgentSend("settingspage_uploadavatar", null);	
				dataPathArray.add(new webUtil.fileDataObject("myPicture1",  "image/jpeg", settingPage.avatarUrl));
			}else {
				LogUtils.d(settingPage.logTag,"____getpicload null");
			}
		}	
		LogUtils.d(settingPage.logTag,"____backgroundCount==="+settingPage.backgroundChanged);
		if (settingPage.backgroundChanged == 1) 
		{
			commonUtil.MobclickAgentSend("settingspage_uploadbackground", null);
			if (settingPage.backgroundUrl!= null) {
				dataPathArray.add(new webUtil.fileDataObject("mybackground1",  "image/jpeg", settingPage.backgroundUrl));	
			}else {
				LogUtils.d(settingPage.logTag,"____getBGload null");
			}
		}
	
		settingPage.addprogressbar(settingPage.rootView, R.id.setting_bar);
		HashMap<String, String> postData = new HashMap<String, String>();
		String sexStr = null;
		String phoneHideStr = null;
		String ageHideStr = null;
		String picSaveStr = null;
		// Each switch sends its own on or off label text, which the page's helpers below turn into
		// request values.
		if (settingPage.sexSwitch.isChecked()) {
			sexStr = settingPage.sexSwitch.getTextOn().toString();
		}else {
			sexStr = settingPage.sexSwitch.getTextOff().toString();
		}
		if (settingPage.searchSwitch.isChecked()) {
			phoneHideStr = settingPage.searchSwitch.getTextOn().toString();
		}else {
			phoneHideStr = settingPage.searchSwitch.getTextOff().toString();
		}
		if (settingPage.showAgeSwitch.isChecked()) {
			ageHideStr = settingPage.showAgeSwitch.getTextOn().toString();
		}else {
			ageHideStr = settingPage.showAgeSwitch.getTextOff().toString();
		}
		if (settingPage.saveImageSwitch.isChecked()) {
			picSaveStr = settingPage.saveImageSwitch.getTextOn().toString();
		}else {
			picSaveStr = settingPage.saveImageSwitch.getTextOff().toString();
		}
		LogUtils.d(settingPage.logTag,"____phoneHideStr__"+phoneHideStr);
		LogUtils.d(settingPage.logTag,"____sexStr__"+sexStr);
		LogUtils.d(settingPage.logTag,"____ageHideStr__"+ageHideStr);
		LogUtils.d(settingPage.logTag,"____picSaveStr__"+picSaveStr);

		postData.put("sex", String.valueOf(settingPage.parseSex(sexStr)));
		postData.put("location",location);
		postData.put("birthday",birthday);
		postData.put("profile",profile);
		postData.put("picCount",String.valueOf(settingPage.avatarChanged));
		
		// isSearch and settingsave go through the reverse mapping, settingage through the direct
		// one.
		postData.put("isSearch",settingPage.sexToReverseValue(phoneHideStr));
		postData.put("settingage",settingPage.sexToValue(ageHideStr));
		postData.put("settingsave",settingPage.sexToReverseValue(picSaveStr));

		// With no new background, the tag of the first visible option is sent as
		// defaultChosenBackground, and the key is left out if none is visible. A new background
		// sends backgroundPicCount instead.
		if(settingPage.backgroundChanged == 0)
		{
			for(int j=0;j<settingPage.backgroundOptions.length;j++)
			{
				if(settingPage.backgroundOptions[j].getVisibility() == View.VISIBLE)
				{
					String bgTag = (String)settingPage.backgroundOptions[j].getTag(settingPage.backgroundOptions[j].getId());
					postData.put("defaultChosenBackground",bgTag);
					break;
				}
			}
		}
		else
		{
			postData.put("backgroundPicCount",String.valueOf(settingPage.backgroundChanged));
		}
		
		settingPage.iWebUtil.postToServer("postupdateprofileinformation", postData, dataPathArray, true, settingPage);	
		settingPage.getRightButton().setClickable(false);
	}   
}
