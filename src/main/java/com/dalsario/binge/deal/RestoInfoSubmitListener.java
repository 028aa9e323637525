/*
 * Collects the settings page's edited restaurant details into a single multipart update request.
 * Text fields are read and cleaned, each push-notification switch is converted with toFlagValue,
 * and optional fields are included only when set. The chosen cover photo is moved to the front of
 * the photo list before the photos are attached as numbered file parts. A progress bar is then
 * added, and the request is posted with the page as its callback.
 */
package com.dalsario.binge.deal;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.fileDataObject;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

class RestoInfoSubmitListener implements View.OnClickListener {

	final Admin_setpage page;

	RestoInfoSubmitListener(Admin_setpage pageIn){
		page = pageIn;
	}

	@Override
	public void onClick(View v) {

		// The button stays disabled from here on, so repeated taps cannot send duplicate updates
		// while the request is in flight.
		v.setClickable(false);

		commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.rootView);
		
		String city = page.cityText.getText().toString();

		String address = page.addressEdit.getText().toString();
		// Emoji are stripped first and the string trimmed after; the post code is cleaned the same
		// way, while city and phone are sent as typed.
		address = DealUtils.getInstance().removeEmojiStr(address);
		address = DealUtils.getInstance().cleanTrimString(address);

		String phone = page.phoneEdit.getText().toString();

		String post_code = page.postCodeEdit.getText().toString();
		post_code = DealUtils.getInstance().removeEmojiStr(post_code);
		post_code = DealUtils.getInstance().cleanTrimString(post_code);

		//Push
		String chalkPush = page.chalkPushSwitch.getCurrentText().toString(); 

		String receiveCheesePush = page.cheesePushSwitch.getCurrentText().toString();

		String receiveFoodPush = page.foodPushSwitch.getCurrentText().toString();

		String receiveRestoPush = page.restoPushSwitch.getCurrentText().toString();


		//Update
		HashMap<String,String> args = new HashMap<String,String>();

		args.put("rid", page.restoInfo.iRid+"");
		args.put("city", city);
		args.put("address", address);
		args.put("telephone", phone);
		args.put("postCode", post_code);
		
		// The remote image URL and the deleted-pictures list are sent only when present, so a null
		// value never becomes an argument.
		if(page.remotePicUrl!=null){
			args.put("defaultImage", page.remotePicUrl);
		}
		args.put("picCount", page.photoCount+"");
		
		if(page.placeholderText != null){
			args.put("deletePictures", page.placeholderText);
		}
		

		LogUtils.d(page.logTag, "iReceiveRestoPush======"+receiveFoodPush);
		LogUtils.d(page.logTag, "iReceiveRestoPush======"+receiveCheesePush);
		LogUtils.d(page.logTag, "receiveCheesePush======"+receiveRestoPush);

		LogUtils.d(page.logTag, "receiveChalkPush======"+chalkPush);
		// Each switch's displayed text is converted to the flag value the server expects.
		args.put("receiveFoodPush", page.toFlagValue(receiveFoodPush));
		args.put("receiveRestoPush", page.toFlagValue(receiveRestoPush));
		args.put("receiveCheesePush", page.toFlagValue(receiveCheesePush));
		args.put("receiveChalkPush", page.toFlagValue(chalkPush));


		args.put("openingTime", page.openingTime);
		args.put("openingDay", page.openingDay);


		ArrayList<fileDataObject> al = new ArrayList<fileDataObject>();
		
		LogUtils.d(page.logTag, "defaultFilepath==____" + page.localPicPath);
		
		// Requires localPhotoPaths to be non-empty whenever a cover path is set. The cover is
		// swapped to index 0: with [A,B,C] and cover C, the loop sets index 2 to A, then index 0
		// becomes C, giving [C,B,A].
		if((page.localPicPath!=null) && !page.localPicPath.equalsIgnoreCase(page.localPhotoPaths.get(0))){

			for(int pos=0;pos<page.localPhotoPaths.size();pos++){
				String file = page.localPhotoPaths.get(pos);

				if(page.localPicPath.equalsIgnoreCase(file)){
					page.localPhotoPaths.set(pos, page.localPhotoPaths.get(0));
					break;
				}
			}

			page.localPhotoPaths.set(0, page.localPicPath);
		}
		

		for(int i=0;i<page.localPhotoPaths.size();i++){

			String filePath = page.localPhotoPaths.get(i);

			if(filePath!=null){
				// Parts are numbered from 1 by list position, and null entries are skipped without
				// renumbering, so [A,null,C] uploads myPicture1 and myPicture3.
				al.add(new fileDataObject("myPicture" + (i + 1), "image/jpeg", filePath));
			} 
			else{
				LogUtils.d(page.logTag, "____getpicload null");
			}

		}

		args.put("type", page.restoType);
		
		LogUtils.i(page.logTag, "isPush====="+page.toFlagValue(receiveFoodPush)+"+"+page.toFlagValue(receiveCheesePush)+"+"+page.toFlagValue(receiveRestoPush)+"+"+page.toFlagValue(chalkPush));
		LogUtils.i(page.logTag, "picCount====="+page.photoCount);
		LogUtils.i(page.logTag, "defaultImage====="+page.remotePicUrl);
		LogUtils.i(page.logTag, "deleteStr====="+page.placeholderText);
		

		page.addprogressbar(page.rootView, R.id.save_info);
		
		page.iWebUtil.restopostToServer("resto_updateinformation", args, al, true, page);
	}

}
