/*
 * Handles clicks on the RO voucher page. The user row opens the profile for dealResult.iUserId,
 * and two controls share one toggle for the terms panel. The commit button posts the voucher id to
 * resto_markpurchaseddealsused, with the page receiving the response.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

import java.util.HashMap;

class VeriRoClickListener implements View.OnClickListener {
	
	final RestoVeriPageRo ro;
	
	VeriRoClickListener(RestoVeriPageRo instance) {
		ro = instance;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resto_veri_ro_user_color_layout:  // go to user's profile
			// This needs a loaded result, and fast double taps are ignored so that two profiles
			// are not pushed.
			if(ro.dealResult != null && !DealUtils.getInstance().isFastDoubleClick()) {
				Bundle params = new Bundle();
				params.putString("uid", ro.dealResult.iUserId + "");
				ro.toolbarConfig.getRoot().pushToRightNewFragmentByName("userprofile", params);
			}
			break;
		case R.id.resto_veri_ro_deal_unlock_btn:
		// The unlock button and the corner view both toggle the panel. termsVisible chooses the
		// animation and is not changed here.
		case R.id.reso_deal_purchase_merchant_get_corner:
			if(ro.termsVisible) {
				ro.performHideAnimate();
			} else {
				commonUtil.MobclickAgentSend("resto_voucherDeatilPage_showDetail", null);
				ro.performVisibleAnimate();
			}
			break;
		case R.id.resto_veri_ro_deal_commit_btn: // commit
			if(ro.dealResult != null) {
				commonUtil.MobclickAgentSend("resto_voucherDeatilPage_useVoucher", null);
				// The progress bar is shown before the request is posted.
				ro.addprogressbar(ro.rootView, R.id.resto_veri_ro_progressbar);
				HashMap<String, String> paras = new HashMap<String, String>();
				paras.put("voucher_id", ro.dealResult.iVoucherId + "");
				ro.iWebUtil.restopostToServer("resto_markpurchaseddealsused", paras, null, true, ro);
			}
			break;
		}
	}

}
