/*
 * Handles clicks on the deal voucher page. The head image opens the user profile for
 * resultItem.iUserId. The header row toggles the footer details with an animation and swaps the
 * stamp between plus and minus. The mark-used button posts the voucher id to
 * resto_markpurchaseddealsused, with the page receiving the response.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

import java.util.HashMap;

class VeriDealClickListener implements View.OnClickListener {
	
	final RestoVeriPageDeal deal;
	
	VeriDealClickListener(RestoVeriPageDeal instance) {
		deal = instance;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageHeadImage: // go to user's profile
			// This needs a loaded result, and fast double taps are ignored so that two profiles
			// are not pushed.
			if(deal.resultItem != null && !DealUtils.getInstance().isFastDoubleClick()) {
				Bundle params = new Bundle();
				params.putString("uid", deal.resultItem.iUserId + "");
				deal.toolbar.getRoot().pushToRightNewFragmentByName("userprofile", params);
			}
			break;
		case R.id.ReLayoutitemheadbackground1: // show or hide voucher details
			// showFooter is flipped before the animation so the next tap reverses it. Only the
			// show branch sends a MobclickAgentSend event.
			if(!deal.showFooter) {
				deal.showFooter = true;
				commonUtil.MobclickAgentSend("resto_voucherDeatilPage_showDetail", null);
				deal.performAnimate(true, deal.footerLayout);
				commonUtil.setBackgroundBitmap(deal.markImage, R.drawable.veri_stamp_bg_minus);
			} else {
				deal.showFooter = false;
				deal.performAnimate(false, deal.footerLayout);
				commonUtil.setBackgroundBitmap(deal.markImage, R.drawable.veri_stamp_bg_plus);
			}
			break;
		case R.id.btn_mark_to_used: // commit use voucher
			// Nothing is posted until a result has loaded. The progress bar is shown before the
			// request.
			if(deal.resultItem != null) {
				commonUtil.MobclickAgentSend("resto_voucherDeatilPage_useVoucher", null);
				deal.addprogressbar(deal.rootView, R.id.resto_deal_commit_progressbar);
				HashMap<String, String> paras = new HashMap<String, String>();
				paras.put("voucher_id", deal.resultItem.iVoucherId + "");
				deal.iWebUtil.restopostToServer("resto_markpurchaseddealsused", paras, null, true, deal);
			}
			break;
		}
	}

}
