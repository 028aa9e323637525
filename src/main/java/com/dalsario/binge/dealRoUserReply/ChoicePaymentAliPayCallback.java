/*
 * Forwards the three AliPayUtil payment outcomes to the owning ChoicePaymentPage. A failure
 * cancels the payment request, a progress callback shows the exit dialog, and a success sends the
 * payment message.
 */
package com.dalsario.binge.dealRoUserReply;

import com.dalsario.binge.alipay.pay.AliPayUtil.AliPayUtilCallback;

class ChoicePaymentAliPayCallback implements AliPayUtilCallback{
	final ChoicePaymentPage page;


	ChoicePaymentAliPayCallback(ChoicePaymentPage page){
		this.page = page;
	}
	@Override
	public void aliPayFailed() {
		page.cancelPaymentRequest(null);
	}

	@Override
	public void aliPayProgress() {
		page.showExitDialog();
	}

	@Override
	public void aliPaySuccess() {
		page.sendRoPaymentMessage();
	}
}
