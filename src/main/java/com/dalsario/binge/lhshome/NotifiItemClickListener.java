/*
 * Opens the screen that a tapped notification points to, then closes the notification dialog. The
 * tapped row's notifiUnit is read from the list adapter, its type is sent as an analytics event,
 * and an argument bundle that always carries the notification id is filled according to the type.
 * The type is compared against the dialog's type constants in a fixed order. Some types push a
 * named fragment on the root container, while others wrap a content fragment in an epxfragment and
 * push that. A type that matches none of the constants opens nothing but still dismisses the
 * dialog.
 */
package com.dalsario.binge.lhshome;
import com.dalsario.binge.api_util.ContentData$notifiUnit;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.message.EPXMessageListFragment;
import com.dalsario.binge.restoMain.RestoComment;
import com.dalsario.binge.rhsgift.RHS_NewGiftShare;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

class NotifiItemClickListener implements AdapterView.OnItemClickListener {

	final LhsNotiDialog dialog;

	NotifiItemClickListener(LhsNotiDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Without a toolbar config there is no root container to navigate with, so the tap is
		// ignored and the dialog stays open.
		if (dialog.toolbarConfig == null) {
			return;

		}
		// The cast assumes that every adapter item is a notifiUnit.
		ContentData$notifiUnit unit = (ContentData$notifiUnit) dialog.listView.getAdapter().getItem(
				position);
		LogUtils.i(dialog.logTag, "____iType_____" + unit.iType);
		LogUtils.i(dialog.logTag, "____notifiType_____" + dialog.notificationType);

		int type = unit.iType;

		HashMap<String, String> countMap = new HashMap<String, String>();
		countMap.put("type", type + "");
		// The type is sent as a string under the key type, with the open-notification event name.
		commonUtil.MobclickAgentSend("lhshomepage_opennotif", countMap);

		Bundle args = new Bundle();
		args.putString("notiId", unit.iId + "");

		// The first matching branch wins, so if two type constants were equal, the earlier branch
		// would handle both.
		if (type == dialog.typeNotice) {
			args.putString("uid", unit.iSenderUID + "");
			dialog.toolbarConfig.getRoot().pushToRightNewFragmentByName(
					"userprofile", args);
		} else if (type == dialog.typeQuote || type == dialog.typeLike) {
			final epxfragment fragmentContainer = new epxfragment();
			EPXMessageListFragment content = EPXMessageListFragment
					.getInstance(fragmentContainer);

			// Quote and like notifications open a message list with the sender, passing the
			// sender's id, name and avatar URL alongside the notification id.
			args.putInt("fUserId", unit.iSenderUID);
			args.putString("fUserName", unit.iSender);
			args.putString("fAvar", unit.iSenderURL);
			fragmentContainer.configureWithContent(content);
			content.setArguments(args);
			dialog.toolbarConfig.getRoot().pushNewContentFragment(true,
					fragmentContainer);
		} else if (type == dialog.typeMention) {
			// The share and claim-success messages are stored in preferences before the gift share
			// screen is built.
			StoreSharedPreferUtil.storGiftInfoLhsPrefer(unit.iShareMsg,unit.iClaimSuccessfulMsgFromNotify);
			
			epxfragment fragmentContainer = new epxfragment();
			RHS_NewGiftShare gift = RHS_NewGiftShare.getInstance(fragmentContainer, false, unit.iReferenceURL, "", -1,unit.iTitle);
			fragmentContainer.configureWithContent(gift);
			dialog.toolbarConfig.getRoot().pushNewContentFragment(false,
					fragmentContainer);
		} else if (type == dialog.typeFollow || type == dialog.typeReplyComment) {

			args.putInt("fid", unit.iReferenceId);
			// Follow and reply-comment notifications open the food page for the referenced id,
			// with a count of 3.
			args.putInt("count", 3);
			dialog.toolbarConfig.getRoot().pushToRightNewFragmentByName(
					"food_main", args);
		} else if (type == dialog.typeInvite || type == dialog.typeGiftReply) {
			
			// Invite and gift-reply notifications pass the referenced id as saycheeseid to the
			// saycheese_main page.
			args.putInt("saycheeseid", unit.iReferenceId);
			
			dialog.toolbarConfig.getRoot().pushToRightNewFragmentByName(
					"saycheese_main", args);
		} else if (type == dialog.typeCommentReply) {
			epxfragment fragmentContainer = new epxfragment();
			MenuFood_main content = MenuFood_main.newInstance(
					fragmentContainer, unit.iReferenceId, -1, null, unit.iId + "");
			fragmentContainer.configureWithContent(content);
			dialog.toolbarConfig.getRoot().pushNewContentFragment(false,
					fragmentContainer);
		} else if (type == dialog.typeGiftNotice) {
			// Unlike the other branches, this container comes from epxfragment.getInstance rather
			// than a new instance.
			final epxfragment fragmentContainer = epxfragment.getInstance();
			RestoComment restoComment = RestoComment.getInstance(unit.iBlackboardName,fragmentContainer, unit.iReferenceId,
					unit.iId + "");
			fragmentContainer.configureWithContent(restoComment);
			dialog.toolbarConfig.getRoot().pushNewContentFragment(true,
					fragmentContainer);
		} else if (type == dialog.typeReply) {
			// Here the referenced id, not the sender id, becomes the uid, and the ischalk flag is
			// set to true.
			args.putString("uid", unit.iReferenceId + "");
			args.putBoolean("ischalk", true);
			dialog.toolbarConfig.getRoot().pushToRightNewFragmentByName(
					"userprofile", args);
		}

		// Dismissal happens for every type, matched or not, once the tap has passed the toolbar
		// check.
		dialog.dismiss();
	}
}
