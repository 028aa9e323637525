/*
 * Opens the restaurant page from a deal detail. It logs an analytics event, puts a RestoFragment
 * inside a new epxfragment and passes the page's pageIndex under "rid". The container is pushed
 * through the root activity held by the application singleton.
 */
package com.dalsario.binge.dealsSales;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.restoMain.RestoFragment;

class DealsDetailRestoClickListener implements View.OnClickListener {
	
	final DealsDetailPage page;
	
	DealsDetailRestoClickListener(final DealsDetailPage _this) {
		page = _this;
	}

	@Override
	public void onClick(View arg0) 
	{
		commonUtil.MobclickAgentSend("dealInfopage_showResto", null);
		epxfragment newFragmentContainer = new epxfragment();
		Bundle bundle = new Bundle();
		bundle.putInt("rid", page.pageIndex);
		RestoFragment restoDetailFragment = RestoFragment.getInstance(newFragmentContainer);
		newFragmentContainer.configureWithContent(restoDetailFragment);
		// Arguments are attached before the container is pushed, so the fragment has "rid" when it
		// is created.
		restoDetailFragment.setArguments(bundle);
		BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(false, newFragmentContainer);
	}

}
