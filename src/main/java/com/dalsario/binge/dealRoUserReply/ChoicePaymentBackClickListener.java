/*
 * Back-button handler for ChoicePaymentPage. It pops the current content fragment through the
 * page's toolbarConfig, which returns to the previous screen.
 */
package com.dalsario.binge.dealRoUserReply;

import android.view.View;

class ChoicePaymentBackClickListener implements View.OnClickListener {
	final ChoicePaymentPage page;


	ChoicePaymentBackClickListener(ChoicePaymentPage page){
		this.page = page;
	}

	public void onClick(View paramView)
	{
		page.toolbarConfig.popContentFragment();
	}
}
