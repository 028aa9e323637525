/*
 * Carries out the row actions for the fragment. sentFollow shows the progress bar and posts a
 * follow request, whose reply or error comes back to the fragment's callbacks. sentSingleSms opens
 * an SMS composer addressed to the number, with an invitation text followed by a link. The link is
 * the app's default share link, or the "link" argument in share mode; if share arguments are
 * missing there, no composer opens.
 */
package com.dalsario.binge.contactList;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.dalsario.binge.R;
import com.dalsario.binge.StaticConstants;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

import java.util.HashMap;

class FoodiesContactPhoneAction implements FoodiesContactAdapter$sendPhoneInterface {

	final FoodiesContact contactFragment;
	
	FoodiesContactPhoneAction(FoodiesContact foodiesContact) {
		this.contactFragment = foodiesContact;
	}
	
	public void sentFollow(int uid) {
		contactFragment.addprogressbar(contactFragment.rootView, R.id.foodiescontactframe);
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("friend_uid", String.valueOf(uid));
		
		contactFragment.iWebUtil.postToServer("followuser", hashMap, null, true,
				contactFragment);
	}
	
	public void sentSingleSms(String phoneNumber) {
		commonUtil.MobclickAgentSend("myfoodiespage_contactsinvitesms", null);
		
		Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		
		String link = StaticConstants.shareBingeUri;
		if (contactFragment.isShare) {
			if (contactFragment.shareArguments == null) {
				return;
			} else {
				link = contactFragment.shareArguments.getString("link");
				link = DealUtils.getInstance().cleanString(link);
			}
		}
		
		StringBuilder sb = new StringBuilder(contactFragment.getString(R.string.invitation));
		String linkHtml = "<font color='#00FF00'><a href=\"" + link + "\">" + link + "</a></FONT>";
		String html = "" + linkHtml;
		// fromHtml turns the markup into styled text, and toString keeps only its text, so the
		// body is the invitation followed by the link written once as plain text.
		sb.append(Html.fromHtml(html));
		intent.putExtra("sms_body", sb.toString());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		contactFragment.startActivity(intent);
	}
}
