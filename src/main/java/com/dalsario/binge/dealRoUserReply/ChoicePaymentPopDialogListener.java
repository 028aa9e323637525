/*
 * On confirmation, asks the root container to pop content by queuing a RootHandlerObj message on
 * RootContainerActivity.rootPauseHandler instead of popping directly. Declining does nothing.
 */
package com.dalsario.binge.dealRoUserReply;

import android.content.DialogInterface;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.ahandler.RootHandlerObj;
import com.dalsario.binge.util.MyDialogInterface;

class ChoicePaymentPopDialogListener implements MyDialogInterface{
	final ChoicePaymentPage page;


	ChoicePaymentPopDialogListener(ChoicePaymentPage page){
		this.page = page;
	}
	@Override
	public void negativeIntent(DialogInterface paramDialogInterface) {
	}

	@Override
	public void positiveIntent(DialogInterface paramDialogInterface) {
		// The first argument is the inverse of the root's isCollapsed flag, and a new, empty
		// Fragment travels with the request.
		RootHandlerObj obj = new RootHandlerObj(!page.toolbarConfig.getRoot().isCollapsed, new Fragment());
		obj.setPopcontentMark(RootHandlerObj.popIndextMark, -1);
		// obtainMessage takes a pooled Message whose target is already this handler, so the
		// sendMessage call below queues it there rather than running it inline.
		Message msg = RootContainerActivity.rootPauseHandler.obtainMessage();
		// asynchronous pop-content request for the root handler
		msg.what = 25;
		msg.obj = obj;
		RootContainerActivity.rootPauseHandler.sendMessage(msg);
	}
}
