/*
 * Turns the five row actions of the received-request list into work on the owning page. Sending a
 * prepared deal posts it to the server, editing or replying opens the menu chooser in a modal
 * container, removing drops the local deal, and item detail fetches a counter-offer. Each method
 * reads its row from page.displayedRoList by the given index, and where a deal is needed it
 * matches that row's ro id against page.dealList. Server calls pass the page as the last argument
 * of restopostToServer, and the chooser is started from the page for a result.
 */
package com.dalsario.binge.feedResto;
import com.dalsario.binge.R;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.RestoContentData.roDeal;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealsMenu.MenuChooserPage;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

/**
 * Handles the row buttons of the page. Every index is applied to page.displayedRoList.
 */
class AdminBusinessClickHandler implements BusinessRecyadapter.BusinessRecyadapterClickInterface {
	final AdminReplayPage	page;
	
	AdminBusinessClickHandler(AdminReplayPage adminReplayPage) {
		this.page	=	adminReplayPage;
	}

	@Override
	public void send(int index) {
		commonUtil.MobclickAgentSend("resto_receivedROPage_sendReplyUser", null);
		
		// The loop checks every entry and keeps the last one whose iId equals the row's ro id. If
		// none matches, deal stays a freshly constructed roDeal, and the check below decides
		// whether anything is posted.
		roDeal	deal	=	new roDeal();
		int	roid	=	page.displayedRoList.get(index).iRoId;
		for(int i = 0; i < page.dealList.size(); i++)
		{
			LogUtils.i(page.TAG, page.dealList.get(i).iId+"***"+roid);
			if(page.dealList.get(i).iId	==	roid) {
				deal	=	page.dealList.get(i);
			}
		}

		// Only a deal that carries included items is posted. The loading view and progress bar are
		// shown before the request, and numbers are sent as strings, so a price of 12.5 goes out
		// as "12.5".
		if(deal.iIncludedItems != null) {
			page.loadingView.setVisibility(View.VISIBLE);
			page.addprogressbar(page.rootView, R.id.id_admin_business_click_handler_1dc);
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			paramHashMap.put("roId", ""+deal.iId);
			paramHashMap.put("includedItems", deal.iIncludedItems);
			paramHashMap.put("price", ""+deal.iDealPrice);
			paramHashMap.put("people", ""+deal.iNumberOfPeople);
			paramHashMap.put("dealName", deal.iDealName);
			page.iWebUtil.restopostToServer("resto_replyuserro", paramHashMap,
						null, true, page);
		}
		
	}

	@Override
	public void edit(int index) {
		// The row index is kept on the page because request code 1221 alone does not tell which
		// row the chooser result belongs to.
		page.selectedPosition			=	index;
		roDeal	deal	=	new roDeal();
		int	roid	=	page.displayedRoList.get(index).iRoId;
		for(int i = 0; i < page.dealList.size(); i++){
			if(page.dealList.get(i).iId	==	roid) {
				deal	=	page.dealList.get(i);
			}
		}
		LogUtils.i(page.TAG, "adminbusinessClickInterface"+deal.iDealPrice+"**"+deal.iIncludedItems);
		Intent intent = new Intent(BellaTixApplication.getInstance().getContext(),
                ModalActivityContainer.class);
        intent.putExtra("contentFragment",
                "com.dalsario.binge.dealsMenu.MenuChooserPage");
        // Passes the row's party size and the matched deal, so the chooser opens on the existing
        // deal. reply passes null in its place.
        intent.putExtra("argument", MenuChooserPage.initArgument(
        		page.displayedRoList.get(index).iNumberOfPeople, deal,true));
        page.startActivityForResult(intent, 1221);
        // The transition is only overridden on API 11 and above, and only while the global
        // animation switch is off.
        if (Build.VERSION.SDK_INT >= 11
                && RootContainerActivity.removeActivityAnimation == false)
            page.getActivity().overridePendingTransition(
                    R.anim.anim_2, R.anim.anim_0);
		
	}

	@Override
	public void cancel(int index) {
		// Removes the matching entries from page.dealList, then hands the list to the adapter. The
		// adapter copies it, so once refreshed the row falls back to its send-button layout.
		int	rid = page.displayedRoList.get(index).iRoId;
		for(int i = 0; i < page.dealList.size(); i++) {
			if(page.dealList.get(i).iId	==	rid){
				page.dealList.remove(i);
			}
		}
		page.adapter.setdeallist(page.dealList);
		page.adapter.notifyDataSetChanged();
	}

	@Override
	public void reply(int index) {
		page.selectedPosition = index;
		LogUtils.i(page.TAG, "adminbusinessClickInterface");
		Intent intent = new Intent(BellaTixApplication.getInstance().getContext(),
                ModalActivityContainer.class);
        intent.putExtra("contentFragment",
                "com.dalsario.binge.dealsMenu.MenuChooserPage");
        intent.putExtra("argument", MenuChooserPage.initArgument(
        		page.displayedRoList.get(index).iNumberOfPeople, null ,true));
        
        page.startActivityForResult(intent, 1221);
        // Same transition rule as in edit.
        if (Build.VERSION.SDK_INT >= 11
                && RootContainerActivity.removeActivityAnimation == false)
            page.getActivity().overridePendingTransition(
                    R.anim.anim_2, R.anim.anim_0);
		
	}

	@Override
	public void itemDetail(int index) {
		// Uses the row's counter-offer id, not its ro id, and shows the same loading view and
		// progress bar as send.
		int	counterofferId = page.displayedRoList.get(index).iCounterOfferId;
    	page.loadingView.setVisibility(View.VISIBLE);
		page.addprogressbar(page.rootView, R.id.id_admin_business_click_handler_1dc);
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("counterOfferId", ""+counterofferId);
		page.iWebUtil.restopostToServer("resto_getrodealsdetail", paramHashMap,
                null, true,  page);
		
	}

}
