/*
 * Tab-bar click handler for the purchase list. Each of the four tab ids maps to one of the page's
 * filter values. The list is reloaded only when the chosen filter differs from the current one.
 */
package com.dalsario.binge.dealPurchaseUser;

import android.view.View;

import com.dalsario.binge.R;

class PurchaseTabClickListener implements View.OnClickListener{
	final UserPurchasePage page;
	PurchaseTabClickListener(UserPurchasePage owner){this.page = owner;}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.purchase_tb_all:
			// Tapping the tab that is already active does nothing. The new filter is stored before
			// refreshList(true), so the reload sees the new value.
			if(page.currentFilter != page.filterAll){
				page.currentFilter = page.filterAll;
				page.refreshList(true);
			}
			
			break;
		case R.id.purchase_tb_nouse:
			if(page.currentFilter != page.filterNotUsed){
				page.currentFilter = page.filterNotUsed;
				page.refreshList(true);
			}
			break;
		
		case R.id.purchase_tb_refund:
			if(page.currentFilter != page.filterRefund){
				page.currentFilter = page.filterRefund;
				page.refreshList(true);
			}
			break;
		case R.id.purchase_tb_expired:
			if(page.currentFilter != page.filterExpired){
				page.currentFilter = page.filterExpired;
				page.refreshList(true);
			}
			break;
		}
	}
}
