/*
 * Routes taps on the rows of the do-something menu to their destinations. Some rows push an
 * epxfragment onto the root activity's content stack. Others start ModalActivityContainer with the
 * target fragment's class name in the "contentFragment" extra and, for some, an "argument" extra.
 * The row2 tap reads the active RO id and its expiry from UserRoSysn and picks either the
 * deal-finding page or the reply page. Most rows first send an event name through
 * commonUtil.MobclickAgentSend.
 */
package com.dalsario.binge.rhshome;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.camera.Camera_main;
import com.dalsario.binge.dealRoUserReply.UserReplyPage;
import com.dalsario.binge.dealRoUserReply.UserRoSysn;
import com.dalsario.binge.feedMeUser.UserFindDealPage;
import com.dalsario.binge.rhstokengift.TokenMainPage;
import com.dalsario.binge.rhswhere.RHS_WhereToEatPage;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

class DoSomethingClickListener implements View.OnClickListener {

	
	/**
	 * The hosting fragment, used to start activities and to reach its activity for the transition
	 * animations.
	 */
	final DoSomethingFragment fragment;
	
	DoSomethingClickListener(DoSomethingFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		boolean status;
		switch (id) {
		case R.id.dosomething_fragment_item_1over1_layout_row1:
			// Pops the current content fragment off the root activity.
			BellaTixApplication.getInstance().getRootActivity().popContentFragment();
			break;
		case R.id.dosomething_fragment_item_1over1_layout_row2:
			status = false;
			commonUtil.MobclickAgentSend("dosomething_RO", null);
			// An id of -1 is treated as no active RO; any other id goes on to the expiry check.
			int activeRoId = UserRoSysn.getInstance().getUserRoSysnCurrentRoActive()  ;
			if(activeRoId == -1) {
				status = true;

			}
			// Captured before status is reused, so it is true only when an active id exists. In
			// the deal-finding branch it is therefore true for an expired RO and false when there
			// is none. Example: id 7 and expired gives status true and canRequest true; id -1
			// gives status true and canRequest false.
			boolean canRequest = status == false;
			if(status == false) {
				boolean isExpired = UserRoSysn.getInstance().getUserRoIsExpired();
				status = isExpired  ;
			}
			// no active or an expired order: let the user find a new deal
			if (status ) {
				Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
				intent.putExtra("contentFragment", "com.dalsario.binge.feedMeUser.UserFindDealPage");
				intent.putExtra("argument", UserFindDealPage.initArgument(canRequest));
				fragment.startActivity(intent);
				// The slide animation is applied only on API 11 and above, and only while
				// RootContainerActivity.removeActivityAnimation is false.
				if (Build.VERSION.SDK_INT >= 11) {
					if (RootContainerActivity.removeActivityAnimation == false) {
						fragment.getActivity().overridePendingTransition(R.anim.mainlogin_slide_in_top, R.anim.main_slide_out_top);
					}
				}
			} else {
				epxfragment contentFragment = new epxfragment();
				
				// With an active, unexpired RO, the reply page is wrapped in an epxfragment and
				// pushed as new content instead of opening a modal.
				contentFragment.configureWithContent(UserReplyPage.getInstance(contentFragment,false));
				BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(false, contentFragment);
			}
			break;
		case R.id.dosomething_fragment_item_1over2_layout_row2:
			// Clears the stored shopping cart list before the token page opens.
			StoreSharedPreferUtil.clearShoppingCartListPrefer();
			epxfragment contentFragment = new epxfragment();
			
			contentFragment.configureWithContent(TokenMainPage.getInstance(contentFragment));
			BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(false, contentFragment);
			break;
		case R.id.dosomething_fragment_item_1over1_layout_column_row1:
			commonUtil.MobclickAgentSend("dosomething_wheretoeat", null);
			epxfragment whereThot_contentFragment = new epxfragment();
			
			whereThot_contentFragment.configureWithContent(RHS_WhereToEatPage.getInstance(whereThot_contentFragment));
			BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(false, whereThot_contentFragment);
			break;
		case R.id.dosomething_fragment_item_1over2_layout_row1:	
		{
			commonUtil.MobclickAgentSend("dosomething_postfood", null);
			// Opens the camera modal with a "post_food" argument; its entry and exit animations
			// differ from the other modal rows.
			Intent intent = new Intent(BellaTixApplication.getInstance().getContext(),ModalActivityContainer.class);
			intent.putExtra("contentFragment", "com.dalsario.binge.camera.Camera_main");
			
			intent.putExtra("argument", Camera_main.initArgument("post_food",-1,null , null, false));
			
			
			fragment.startActivity(intent);	
			if (Build.VERSION.SDK_INT >= 11) {
				if(RootContainerActivity.removeActivityAnimation == false) {
					fragment.getActivity().overridePendingTransition(R.anim.mainlogin_slide_in_cemara, R.anim.camera_slide_out);	
				}
			}
			break;	
		}
		case R.id.dosomething_fragment_item_2over1_layout_row2:
			commonUtil.MobclickAgentSend("dosomething_scanqr", null);
			Intent scanQrIntent = new Intent(BellaTixApplication.getInstance().getContext(),ModalActivityContainer.class);
			// The scan screen gets only the class name; no "argument" extra is added.
			scanQrIntent.putExtra("contentFragment", "com.dalsario.binge.qr.ScanQRFragment");
			fragment.startActivity(scanQrIntent);
			if (Build.VERSION.SDK_INT >= 11) {
				if(RootContainerActivity.removeActivityAnimation == false) {
					fragment.getActivity().overridePendingTransition(R.anim.mainlogin_slide_in_top, R.anim.main_slide_out_top);	
				}
			}
			break;
			
		// Taps on any other view id are ignored.
		default:
			break;
		}
	}
	
}
