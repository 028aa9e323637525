/*
 * Routes each button of the share slide view to its action by view id, with two ids mapped to each
 * case. The two tab cases swap which panel is visible. The share cases mostly follow one pattern:
 * drop a fast double click, check that the needed bundle exists, log a named analytics event
 * carrying the bundle's type, then share through the root activity, an intent, a confirmation
 * dialog or a pushed fragment. Data comes from the slide view's shareBundle, shareKouLingData and
 * shareUserBundle, and some cases write into shareBundle.
 */
package com.dalsario.binge.restoMain;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.StaticConstants;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.contactList.FoodiesContact;
import com.dalsario.binge.message.EPXMessageSearchFragment;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.wxapi.WXEntryActivity;

import java.util.HashMap;

class ShareClickListener implements android.view.View.OnClickListener {
	final RestoSlideView slideView;

	ShareClickListener(RestoSlideView slidView) {
		slideView = slidView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A new analytics map and fragment container are created for each click. The map only ever
		// holds the "type" key.
		HashMap<String, String> map = new HashMap<String, String>();
		epxfragment container = new epxfragment();
		switch (id) {

		// Secondary tab: highlights the secondary button and shows sectionView while hiding pane.
		// The primary case below does the reverse.
		case R.id.share_tab_secondary_view:
		case R.id.secondaryButton:
			commonUtil.setBackgroundBitmap(slideView.primaryButton, R.drawable.share_primary_button);
			commonUtil.setBackgroundBitmap(slideView.secondaryButton, R.drawable.share_secondary_button_pressed);
			slideView.sectionView.setVisibility(View.VISIBLE);
			slideView.pane.setVisibility(View.GONE);
			break;
		case R.id.share_tab_primary_view:
		case R.id.primaryButton:
			commonUtil.setBackgroundBitmap(slideView.primaryButton, R.drawable.share_primary_button_highlighted);
			commonUtil.setBackgroundBitmap(slideView.secondaryButton, R.drawable.share_secondary_button);
			slideView.pane.setVisibility(View.VISIBLE);
			slideView.sectionView.setVisibility(View.GONE);
			break;
		// The Renren share passes shareBundle as it is, without setting "link" as the Weibo and
		// moments cases do.
		case R.id.share_renren_imageview:
		case R.id.id_resto_slide_view_795:
			// Each guarded case returns without effect when DealUtils reports a fast double click.
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				// A missing bundle shows the no-data toast and returns before any analytics event
				// is logged.
				if (slideView.shareBundle == null) {
					commonUtil.showToast(R.string.nodata_failed);
					return;
				}
				map.put("type", slideView.shareBundle.getString("type"));
				commonUtil.MobclickAgentSend("sharesocial_renren", map);
				BellaTixApplication.getInstance().getRootActivity().ShareRenrenIntent(slideView.shareBundle);
			}

			break;

		case R.id.share_sinaweibo_imageview:
		case R.id.sinaShare:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if (slideView.shareBundle == null) {
					commonUtil.showToast(R.string.nodata_failed);
					return;
				}
				map.put("type", slideView.shareBundle.getString("type"));
				commonUtil.MobclickAgentSend("sharesocial_weibo", map);
				// The link is written into shareBundle itself, so it stays there for later actions
				// on this slide view, including the email case, which reads "link".
				slideView.shareBundle.putString("link", StaticConstants.shareBingeUri);
				BellaTixApplication.getInstance().getRootActivity().ShareSinaIntent(slideView.shareBundle);
			}
			break;
		case R.id.share_QQ_imageview:
		// QQ uses shareKouLingData instead of shareBundle. It shows a dialog whose message is
		// copyStr, and the copy and share happen in QqKoulingDialogListener.
		case R.id.id_resto_slide_view_794:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if (slideView.shareKouLingData == null) {
					commonUtil.showToast(R.string.nodata_failed);
					return;
				}
				map.put("type", slideView.shareKouLingData.getString("type"));
				commonUtil.MobclickAgentSend("sharesocial_qq", map);
				// The clipboard manager is created on first use and kept on the slide view,
				// because both dialog listeners dereference it without a null check.
				if (slideView.clipboardManager == null) {
					slideView.clipboardManager = (ClipboardManager) slideView.context
							.getSystemService(Context.CLIPBOARD_SERVICE);
				}
				Util_ui.getInstance().showAlertDialogByStyle(BellaTixApplication.getInstance().getRootActivity(),
						slideView.context.getString(R.string.shareimform_tips_title), slideView.shareKouLingData.getString("copyStr"),
						slideView.context.getString(R.string.subscribe_ok), slideView.context.getString(R.string.subscribe_cancel),
						true, false, new QqKoulingDialogListener(this));
			}
			break;
		// The moments share starts WXEntryActivity with shareBundle under "share" and "weichat"
		// set to 1.
		case R.id.share_weixinchat_imageview:
		case R.id.weixinShare_friCircle:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if (slideView.shareBundle == null) {
					commonUtil.showToast(R.string.nodata_failed);
					return;
				}
				map.put("type", slideView.shareBundle.getString("type"));
				commonUtil.MobclickAgentSend("sharesocial_weixinall", map);
				slideView.shareBundle.putString("link", StaticConstants.shareBingeUri);
				Intent intent = new Intent(slideView.context, WXEntryActivity.class);
				intent.putExtra("share", slideView.shareBundle);
				intent.putExtra("weichat", 1);
				slideView.context.startActivity(intent);
			}
			break;
		case R.id.share_weixinwechat_imageview:
		// WeChat chat follows the QQ flow using WxKoulingDialogListener, and it logs the same
		// sharesocial_weixinall event as the moments case.
		case R.id.weixinShare:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if (slideView.shareKouLingData == null) {
					commonUtil.showToast(R.string.nodata_failed);
					return;
				}
				map.put("type", slideView.shareKouLingData.getString("type"));
				commonUtil.MobclickAgentSend("sharesocial_weixinall", map);
				if (slideView.clipboardManager == null) {
					slideView.clipboardManager = (ClipboardManager) slideView.context
							.getSystemService(Context.CLIPBOARD_SERVICE);
				}
				Util_ui.getInstance().showAlertDialogByStyle(BellaTixApplication.getInstance().getRootActivity(),
						slideView.context.getString(R.string.shareimform_tips_title), slideView.shareKouLingData.getString("copyStr"),
						slideView.context.getString(R.string.subscribe_ok), slideView.context.getString(R.string.subscribe_cancel),
						true, false, new WxKoulingDialogListener(this));
			}
			break;
		// The contact share also requires a network connection. It marks shareBundle with
		// share=true, passes it as FoodiesContact's arguments, wraps the fragment in container and
		// pushes it without animation flag true.
		case R.id.share_contacter_button:
		case R.id.SMSShare:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if (slideView.shareBundle == null) {
					commonUtil.showToast(R.string.nodata_failed);
					return;
				}
				if (!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
					commonUtil.showToast(R.string.network_not_connected);
					return;
				}
				map.put("type", slideView.shareBundle.getString("type"));
				commonUtil.MobclickAgentSend("sharesocial_contact", map);
				FoodiesContact fragment = FoodiesContact.newInstance(container);
				slideView.shareBundle.putBoolean("share", true);
				fragment.setArguments(slideView.shareBundle);
				container.configureWithContent(fragment);
				BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(false, container);
			}
			break;
		// The message share checks login, then network, then shareUserBundle, in that order. It
		// then slides up a message search fragment built from linkType and linkRef.
		case R.id.share_message_button:
		case R.id.id_resto_slide_view_79a:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if (!BellaTixApplication.getInstance().getRootActivity().isUserLogin) {
					commonUtil.showToast(R.string.message_please_login);
					return;
				}
				if (!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
					commonUtil.showToast(R.string.network_not_connected);
					return;
				}
				if (slideView.shareUserBundle == null) {
					commonUtil.showToast(R.string.nodata_failed);
					return;
				}
				map.put("type", slideView.shareUserBundle.getString("type"));
				commonUtil.MobclickAgentSend("sharesocial_message", map);
				EPXMessageSearchFragment f = EPXMessageSearchFragment.getInstance(slideView.toolbar, true,
						slideView.shareUserBundle.getString("linkType"), slideView.shareUserBundle.getString("linkRef"));
				slideView.toolbar.slideUpNewFragment(f);
			}
			break;

		case R.id.share_weiboyanzheng_imageview:
		// This case logs sharesocial_email and builds an email from the subject string, a regards
		// line and the cleaned link as an HTML anchor.
		case R.id.id_resto_slide_view_79c:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if (slideView.shareBundle == null) {
					commonUtil.showToast(R.string.nodata_failed);
					return;
				}
				map.put("type", slideView.shareBundle.getString("type"));
				commonUtil.MobclickAgentSend("sharesocial_email", map);
				String link = DealUtils.getInstance().cleanString(slideView.shareBundle.getString("link"));
				// A mailto Uri with an empty recipient plus type message/rfc822 aims the chooser
				// at mail-handling apps.
				Intent intent1 = new Intent(Intent.ACTION_SEND, Uri.fromParts("mailto", "", null));
				intent1.putExtra(Intent.EXTRA_SUBJECT, slideView.context.getString(R.string.profile_respect));
				String start = "<p><b>" + slideView.context.getString(R.string.mail_regards) + "</p>";

				String end = "<small><p>" + "<font color='#5C4033'>" + "<a href=\"" + link + "\">" + link
						+ "</a></FONT></p></small>";
				intent1.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(start + end));
				intent1.setType("message/rfc822");
				slideView.context.startActivity(Intent.createChooser(intent1,
						slideView.context.getString(R.string.changeresto_chooseemail)));
			}
			break;
		case R.id.share_qr_button:
		// The QR case needs no bundle; it only asks the callback to show the QR, passing false.
		case R.id.id_resto_slide_view_79e:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				slideView.iCallBack.showMyQr(false);
			}
			break;
		case R.id.share_repost_button:
		case R.id.id_resto_slide_view_79f:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				// A resto login is refused before the user-login check, so it sees
				// resto_repost_unsupported even when isUserLogin is false.
				if (BellaTixApplication.getInstance().getRootActivity().isRestoLogin) {
					commonUtil.showToast(R.string.resto_repost_unsupported);
					return;
				}
				if (!BellaTixApplication.getInstance().getRootActivity().isUserLogin) {
					commonUtil.showToast(R.string.message_please_login);
					return;
				}
				slideView.iCallBack.repost();
			}
			break;
		default:
			break;
		}
	}

}
