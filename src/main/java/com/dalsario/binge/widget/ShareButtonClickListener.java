/*
 * Sends clicks from the share panel's icons to one action each, chosen by view id. Each action is
 * dropped if DealUtils reports a fast double click. It then checks that ShareView holds the data
 * it needs: shareUserData for messages, shareKouLingData for the two dialog-based shares, and
 * shareBundleData for the rest. If that data is missing, a toast is shown instead. Before handing
 * off to the root activity, a new fragment, an external activity or a confirmation dialog, the
 * sharing actions send an analytics event carrying the data's umType.
 */
package com.dalsario.binge.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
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

class ShareButtonClickListener implements View.OnClickListener{

    final ShareView shareView;
    ShareButtonClickListener(ShareView shareView){
        this.shareView = shareView;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Gets one "type" entry, the data's umType turned into a string, just before each
        // analytics call.
        HashMap<String,String> map = new HashMap<String,String>();
        // Created on every click, but only the contact case uses it, as the toolbar wrapper around
        // FoodiesContact.
        epxfragment contentWithToolbarFragment = new epxfragment();
        switch (id) {
        // Each case also takes the id under which ShareView binds that icon.
        case R.id.imgbtn_action:
        case R.id.id_resto_slide_view_79f:
                // A resto login is checked first, so it gets its own refusal toast; otherwise
                // reposting needs a user login.
                if (!DealUtils.getInstance().isFastDoubleClick()) {
                    if (BellaTixApplication.getInstance().getRootActivity().isRestoLogin) {
                        commonUtil.showToast(R.string.resto_cannot_repost);
                    } else if (!BellaTixApplication.getInstance().getRootActivity().isUserLogin) {
                        commonUtil.showToast(R.string.no_login_tip);          
                    } else {
                        shareView.iCallBack.repost();
                    }
                }
                break;
            case R.id.share_message:
            case R.id.id_resto_slide_view_79a:
                // Checks run in this order: login, then network, then shareUserData. The message
                // search fragment gets linkType and linkRef and slides up through ShareView's
                // toolbarConfig.
                if (!DealUtils.getInstance().isFastDoubleClick()) {
                    if (!BellaTixApplication.getInstance().getRootActivity().isUserLogin) {
                        commonUtil.showToast(R.string.no_login_tip);          
                    } else {
                        if (!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
                            commonUtil.showToast(R.string.network_error_please_retry);
                        } else if (null==shareView.shareUserData) {
                            commonUtil.showToast(R.string.share_error);
                        } else {
                            map.put("type", shareView.shareUserData.getInt("umType")+"");
                            commonUtil.MobclickAgentSend("sharesocial_message", map);
                            EPXMessageSearchFragment fg = EPXMessageSearchFragment.getInstance(shareView.toolbarConfig,true,shareView.shareUserData.getString("linkType"),shareView.shareUserData.getString("linkRef"));
                            shareView.toolbarConfig.slideUpNewFragment(fg);
                        }
                    }
                }
            break;
        case R.id.share_contact:
        case R.id.SMSShare:
            if (!DealUtils.getInstance().isFastDoubleClick()) {
                // Unlike the message case, missing data is reported before the network check.
                if (null==shareView.shareBundleData) {
                    commonUtil.showToast(R.string.share_error);
                } else {
                    if (!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
                        commonUtil.showToast(R.string.network_error_please_retry);
                    } else {
                        map.put("type", shareView.shareBundleData.getInt("umType")+"");
                        commonUtil.MobclickAgentSend("sharesocial_contact", map);
                        FoodiesContact foodiesContact = FoodiesContact.newInstance(contentWithToolbarFragment);
                        // Sets share to true on ShareView's own bundle object, so the flag stays
                        // on it for later clicks. FoodiesContact then gets that same bundle as its
                        // arguments inside the epxfragment wrapper.
                        shareView.shareBundleData.putBoolean("share", true);
                        foodiesContact.setArguments(shareView.shareBundleData);
                        contentWithToolbarFragment.configureWithContent(foodiesContact);
                        BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(false, contentWithToolbarFragment);
                    }
                }
            }
            break;
        case R.id.share_weixinall: 
        case R.id.weixinShare_friCircle:
            if (!DealUtils.getInstance().isFastDoubleClick()) {
                if (null==shareView.shareBundleData) {
                    commonUtil.showToast(R.string.share_error);
                } else {
                    map.put("type", shareView.shareBundleData.getInt("umType")+"");
                    commonUtil.MobclickAgentSend("sharesocial_weixinall", map);
                    // Overwrites link with shareBingeUri in the shared bundle, so a later email
                    // share reads this link rather than the earlier value.
                    shareView.shareBundleData.putString("link", StaticConstants.shareBingeUri);
                    Intent intent = new Intent(shareView.context,WXEntryActivity.class);          
                    intent.putExtra("share", shareView.shareBundleData);
                    intent.putExtra("weichat",1);
                    shareView.context.startActivity(intent); 
                }
            }
            break;
        case R.id.share_renren: 
        case R.id.id_resto_slide_view_795:
            if (!DealUtils.getInstance().isFastDoubleClick()) { 
                if (null==shareView.shareBundleData) {
                    commonUtil.showToast(R.string.share_error);
                } else {
                    map.put("type", shareView.shareBundleData.getInt("umType")+"");
                    commonUtil.MobclickAgentSend("sharesocial_renren", map);
                    BellaTixApplication.getInstance().getRootActivity().ShareRenrenIntent(shareView.shareBundleData);
                }
            }
            break;
        case R.id.share_weibo: 
        case R.id.sinaShare:
            if (!DealUtils.getInstance().isFastDoubleClick()) {
                if (null==shareView.shareBundleData) {
                    commonUtil.showToast(R.string.share_error);
                } else {
                    map.put("type", shareView.shareBundleData.getInt("umType")+"");
                    commonUtil.MobclickAgentSend("sharesocial_weibo", map); 
                    // Makes the same link overwrite as the weixinall case before the bundle goes
                    // to ShareSinaIntent.
                    shareView.shareBundleData.putString("link", StaticConstants.shareBingeUri); 
                    BellaTixApplication.getInstance().getRootActivity().ShareSinaIntent(shareView.shareBundleData);
                }
            }
            break;
        case R.id.share_email:
        case R.id.id_resto_slide_view_79c:
            if (!DealUtils.getInstance().isFastDoubleClick()) {
                if (null==shareView.shareBundleData) {
                    commonUtil.showToast(R.string.share_error);
                } else {
                    map.put("type", shareView.shareBundleData.getInt("umType")+"");
                    commonUtil.MobclickAgentSend("sharesocial_email", map); 
                    // Reads link as it is now, so after a weibo or weixinall share it is
                    // shareBingeUri. The cleaned string is used both as the href and as the
                    // visible link text.
                    String oneLink = shareView.shareBundleData.getString("link");
                    String link = DealUtils.getInstance().cleanString(oneLink);
                    Intent intent=new Intent(Intent.ACTION_SEND, Uri.fromParts("mailto","", null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareView.context.getString(R.string.share_email));
                    String htmlStr = "<p><b>"+shareView.context.getString(R.string.share_email_html)+"</p>";
                    String htmlStr2 = "<small><p>"+"<font color='#5C4033'><a href=\""+link+"\">"+link+"</a>"+"</FONT></p></small>" ;
                    // The HTML is parsed into a Spanned, so the mail body carries the bold tip
                    // line and a brown clickable link.
                    Spanned htmlSpan = Html.fromHtml(htmlStr+htmlStr2);  
                    intent.putExtra(Intent.EXTRA_TEXT, htmlSpan);
                    // The chooser lets the user pick among apps that handle message/rfc822.
                    intent.setType("message/rfc822");
                    shareView.context.startActivity(Intent.createChooser(intent, shareView.context.getString(R.string.share_more)));
                }                
            }
            break;
        case R.id.share_qq: 
        case R.id.id_resto_slide_view_794:
            if (!DealUtils.getInstance().isFastDoubleClick()) {
                if (null==shareView.shareKouLingData) {
                    commonUtil.showToast(R.string.share_error);
                } else {
                    map.put("type", shareView.shareKouLingData.getInt("umType")+"");
                    commonUtil.MobclickAgentSend("sharesocial_qq", map); 
                    // The clipboard service is fetched once and kept on ShareView, because
                    // QQShareKoulingDialogListener writes to it when the dialog is answered.
                    if (shareView.clipboard==null) {
                        shareView.clipboard = (ClipboardManager)shareView.context.getSystemService(Context.CLIPBOARD_SERVICE);            
                    }
                    // The dialog shows copyStr as its message; the share itself starts only from
                    // the listener's positive button.
                    Util_ui.getInstance().showAlertDialogByStyle(BellaTixApplication.getInstance().getRootActivity(),shareView.context.getString(R.string.open_qq_title) , shareView.shareKouLingData.getString("copyStr"), shareView.context.getString(R.string.open_qq_ok), shareView.context.getString(R.string.open_qq_cancel),true,false, new QQShareKoulingDialogListener(this));
                }
            }
            break;
        case R.id.share_weixin: 
        case R.id.weixinShare:
            if (!DealUtils.getInstance().isFastDoubleClick()) {
                if (null==shareView.shareKouLingData) {
                    commonUtil.showToast(R.string.share_error);
                } else {
                    map.put("type", shareView.shareKouLingData.getInt("umType")+"");
                    commonUtil.MobclickAgentSend("sharesocial_weixinall", map); 
                    // Same lazy clipboard setup as the share_qq case; WXKoulingDialogListener
                    // needs it to be set.
                    if (shareView.clipboard==null) {
                        shareView.clipboard = (ClipboardManager)shareView.context.getSystemService(Context.CLIPBOARD_SERVICE);            
                    }
                    // Reuses the open_qq title and button strings; only the listener differs, and
                    // it calls ShareWXchatKoulingIntent instead.
                    Util_ui.getInstance().showAlertDialogByStyle(BellaTixApplication.getInstance().getRootActivity(),shareView.context.getString(R.string.open_qq_title) , shareView.shareKouLingData.getString("copyStr"), shareView.context.getString(R.string.open_qq_ok), shareView.context.getString(R.string.open_qq_cancel),true,false, new WXKoulingDialogListener(this));
                }
            }
            break;
        case R.id.share_cancel: 
        case R.id.id_resto_slide_view_79e:
            if(!DealUtils.getInstance().isFastDoubleClick()){
                // Cancel shows no toast and needs no share data; it only passes false to the
                // callback's showMyQr.
                shareView.iCallBack.showMyQr(false);
                }
                break;
            default: break;
            }
        }
}
