/*
 * Sends clicks on the PurchaseDetailRo screen, by view id, to one of three actions: push the
 * "resto_main" page with the restaurant id, show the voucher QR code, or run the hide or show
 * animation depending on detailExpanded.
 */
package com.dalsario.binge.dealPurchaseUser;
import com.dalsario.binge.R;

import android.os.Bundle;
import android.view.View;

class RoDetailClickListener implements View.OnClickListener {
		final PurchaseDetailRo detailRo;

		RoDetailClickListener(PurchaseDetailRo detailRo) {
			this.detailRo = detailRo;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.userRo_detail_roImvBg:
				// The first two actions wait for dataLoaded, because RoDetailReceiver fills
				// restaurantId and dealRules only when the detail response arrives.
				if(detailRo.dataLoaded){
					Bundle restoBundle = new Bundle();
					restoBundle.putInt("rid", detailRo.restaurantId);
					detailRo.toolbarConfig.getRoot().pushToRightNewFragmentByName("resto_main", restoBundle);
				}
				break;
			case R.id.userRo_detail_oderQrBtn:
				if(detailRo.dataLoaded){
					detailRo.showQrCode(detailRo.dealRules);
				}
				break;
			case R.id.userRo_detail_oderArrowBtn:
				if (detailRo.detailExpanded) {
					detailRo.performHideAnimate();
				} else {
					detailRo.performVisibleAnimate();
				}
				break;
			default:
				break;
			}
			
		}
	}
