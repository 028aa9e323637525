/*
 * Opens the detail screen for a tapped purchased-order row. It reads the row's order object from
 * the adapter, wraps a detail view in a new container fragment, and pushes that fragment through
 * the toolbar root's content stack.
 */
package com.dalsario.binge.dealPurchaseUser;

import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.ContentData$userPurchasedOder;

class PurchaseItemClickListener implements AdapterView.OnItemClickListener{
	final UserPurchasePage page;
	PurchaseItemClickListener(UserPurchasePage owner){this.page = owner;}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ContentData$userPurchasedOder item = (ContentData$userPurchasedOder)parent.getItemAtPosition(position);
	    
	    epxfragment fragment = new epxfragment();
		// Type 1 gets the PurchaseDetailRo view, and every other type value gets
		// PurchaseDetailDeal. Both receive the order's voucher id and expired status.
		if(item.iType == 1){
			PurchaseDetailRo detail = PurchaseDetailRo.getInstance(fragment,item.iVoucherId,item.iExpiredStatus);
			fragment.configureWithContent(detail);
		}
		else{
			PurchaseDetailDeal detail = PurchaseDetailDeal.getInstance(fragment,item.iVoucherId,item.iExpiredStatus);
			fragment.configureWithContent(detail);
		}
		page.toolbar.getRoot().pushNewContentFragment(true,fragment);
	}
}
