/*
 * Shares the gift from the share screen when one of its four buttons is clicked. It builds a share
 * bundle from the fragment's message, image URL and gift ids, then branches on the clicked view's
 * id. Each branch logs a channel event, sets title and description, and hands the bundle to
 * WXEntryActivity or to a share method on the root activity.
 */
package com.dalsario.binge.rhsgift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.StaticConstants;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.ShareBundleUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.wxapi.WXEntryActivity;

class ShareClickListener implements View.OnClickListener {
    final RHS_NewGiftShare fragment;

    ShareClickListener(RHS_NewGiftShare fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The image URL is passed twice, and the voucher id and won gift id are added so the
        // receiving share code gets them too. Clicks from any other view id build the bundle and
        // then do nothing.
        Bundle shareBundle = ShareBundleUtil.getShareGiftBundleData(fragment.shareMsg, "", fragment.imageUrl, fragment.imageUrl, StaticConstants.shareBingeUri, true, fragment.isGiftMode);
        shareBundle.putString("iVoucherCodeId", fragment.voucherCodeId);
        shareBundle.putInt("iWinGiftid", fragment.winGiftId);
        switch (v.getId()) {
            case R.id.rhs_new_gift_detail_share_wechat:
                commonUtil.MobclickAgentSend("sharegiftpage_sharetoWechat", null);
                shareBundle.putString("title", fragment.shareMsg);
                shareBundle.putString("description", "");
                // Stores the mode and ids before starting WXEntryActivity;
                // RHS_NewGiftShare.onDestroy clears them again.
                StoreSharedPreferUtil.storeGiftWechatPrefer(fragment.isGiftMode, fragment.voucherCodeId, fragment.winGiftId);
                Intent intent2 = new Intent(fragment.getActivity(), WXEntryActivity.class);
                intent2.putExtra("share", shareBundle);
                // The "weichat" extra with value 1 goes along with the bundle in the intent.
                intent2.putExtra("weichat", 1);
                fragment.getActivity().startActivity(intent2);
                break;
            case R.id.rhs_new_gift_detail_share_qqzone:
                commonUtil.MobclickAgentSend("sharegiftpage_sharetoQQ", null);
                shareBundle.putString("title", fragment.shareMsg);
                shareBundle.putString("description", "");
                BellaTixApplication.getInstance().getRootActivity().ShareQQIntent(shareBundle, true);
                break;
            // This branch reverses the roles used by the other buttons: giftName becomes the
            // title, shareMsg becomes the description, and the bundle goes to ShareRenrenIntent.
            case R.id.rhs_new_gift_detail_share_facebook:
                commonUtil.MobclickAgentSend("sharegiftpage_sharetorenren", null);
                shareBundle.putString("description", fragment.shareMsg);
                shareBundle.putString("title", fragment.giftName);
                BellaTixApplication.getInstance().getRootActivity().ShareRenrenIntent(shareBundle);
                break;
            case R.id.rhs_new_gift_detail_share_sinaWeibo:
                commonUtil.MobclickAgentSend("sharegiftpage_sharetoweibo", null);
                shareBundle.putString("title", fragment.shareMsg);
                shareBundle.putString("description", "");

                BellaTixApplication.getInstance().getRootActivity().ShareSinaIntent(shareBundle);
                break;
        }
    }
}
