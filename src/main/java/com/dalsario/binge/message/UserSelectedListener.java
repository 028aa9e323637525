/*
 * Acts on a user picked from the search results. In share mode it checks that a link id exists,
 * that the network is up and that the user is logged in, then asks BackgroundWebIntentService to
 * send the link to that user. Otherwise it opens the message list with that user. Both successful
 * paths close the search fragment afterwards.
 */
package com.dalsario.binge.message;

import android.content.Intent;
import android.os.Bundle;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData$followUser;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class UserSelectedListener implements MsgFoodiesListAdapter$msgUserSelectedInterface {

	final EPXMessageSearchFragment fragment;

	UserSelectedListener(EPXMessageSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void itemSeleced(ContentData$followUser user) {
		if (fragment.shareMode) {
			String linkId = fragment.shareArguments.getString("linkRef");
			String linkType = fragment.shareArguments.getString("linkType");
			LogUtils.i(fragment.logTag, "__EPXMessageSearch share__linkId==__" + linkId + "__linkType==_" + linkType);

			// The checks run in order: missing link first, then network, then login, and only the
			// first failure shows a toast.
			if (linkId == null) {
				commonUtil.showToast(R.string.m_share_edit_inform);
			} else {
				boolean isNetworkError = commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext()) ? false : true;
				boolean isUserLogin = BellaTixApplication.getInstance().getRootActivity().isUserLogin;
				if (isNetworkError) {
					commonUtil.showToast(R.string.disconnect);
				} else if (!isUserLogin) {
					commonUtil.showToast(R.string.mine_login_pls);
				} else {
					// The request is only started here; the success toast follows at once, without
					// waiting for the service's result.
					Intent mailServiceIntent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
					mailServiceIntent.putExtra("api", "sharelink");
					mailServiceIntent.putExtra("linkType", linkType);
					mailServiceIntent.putExtra("linkRef", linkId);
					mailServiceIntent.putExtra("tokenReq", true);
					// to_uid is sent as a string built from the user id.
					mailServiceIntent.putExtra("to_uid", user.iUid + "");
					BellaTixApplication.getInstance().getContext().startService(mailServiceIntent);
					
					fragment.toolbarConfig.popContentFragmentFromepx();
					commonUtil.showToast(R.string.m_share_send_success);
				}
			}

		} else {
			// The message list is wrapped in a new epxfragment container and given the user's id,
			// name and avatar. It is pushed before the search fragment is popped.
			epxfragment epxf = new epxfragment();
			EPXMessageListFragment listFrag = EPXMessageListFragment.getInstance(epxf);
			Bundle bundle = new Bundle();
			bundle.putInt("fUserId", user.iUid);
			bundle.putString("fUserName", user.iUserName);
			bundle.putString("fAvar", user.iUserAvatar);
			listFrag.setArguments(bundle);
			epxf.configureWithContent(listFrag);
			BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(true, epxf);
			fragment.toolbarConfig.popContentFragmentFromepx();
		}
	}

}
