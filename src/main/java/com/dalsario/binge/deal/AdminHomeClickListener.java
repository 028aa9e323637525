/*
 * Routes taps on the admin home screen to the page or action behind each control, based on the
 * tapped view's id. Most branches send an analytics event, then open a page. Pages open in one of
 * three ways: wrapped in an epxfragment and pushed onto a root container, started as a
 * ModalActivityContainer activity, or shown in the notification dialog. All state read or changed
 * here lives on the shared AdminHome instance: its dialog, restaurant id and name, toolbar config,
 * and search-bar views.
 */
package com.dalsario.binge.deal;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealPurchaseResto.RestoPurchasePage;
import com.dalsario.binge.dealRestoMenu.AdminMenuCategoriePage;
import com.dalsario.binge.dealsSales.DealsMainPage;
import com.dalsario.binge.feedResto.AdminReplayPage;
import com.dalsario.binge.restoMain.RestoFragment;

class AdminHomeClickListener implements View.OnClickListener {

	final AdminHome home;
	
	AdminHomeClickListener(AdminHome homeIn){
    	
    	home = homeIn;
	}
	
	@Override
	public void onClick(View v) {
		
		// A fresh wrapper is made on every click, even for branches that never use it, so no two
		// pushes ever share one wrapper.
		epxfragment contentFragment = new epxfragment();

		switch (v.getId()) {
		case R.id.btn_history:

			// The dialog is built once and stored on home, so later clicks reuse the same instance
			// and only reconfigure it.
			if(home.adminNotiDialog == null){

				home.adminNotiDialog = new AdminNotiDialog(home.getContext(), home.restoId, home.restoName, false, null);
				//Set status
				home.adminNotiDialog.configureUI(home.defaultIndex, home.toolbarConfig);
			}
			else{

				//Set status
				home.adminNotiDialog.configureUI(home.defaultIndex, home.toolbarConfig);
				home.adminNotiDialog.show();
			}

			break;

		case R.id.btn_orders:
			
			commonUtil.MobclickAgentSend("resto_lhshomepage_menu", null);
			
			
			// The page is created with the wrapper that will host it, then pushed onto the root
			// reached through the toolbar config.
			contentFragment.configureWithContent(AdminMenuCategoriePage.getInstance(contentFragment));
			
			home.toolbarConfig.getRoot().pushNewContentFragment(true, contentFragment);

			break;
		
		case R.id.view_top4_right:
			
			commonUtil.MobclickAgentSend("resto_getPurchasedPage_manual", null);
			
			home.showVoucherInput(null);
			
			break;
			
		case R.id.view_top4_left:

			commonUtil.MobclickAgentSend("resto_getPurchasedPage_scanQR", null);
			
			// The modal container receives the page class as a fully qualified name string, so
			// renaming or moving that class breaks this launch silently.
			Intent intent6 = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
			intent6.putExtra("contentFragment", "com.dalsario.binge.qr.RestoGetVcodeQRPage");

			home.startActivity(intent6);

			// The transition is overridden right after startActivity, on API 11 and above, unless
			// animations are globally switched off.
			if(Build.VERSION.SDK_INT>=11){

				if(RootContainerActivity.removeActivityAnimation == false){
					home.getActivity().overridePendingTransition(R.anim.anim_fade_left_out, R.anim.anim_fade_left_in);
				}
			}
			
			// Leaving for the scanner also closes the search bar, so it is not left open when the
			// user returns.
			home.topView.setVisibility(View.GONE);
			home.hideVoucherInput();

			break;

		case R.id.btn_setting:

			commonUtil.MobclickAgentSend("resto_lhshomepage_restaurant", null);
			
			Bundle pageParams = new Bundle();
			
			pageParams.putInt("rid", home.restoId);
			
			RestoFragment restaurant = RestoFragment.getInstance(contentFragment);
			
			contentFragment.configureWithContent(restaurant);
			
			// Arguments are attached before the push, so the restaurant page can read "rid" when
			// it is created.
			restaurant.setArguments(pageParams);
			
			home.toolbarConfig.getRoot().pushNewContentFragment(true, contentFragment);
			
			break;
			
		case R.id.btn_top5_voucher:
		case R.id.btn_top5_today_sales:
		case R.id.btn_top5_sales_history:
		{
			epxfragment purchaseFragment = new epxfragment();

			// All three summary buttons open the same purchase page, each with the same argument
			// 3, in a wrapper of its own.
			purchaseFragment.configureWithContent(RestoPurchasePage.getInstance(purchaseFragment, 3));

			home.toolbarConfig.getRoot().pushNewContentFragment(true, purchaseFragment);
			
			break;
		}
			
		case R.id.btn_ing_order:
			
			commonUtil.MobclickAgentSend("resto_selectDealTypePage_RO", null);
			
			contentFragment.configureWithContent(AdminReplayPage.getInstance(contentFragment));
			
			// This page, and the deals page below, are pushed through the application's root
			// activity rather than the toolbar config's root.
			BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(true, contentFragment);
			
			break;

		case R.id.imageview_close:
		case R.id.admin_veriOder_bulferView:
			//hide the search bar and leave search mode
			home.topView.setVisibility(View.GONE);
			home.hideVoucherInput();
			break;
			
		case R.id.exit_search_button:
			home.hideVoucherInput();
			break;
			
		case R.id.btn_ed_order:
			
			commonUtil.MobclickAgentSend("resto_selectDealTypePage_whereToEat", null);
			
			contentFragment.configureWithContent(DealsMainPage.getInstance(contentFragment));
			
			BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(true, contentFragment);
			break;
			
		case R.id.tv_cover_img1:
			// The unread badge opens the chalk notifications.
			
			if(home.adminNotiDialog == null){

				home.adminNotiDialog = new AdminNotiDialog(home.getContext(), home.restoId, home.restoName, false, null);
				//Set status
				home.adminNotiDialog.configureUI(home.adminNotiDialog.typeChalk, home.toolbarConfig);
			}
			else{

				//Set status
				home.adminNotiDialog.configureUI(home.adminNotiDialog.typeChalk, home.toolbarConfig);
				home.adminNotiDialog.show();
			}

			
			break;
			
		case R.id.view_adminhome_left:
		case R.id.view_adminhome_right:
		case R.id.create_button:
			
			// The left view, the right view and the create button all run the same voucher-code
			// check.
			home.checkVoucherCode();
			
			break;
		}

	}
	
}
