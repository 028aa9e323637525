package com.dalsario.binge.Container;

import com.dalsario.binge.api_util.webUtil.webUtilInterface;

/**
 * When the token has expired, the owner shows its failed dialog, which leads to the login page.
 */
class ExpiredTokenReloadListener implements webUtilInterface{
	final newepxfragment owner;
	ExpiredTokenReloadListener(newepxfragment evs){
		this.owner = evs;
	}
	@Override
	public void expiredTokenCall() {
		owner.showAlertDialog();
	}
}
