/*
 * On a Back key press, dismisses the owner's progress dialog if it is showing. It returns false,
 * so the dialog still handles the key as usual.
 */
package com.dalsario.binge.Container;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ProgressDialogBackKeyListener implements DialogInterface.OnKeyListener{
	final newepxfragment owner;
	ProgressDialogBackKeyListener(newepxfragment evs){
		this.owner = evs;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				if (owner.progressDialog != null && owner.progressDialog.isShowing())
					owner.progressDialog.dismiss();
		}
		return false;
	}
}
