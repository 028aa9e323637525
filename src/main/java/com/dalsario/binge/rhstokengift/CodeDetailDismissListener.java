/*
 * Click handler that dismisses the CodeDetailDialog it was created for.
 */
package com.dalsario.binge.rhstokengift;

import android.view.View;

class CodeDetailDismissListener implements View.OnClickListener {
	final CodeDetailDialog dialog;
	
	CodeDetailDismissListener(CodeDetailDialog dialogObj){
		this.dialog = dialogObj;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
