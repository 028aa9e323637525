/*
 * Runs on the fragment's handler after the loader thread has filled the contact list, and turns
 * that list into the expandable list's adapter. It first calls collectPhoneNumbers, which builds
 * the letter groups as a side effect and returns the comma-joined numbers. If there are no numbers
 * it only hides the progress bar and shows a toast. Otherwise it wires up and installs the
 * adapter, and outside share mode it also posts the numbers to the server, whose reply later
 * reaches the fragment's didFinishLoading.
 */
package com.dalsario.binge.contactList;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

class ContactAdapterSetup implements Runnable {

	final ContactLoader loaderTask;
	
	ContactAdapterSetup(ContactLoader contactLoader) {
		this.loaderTask = contactLoader;
	}
	
	public void run() {
		// Must run before the adapter is built, because it creates the contactGroups and groupKeys
		// passed to the constructor below.
		String allPhone = loaderTask.contactFragment.collectPhoneNumbers();
		LogUtils.i(loaderTask.contactFragment.tag, "allPhone===" + allPhone);
		if (DealUtils.getInstance().cleanString(allPhone).length() == 0) {
			loaderTask.contactFragment.setProgressbarVisibility(false);
			commonUtil.showToast(R.string.error_request_without_none);
		}	else {
			loaderTask.contactFragment.adapter = new FoodiesContactAdapter(
					loaderTask.contactFragment.contactGroups, loaderTask.contactFragment.groupKeys);
			loaderTask.contactFragment.adapter.setRegistInfoList(loaderTask.contactFragment.registInfoList);
			loaderTask.contactFragment.adapter.sendPhoneInterface(loaderTask.contactFragment.phoneInterface);
			// Outside share mode the progress bar stays up until the server's reply or error hides
			// it; in share mode no request is sent, so it is hidden here.
			if (!loaderTask.contactFragment.isShare) {
				loaderTask.contactFragment.adapter.setLoginUid(loaderTask.contactFragment.loginUid);
				
			
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("phoneArray", allPhone);

				// The fragment is the callback, and it tells this reply apart by the
				// "getregistermobilepeople" path.
				loaderTask.contactFragment.iWebUtil.postToServer(
						"getregistermobilepeople", hashMap, null,
						true, loaderTask.contactFragment);
			} else {
				loaderTask.contactFragment.adapter.setIsShare(true);
				loaderTask.contactFragment.setProgressbarVisibility(false);
			}
			loaderTask.contactFragment.listView.setAdapter(loaderTask.contactFragment.adapter);
			int groupCount = loaderTask.contactFragment.adapter.getGroupCount();
			// Expands every group, because the group click listener swallows header clicks and the
			// user could not open them. For example, with 3 groups i runs 1..3 and expands indices
			// 0, 1, 2.
			for (int i = 1; i <= groupCount; i++) {
				loaderTask.contactFragment.listView.expandGroup(i - 1);
			}
		}
	}
}
