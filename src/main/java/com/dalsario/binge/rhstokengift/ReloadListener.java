/*
 * Reload callback for TokenMainPage. It reloads the tokens only when a network connection is
 * available and otherwise returns without feedback.
 */
package com.dalsario.binge.rhstokengift;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.ReloadView.ReloadInterface;

class ReloadListener implements ReloadInterface {
	final TokenMainPage page;
	
	ReloadListener(TokenMainPage pageObj){
		this.page = pageObj;
	}
	
	@Override
	public void reloadIntent() {
		if (!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
			return;
		}
		page.loadTokens(true);
	}
}
