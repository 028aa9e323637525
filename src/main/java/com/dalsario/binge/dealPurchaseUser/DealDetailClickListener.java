/*
 * Sends clicks on the PurchaseDetailDeal screen, by view id, to one of four actions on that shared
 * fragment: open the deal's page in a newly pushed fragment, show the voucher QR code, expand or
 * collapse a section, or ask the user to confirm a refund. Every action except the expand toggle
 * does nothing until detailResult is set, and only DealDetailReceiver sets it when the detail
 * response arrives.
 */
package com.dalsario.binge.dealPurchaseUser;

import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealsSales.DealsDetailPage;
import com.dalsario.binge.util.Util_ui;

class DealDetailClickListener implements View.OnClickListener {
		final PurchaseDetailDeal detailDeal;

		DealDetailClickListener(PurchaseDetailDeal detailDeal) {
			this.detailDeal = detailDeal;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_deal_detail_click_listener_68e:
				if (detailDeal.detailResult != null) {
					// The deal page is wrapped in a new epxfragment, and that wrapper is pushed
					// onto the root container. The -1 and null are passed unchanged to
					// DealsDetailPage.getInstance.
					epxfragment fragmentChild = new epxfragment();
					DealsDetailPage dealDetailPage = DealsDetailPage.getInstance(
							fragmentChild, detailDeal.detailResult.iDealId, detailDeal.detailResult.iRName,
							-1, null);
					fragmentChild.configureWithContent(dealDetailPage);
					detailDeal.toolbarConfig.getRoot().pushNewContentFragment(false, fragmentChild);
				}
				break;
			case R.id.id_deal_detail_click_listener_69f:
				if (detailDeal.detailResult != null) {
					detailDeal.showQrCode(detailDeal.detailResult.iVoucherCode);
				}
				break;
			case R.id.id_deal_detail_click_listener_6a0:
				// Both branches flip the expanded flag, set the arrow image to match the new state
				// and run the animation. Only the expanding branch sends an analytics event.
				if (detailDeal.expanded) {
					detailDeal.expanded = !detailDeal.expanded;
					commonUtil.setBackgroundBitmap(detailDeal.hideButton,
							R.drawable.user_purchase_arrow_open);
					detailDeal.performAnimate(false);
				} else {
					commonUtil.MobclickAgentSend(
							"voucherDeatilpage_expandBtnPress", null);

					detailDeal.expanded = !detailDeal.expanded;
					commonUtil.setBackgroundBitmap(detailDeal.hideButton,
							R.drawable.user_purchase_arrow_close);
					detailDeal.performAnimate(true);
				}
				break;
			case R.id.actionBtn:
				if(detailDeal.detailResult != null){
					// Nothing is sent to the server here: VoucherRefundDialogListener posts the
					// refund only if the user confirms. Passing this lets it reach detailDeal.
					Util_ui.getInstance().showAlertDialogByStyle(detailDeal.getActivity(), null,
							detailDeal.getString(R.string.string_deal_detail_click_listener_22e),
							detailDeal.getString(R.string.string_deal_detail_click_listener_95),
							detailDeal.getString(R.string.string_deal_detail_click_listener_96), true, false,
							new VoucherRefundDialogListener(this));
				}
				break;
			default:
				break;
			}
			
			
		}
	
}
