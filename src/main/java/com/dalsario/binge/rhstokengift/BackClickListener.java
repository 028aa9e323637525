/*
 * Click handler that pops the current content fragment off the toolbar of the TokenShoppingConsume
 * it was built with.
 */
package com.dalsario.binge.rhstokengift;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final TokenShoppingConsume consume;
	
	BackClickListener(TokenShoppingConsume consumeObj){
		this.consume = consumeObj;
	}
	
	@Override
	public void onClick(View v) {
		consume.toolbar.popContentFragment();
	}
}
