/*
 * Back-button click handler that pops the TokenMainPage's content fragment through its
 * toolbarConfig.
 */
package com.dalsario.binge.rhstokengift;

import android.view.View;

class MainBackClickListener implements View.OnClickListener {
	final TokenMainPage page;
	
	MainBackClickListener(TokenMainPage pageObj){
		this.page = pageObj;
	}
	
	@Override
	public void onClick(View v) {
		page.toolbarConfig.popContentFragment();
	}
}
