/*
 * List item click handler that opens the token shop. Any position wraps a TokenShopPage in a new
 * epxfragment and pushes it onto the root, so position and id are never read.
 */
package com.dalsario.binge.rhstokengift;

import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.Container.epxfragment;

class OpenTokenShopItemListener implements AdapterView.OnItemClickListener {
	final TokenMainPage page;
	
	OpenTokenShopItemListener(TokenMainPage pageObj){
		this.page = pageObj;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		epxfragment fragment = new epxfragment();
		fragment.configureWithContent(TokenShopPage.getInstance(fragment));
		page.toolbarConfig.getRoot().pushNewContentFragment(false, fragment);
	}

}
