/*
 * Handles taps on the add-foodies screen's two action buttons, reading all its state from the
 * owning fragment. The main button opens the user's profile when friendStatus is -1 or blockStatus
 * is 1. Otherwise it shows a progress bar and posts a "followuser" request, passing the fragment
 * as the callback. The private button opens an SMS composer to the fragment's registered number,
 * with a share link, and then finishes the hosting activity.
 */
package com.dalsario.binge.qr;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.StaticConstants;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

class AddFoodiesActionListener implements View.OnClickListener {

	final AddFoodiesFragment fragment;

	AddFoodiesActionListener(AddFoodiesFragment addFoodiesFragment) {
		fragment = addFoodiesFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.af_bn_action: {
			LogUtils.i(this.fragment.logTag, "___uid______" + this.fragment.userId);
			LogUtils.i(this.fragment.logTag, "___friendStatus______" + this.fragment.friendStatus);
			LogUtils.i(this.fragment.logTag, "___iBlockStatus______" + this.fragment.blockStatus);
			// Either condition sends the user to the profile instead of following, so no request
			// is made in that case.
			if (this.fragment.friendStatus == -1 || this.fragment.blockStatus == 1)
				this.fragment.navigateToProfile(this.fragment.userId);
			else {
				this.fragment.addprogressbar(this.fragment.rootView, R.id.addfoodies_progress_layout);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("friend_uid", this.fragment.userId + "");
				// The fragment is passed as the callback, so it receives the "followuser" reply
				// and must hide the progress bar added just above.
				this.fragment.iWebUtil.postToServer("followuser", map, null, true, this.fragment);
			}
		}
		break;
		case R.id.af_bn_action_private: {
			Uri smsToUri = Uri.parse("smsto:" + this.fragment.registerNumber);
			Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
			String share = StaticConstants.shareBingeUri;
			String smsContent = "<font color='#00FF00'>" + "<a href=\"" + share + "\">" + share + "</a></FONT>";
			// Concatenating the Spanned from Html.fromHtml with a String keeps only its
			// characters, so the body is the greeting followed by the share link as plain text.
			intent.putExtra("sms_body", (this.fragment.getString(R.string.hey_text) + Html.fromHtml(smsContent + "")));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.fragment.startActivity(intent);
			// The activity is finished right after the SMS composer is launched.
			this.fragment.getActivity().finish();
		}
		break;
		default:
			break;
		}
	}

}
