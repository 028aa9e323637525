/*
 * Retry callback for the deal detail page's reload view. It re-requests the deal detail only when
 * a network is available; otherwise the tap is ignored.
 */
package com.dalsario.binge.dealsSales;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.ReloadView.ReloadInterface;

class DealsDetailReloadListener implements ReloadInterface {
	
	final DealsDetailPage page;
	
	DealsDetailReloadListener(final DealsDetailPage _this) {
		page = _this;
	}

	@Override
	public void reloadIntent() 
	{
		boolean doNothing = !commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext());
		if(doNothing) return;
		page.requestDealDetail();
	}

}
