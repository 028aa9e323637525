/*
 * Dispatches a click on one of the share panel's icons, chosen by view id, to the matching share
 * route, using the data that its ShareViewAdmin holds. Every handled id first checks DealUtils'
 * fast double click guard, so a quick repeat click does nothing. Renren, Sina, SMS, email and
 * WeChat chat need shareBundle; QQ and the wx icon need koulingBundle; the contact option needs
 * userBundle, a logged-in user and a network. When the data a branch needs is null, it shows a
 * share_error toast instead. The QQ and wx paths cache the clipboard service in the admin and pass
 * control to a dialog listener that finishes the share.
 */
package com.dalsario.binge.widget;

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

class ShareOptionClickListener implements View.OnClickListener {
	final ShareViewAdmin shareViewAdmin;

	ShareOptionClickListener(ShareViewAdmin paramShareViewAdmin) {
		this.shareViewAdmin = paramShareViewAdmin;
	}

	@SuppressWarnings("deprecation")
	public void onClick(View v) {
		int id = v.getId();
		// This is the container that the SMS branch fills with the contact list and pushes onto
		// the root activity.
		epxfragment epxnewfragment = new epxfragment();
		String shareUri;
		switch (id) {
		// The QR option needs no share data and goes straight to the admin's callback, so it works
		// before any bundle is set.
		case R.id.admin_share_myqr:
			if (!DealUtils.getInstance().isFastDoubleClick())
				this.shareViewAdmin.iCallBack.showMyQr(false);
			break;

		case R.id.admin_share_renren:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if (this.shareViewAdmin.shareBundle != null)
					BellaTixApplication.getInstance().getRootActivity()
							.ShareRenrenIntent(this.shareViewAdmin.shareBundle);
				else {
					commonUtil.showToast(R.string.share_error);
				}
			}
			break;
		case R.id.admin_share_sina:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if (this.shareViewAdmin.shareBundle != null) {
					// The link is written into the admin's own bundle, not a copy, so it stays set
					// for every later share that reads the same bundle.
					shareViewAdmin.shareBundle.putString("link",StaticConstants.shareBingeUri);					
					BellaTixApplication.getInstance().getRootActivity()
							.ShareSinaIntent(this.shareViewAdmin.shareBundle);					
				}
				else {
					commonUtil.showToast(R.string.share_error);
				}
			}
			break;
		case R.id.admin_share_sms:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if (this.shareViewAdmin.shareBundle != null) {
					// SMS is the only shareBundle branch that checks the network first. With no
					// network it shows unavailable_network and pushes nothing.
					if (commonUtil
							.isNetworkAvailable(BellaTixApplication
									.getInstance().getContext())) {
						FoodiesContact contact = FoodiesContact.newInstance(epxnewfragment);
						// The share=true flag also lands in the admin's bundle, so the contact
						// fragment's arguments and later options all see it.
						this.shareViewAdmin.shareBundle.putBoolean("share", true);
						contact.setArguments(this.shareViewAdmin.shareBundle);
						// The contact fragment is wrapped in epxnewfragment, and the wrapper is
						// what gets pushed.
						epxnewfragment.configureWithContent(contact);
						BellaTixApplication.getInstance().getRootActivity()
								.pushNewContentFragment(false, epxnewfragment);
					} else {
						commonUtil.showToast(R.string.unavailable_network);
					}
				} else {
					commonUtil.showToast(R.string.share_error);
				}
			}
			break;
		case R.id.admin_share_email:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if (this.shareViewAdmin.shareBundle != null) {
					// Email needs only a non-null bundle and reads nothing from it; the message
					// always links to StaticConstants.shareBingeUri.
					shareUri=StaticConstants.shareBingeUri;
					Intent localIntent = new Intent(Intent.ACTION_SEND, Uri.fromParts("mailto", "", null));
					localIntent.putExtra(Intent.EXTRA_SUBJECT, this.shareViewAdmin.context
							.getString(R.string.share_content_title));
					// The body is built as HTML: a bold detail paragraph, then a small coloured
					// link whose text and target are both the share URI. Html.fromHtml turns this
					// into styled text for EXTRA_TEXT.
					String mailUpDetail = "<p><b>" 
							+ this.shareViewAdmin.context.getString(R.string.share_content_detail) + "</p>";
					String linkString = "<small><p><font color='#5C4033'><a href="
							+ "\"" + shareUri + "\">" + shareUri + "</a></FONT></p></small>";
					localIntent.putExtra(Intent.EXTRA_TEXT,
							Html.fromHtml(mailUpDetail + linkString));
					// The message/rfc822 type limits the chooser to apps that handle email
					// messages.
					localIntent.setType("message/rfc822");
					this.shareViewAdmin.context.startActivity(Intent
							.createChooser(localIntent, this.shareViewAdmin.context
								.getString(R.string.share_choose)));
				} else {
					commonUtil.showToast(R.string.share_error);
				}
			}
			break;
		case R.id.admin_share_qq:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if (this.shareViewAdmin.koulingBundle != null) {
					// The clipboard service is fetched once and cached in the admin, because
					// QQKoulingDialogListener later reads clipboardManager from there. The wx
					// branch fills and reuses the same cache.
					if (this.shareViewAdmin.clipboardManager == null)
						this.shareViewAdmin.clipboardManager = ((ClipboardManager) this.shareViewAdmin.context
								.getSystemService(Context.CLIPBOARD_SERVICE));
					// The dialog shows the kouling text as its message, share_openthirdapp as the
					// confirm label and cancel as the other label. The two booleans are passed
					// through unchanged. QQKoulingDialogListener copies the text and starts the QQ
					// share when the user confirms.
					Util_ui
							.getInstance()
							.showAlertDialogByStyle(
									BellaTixApplication.getInstance()
											.getRootActivity(),
									this.shareViewAdmin.context
											.getString(R.string.share_tip),
									this.shareViewAdmin.koulingBundle
											.getString("copyStr"),
									this.shareViewAdmin.context
											.getString(R.string.share_openthirdapp),
									this.shareViewAdmin.context
											.getString(R.string.cancel),
									true, false,
									new QQKoulingDialogListener(this));
				} else {
					commonUtil.showToast(R.string.share_error);
				}
			}
			break;

		case R.id.admin_share_wx:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if(this.shareViewAdmin.koulingBundle != null){
					if(this.shareViewAdmin.clipboardManager == null)
					this.shareViewAdmin.clipboardManager = ((ClipboardManager) this.shareViewAdmin.context
							.getSystemService(Context.CLIPBOARD_SERVICE));
					// This is the same flow as QQ, but the confirm goes to
					// WXChatKoulingDialogListener, which ends in the root activity's WeChat
					// kouling share.
					Util_ui.getInstance().showAlertDialogByStyle(	BellaTixApplication.getInstance().getRootActivity(),
									this.shareViewAdmin.context.getString(R.string.share_tip),
									this.shareViewAdmin.koulingBundle.getString("copyStr"),
									this.shareViewAdmin.context.getString(R.string.share_openthirdapp),
									this.shareViewAdmin.context.getString(R.string.cancel),
									true, false,	new WXChatKoulingDialogListener(this));
				}
				else{
					commonUtil.showToast(R.string.share_error);
				}
				
			}
			break;

		case R.id.admin_share_wx_chat:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				if (this.shareViewAdmin.shareBundle != null) {
					// As in the Sina branch, the link is set in the admin's bundle.
					// WXEntryActivity then starts with the whole bundle under "share" and
					// weichat=1 as extras.
					shareViewAdmin.shareBundle.putString("link",StaticConstants.shareBingeUri);					
					Intent localIntent = new Intent(this.shareViewAdmin.context,
							WXEntryActivity.class);
					localIntent.putExtra("share", shareViewAdmin.shareBundle);
					localIntent.putExtra("weichat", 1);
					shareViewAdmin.context.startActivity(localIntent);
				} else {
					commonUtil.showToast(R.string.share_error);
				}
			}
			break;
			
		case R.id.admin_share_contact_em:
			if (!DealUtils.getInstance().isFastDoubleClick()){	
				// Login, then network, then userBundle are checked in that order. Only the first
				// failing check shows its toast.
				if(!BellaTixApplication.getInstance().getRootActivity().isUserLogin){
					commonUtil.showToast(R.string.need_login_eat);
				}
				else if(!commonUtil.isNetworkAvailable( BellaTixApplication.getInstance().getContext())){
					commonUtil.showToast(R.string.unavailable_network);
				}
				else if(this.shareViewAdmin.userBundle != null){
					// linkType and linkRef come from setShareUser, which stored linkType as a
					// string. The search fragment is slid up by the toolbarConfig given to
					// configureInitialLayout.
					EPXMessageSearchFragment epxsearch = EPXMessageSearchFragment.getInstance(this.shareViewAdmin.
							toolbarConfig, true, this.shareViewAdmin.userBundle.getString("linkType"),
							this.shareViewAdmin.userBundle.getString("linkRef"));
					this.shareViewAdmin.toolbarConfig.slideUpNewFragment(epxsearch);
				}
				else{
					commonUtil.showToast(R.string.share_error);
				}
			}
			break;			
		default:
			break;
		}
	}
}
